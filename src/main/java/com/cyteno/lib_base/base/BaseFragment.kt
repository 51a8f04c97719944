/*
 * Provides an abstract fragment base that inflates a generic ViewBinding by reflection in
 * onCreateView, runs subclass hooks once the view exists, and toasts the error messages of the
 * BaseViewModel scoped to the activity. The binding exists only between onCreateView and
 * onDestroyView, so hook code and binding access must stay within that window. ImmersionBar
 * styling is reapplied on resume and whenever the fragment is shown again. Helper methods wrap
 * transactions on the parent FragmentManager and run actions only while the fragment is attached.
 */
package com.cyteno.lib_base.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import binding.BindingInflater
import com.gyf.immersionbar.ImmersionBar
import config.LogConfig
import logger.Logger
import util.showToast

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    val binding: VB get() = _binding!!
    val TAG: String = this::class.java.simpleName

    open fun outStatusBars(): View? {
        return null
    }

    open fun outNavigationBars(): View? {
        return null
    }

    @get:JvmName("baseViewModel")
    private val viewModel: BaseViewModel by activityViewModels()
    abstract fun initView()
    abstract fun initData()
    abstract fun observeData()
    abstract fun setListeners()

    open fun initImmersionBar() {
        ImmersionBar.with(requireActivity())
            .apply {
                statusBarAlpha(0f)  //如果状态栏需要做处理 设置透明度
                outStatusBars()?.let {
                    titleBar(it)
                }
            }
            .init()
    }


    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 利用反射的方法创建 ViewBinding 实例
        val viewBinding: ViewBinding = try {
            // Calls the static inflate(LayoutInflater, ViewGroup, boolean) with false, so the
            // container's layout params size the view without attaching it; the fragment manager
            // attaches the returned root.
            BindingInflater.inflate({ clazz: Class<*> ->
                clazz.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).invoke(null, inflater, container, false) as ViewBinding
            }, this)
        } catch (e: Exception) {
            e.printStackTrace()
            if (LogConfig.isLogEnabled) {
                Logger.tag("inflateBindingWithGeneric").error(null, "inflateBindingWithGeneric: $e")
            }
            // Any reflection or inflation failure is logged and rethrown with only its message, so
            // view creation fails instead of returning a null view.
            throw RuntimeException("ViewBinding inflate 失败: ${e.message}")
        }
        _binding = viewBinding as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        setListeners()
        observeData()
        initImmersionBar()
        // 全局错误监听
        getViewModel().error.observe(viewLifecycleOwner) { message ->
            if (LogConfig.isLogEnabled) {
                Logger.tag(TAG).error(null, "onCreate: $message")
            }
            // Observing with viewLifecycleOwner drops this observer at onDestroyView and registers
            // a new one with the next view; empty strings such as those from clearError are logged
            // but not toasted.
            if (message.isNotEmpty()) showToast(message)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show transactions do not move the fragment through onResume, so the bar styling
        // is reapplied here when the fragment becomes visible.
        if (!hidden) {
            initImmersionBar()
        }
    }

    override fun onResume() {
        super.onResume()
        initImmersionBar()
        if (LogConfig.isLogEnabled) {
            Logger.tag(TAG).info("Fragment onResume: $TAG")
        }
    }

    override fun onPause() {
        super.onPause()
        if (LogConfig.isLogEnabled) {
            Logger.tag(TAG).info("Fragment onPause: $TAG")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be collected while the fragment
        // instance itself survives, for example on the back stack.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (LogConfig.isLogEnabled) {
            Logger.tag(TAG).info("Fragment onDestroy: $TAG")
        }
    }

    open fun getViewModel(): BaseViewModel = viewModel

    fun addFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = true, tag: String? = null) {
        parentFragmentManager.beginTransaction().apply {
            add(containerId, fragment, tag)
            // The tag also names the back-stack entry, so popBackStack can target it by name; with
            // a null tag the entry has no name.
            if (addToBackStack) addToBackStack(tag)
            commit()
        }
    }

    fun replaceFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = true, tag: String? = null) {
        parentFragmentManager.beginTransaction().apply {
            replace(containerId, fragment, tag)
            if (addToBackStack) addToBackStack(tag)
            commit()
        }
    }

    fun hideFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .hide(fragment)
            .commit()
    }

    fun showFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .show(fragment)
            .commit()
    }

    fun removeFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .remove(fragment)
            .commit()
    }

    fun getActivityContext(): Context? {
        return activity
    }

    fun isFragmentAttached(): Boolean {
        return isAdded && activity != null
    }

    fun safeExecute(action: () -> Unit) {
        if (isFragmentAttached()) {
            action()
        }
    }

}
