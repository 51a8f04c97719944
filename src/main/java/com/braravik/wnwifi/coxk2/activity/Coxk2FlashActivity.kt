/*
 * Runs a flashlight screen: on start it picks a flash-capable camera, preferring a back-facing
 * one, and wires the back, on and off buttons to FlashlightClickListener codes 0, 1 and 2. torchOn
 * decides which of the two images is shown. onDestroy calls turnOff so the torch is switched off
 * when the screen closes. Entering the screen triggers the "ad_half_flashlight_enter" ad slot.
 */
package com.braravik.wnwifi.coxk2.activity

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import app.ads2.AdvancedAdManager
import calc.FlashlightClickListener
import com.braravik.wnwifi.databinding.Coxk2ActivityFlashlightBinding
import com.cyteno.lib_base.base.BaseActivity

class Coxk2FlashActivity : BaseActivity<Coxk2ActivityFlashlightBinding>() {

    lateinit var cameraManager: CameraManager
    /**
     * Null when no camera has a flash or the lookup threw; turnOff then only refreshes the images.
     */
    var cameraId: String? = null
    var torchOn = false

    override fun initData() {
        AdvancedAdManager.runIfActive("ad_half_flashlight_enter", this)
    }

    override fun initView() {
        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        cameraId = findFlashCameraId()
        binding.ivBack.setOnClickListener(FlashlightClickListener(this, 0))
        binding.btnFlashOn.setOnClickListener(FlashlightClickListener(this, 1))
        binding.btnFlashOff.setOnClickListener(FlashlightClickListener(this, 2))
        updateUi()
    }

    // 优先选择带闪光灯的后置摄像头，否则取任意带闪光灯的摄像头
    fun findFlashCameraId(): String? {
        return try {
            cameraManager.cameraIdList.firstOrNull { id ->
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
                hasFlash && lensFacing == CameraCharacteristics.LENS_FACING_BACK
            } ?: cameraManager.cameraIdList.firstOrNull { id ->
                cameraManager.getCameraCharacteristics(id)
                    .get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        } catch (e: Throwable) {
            null
        }
    }

    fun turnOff() {
        val id = cameraId
        if (id == null) {
            updateUi()
            return
        }
        // A failed setTorchMode call is ignored; torchOn still becomes false, so the screen shows
        // the off state.
        try {
            cameraManager.setTorchMode(id, false)
        } catch (e: Throwable) {
            // 关闭失败时忽略
        }
        torchOn = false
        updateUi()
    }

    fun updateUi() {
        // Exactly one of the two images is visible at any time.
        binding.ivFlashlightOn.visibility = if (torchOn) View.VISIBLE else View.GONE
        binding.ivFlashlightOff.visibility = if (torchOn) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        // Turning the torch off before super.onDestroy stops it from staying lit after the
        // activity is gone.
        turnOff()
        super.onDestroy()
    }

    override fun observeData() {
    }

    override fun setListeners() {
    }

}
