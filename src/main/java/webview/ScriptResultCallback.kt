package webview

import android.webkit.ValueCallback

/** Result callback of evaluateJavascript; the script's return value is not used. */
class ScriptResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {}
}
