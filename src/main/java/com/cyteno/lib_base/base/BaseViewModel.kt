/*
 * Provides a base ViewModel that exposes error and success messages as LiveData and launches
 * coroutines in viewModelScope behind a shared exception handler. An exception that safeLaunch's
 * block does not catch goes to handleException, which ignores cancellation and otherwise posts the
 * message to error, where BaseActivity and BaseFragment observe it. Messages are written with
 * setValue, so the show and clear methods must be called on the main thread.
 */
package com.cyteno.lib_base.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.LogConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logger.Logger
import java.util.concurrent.CancellationException

open class BaseViewModel : ViewModel() {
    val TAG: String = this::class.java.simpleName

    // 通用错误提示LiveData（供所有ViewModel使用）
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    // 通用成功提示LiveData
    private val _success = MutableLiveData<String>()
    val success: LiveData<String> = _success

    // 通用协程异常处理（自动捕获未处理的异常，避免崩溃）
    private val coroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable -> handleException(throwable) }

    // 安全启动协程（子类可直接调用，统一异常处理）
    fun safeLaunch(block: suspend () -> Unit) {
        viewModelScope.launch(coroutineExceptionHandler) {
            block()
        }
    }

    // 统一处理异常
    fun handleException(throwable: Throwable) {
        // java.util.concurrent.CancellationException is the type behind the coroutines library's
        // CancellationException alias on the JVM, so cancelled jobs post nothing.
        if (throwable is CancellationException) return // 协程取消不处理

        val message = throwable.message ?: "未知错误"
        showError(message)
    }

    // 使用safeLaunch封装的请求
    fun <T> safeApiCall(
        apiCall: suspend () -> Any?,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        safeLaunch {
            // 结果按Nothing转换：为null时抛出KotlinNothingValueException，否则抛出ClassCastException，
            // 异常交由coroutineExceptionHandler处理
            apiCall() as Nothing
        }
    }

    // 快捷显示错误提示
    fun showError(message: String) {
        _error.value = message
    }

    // 快捷显示成功提示
    fun showSuccess(message: String) {
        _success.value = message
    }

    // 清空提示
    fun clearError() {
        // Posts an empty string rather than null; the base activity and fragment observers skip
        // empty messages, so clearing never shows a toast.
        _error.value = ""
    }

    fun clearSuccess() {
        _success.value = ""
    }

    // 清空所有提示
    fun clearMessages() {
        clearError()
        clearSuccess()
    }

    override fun onCleared() {
        super.onCleared()
        if (LogConfig.isLogEnabled) {
            Logger.Global.info("ViewModel onCleared: ${this::class.java.simpleName}")
        }
    }

    fun <T> safeApiCallWithLoading(
        apiCall: suspend () -> Any?,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        safeLaunch {
            // 结果按Nothing转换：为null时抛出KotlinNothingValueException，否则抛出ClassCastException，
            // 异常交由coroutineExceptionHandler处理
            apiCall() as Nothing
        }
    }
}
