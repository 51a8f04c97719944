/*
 * Shows a back-camera preview under a Coxk2ProtractorView, with AdQueryTask listeners on the back
 * and start buttons. The camera starts at once if camera permission is granted when initView runs,
 * and otherwise only on a later startCamera call. startCamera locks landscape, hides the start
 * button and registers a DispatchRunnable to run on the main thread when the provider future
 * completes. bindPreview refuses to bind once the activity is finishing or destroyed.
 */
package com.braravik.wnwifi.coxk2.activity;

import android.content.pm.ActivityInfo;
import android.util.Size;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.braravik.wnwifi.R;
import com.braravik.wnwifi.coxk2.view.Coxk2ProtractorView;
import com.braravik.wnwifi.databinding.Coxk2ActivityProtractorCameraBinding;
import com.cyteno.lib_base.base.BaseActivity;

import ad.compliance.DispatchRunnable;

import app.permission.PermissionUtils;

import calc.AdQueryTask;

import com.google.common.util.concurrent.ListenableFuture;

import permission.PermissionKind;

public class Coxk2ProtractorCameraActivity2 extends BaseActivity<Coxk2ActivityProtractorCameraBinding> {
    public PreviewView previewView;
    public Button startButton;
    public static final int DEFAULT_STATE = 0;
    public final void bindPreview(ProcessCameraProvider cameraProvider) {
        // The provider future can complete after the user has left, and CameraX rejects binding to
        // a destroyed lifecycle owner, so the method returns early.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Preview preview = new Preview.Builder().setTargetResolution(new Size(1280, 720)).build();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        cameraProvider.bindToLifecycle(this, cameraSelector, preview);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        previewView = findViewById(R.id.previewView);
        Coxk2ProtractorView protractorView = findViewById(R.id.protractorView);

        ImageView backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new AdQueryTask(this, 0));

        startButton = findViewById(R.id.btnStart);
        startButton.setOnClickListener(new AdQueryTask(this, 1));

        if (PermissionUtils.isGranted(PermissionKind.CAMERA, this)) {
            startCamera();
        }
    }

    public final void startCamera() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (startButton != null) {
            startButton.setVisibility(View.GONE);
        }
        // Each call replaces the field, so only the latest future is kept.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(new DispatchRunnable(22, this), ContextCompat.getMainExecutor(this));
    }

    @Override
    public final void observeData() {
    }

    @Override
    public final void setListeners() {
    }

    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
}
