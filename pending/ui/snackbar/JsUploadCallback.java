/*
 * Handles Handler messages in one of two modes fixed by the type given at construction. Type 0
 * treats the target as a SplashTimerManager and expires a timer entry if it is still the manager's
 * current or source entry. Any other type treats the target as a WeakHolder of UploadState and
 * passes the message's string to a JavaScript uploadFileResult call through the state's AdBridge,
 * which is created on the first delivery.
 */
package ui.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import ad.bridge.AdBridge;
import ad.loader.SplashTimerManager;
import upload.UploadState;
import upload.WeakHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsUploadCallback implements Handler.Callback {

    public final int type;
    public final Object target;

    public JsUploadCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        switch (type) {
            case 0: {
                boolean handled;
                // In mode 0 only what 0 is consumed; other codes return false, so the Handler
                // falls back to its own handling.
                if (msg.what != 0) {
                    handled = false;
                } else {
                    SplashTimerManager manager = (SplashTimerManager) target;
                    TimerEntry entry = (TimerEntry) msg.obj;
                    // The check and the expiry run under the manager's lock, so the entry cannot
                    // change between them; the message counts as handled even when the entry is
                    // stale.
                    synchronized (manager.lock) {
                        if (manager.current == entry || manager.source == entry) {
                            manager.expire(entry, 2);
                        }
                        handled = true;
                    }
                }
                return handled;
            }
        }

        // If the UploadState has been collected, the message is dropped but still reported as
        // handled.
        if (((WeakHolder) target).ref.get() != null) {
            UploadState uploadState = (UploadState) ((WeakHolder) target).ref.get();
            AdBridge bridge = uploadState.bridge;
            // The bridge is built once and stored on the state, so later results reuse it; its
            // Handler is bound to the main looper.
            if (bridge == null) {
                WebView webView = uploadState.host.webView;
                bridge = new AdBridge(7);
                bridge.context = webView;
                bridge.payload = new Handler(Looper.getMainLooper());
                uploadState.bridge = bridge;
            }

            String result;

            String tmp = null;
            if (msg.obj instanceof String) {
                tmp = (String) msg.obj;
            }
            result = tmp;

            StringBuilder script = new StringBuilder("javascript:uploadFileResult(");
            StringBuilder argument = new StringBuilder();
            boolean isJson = false;
            // Parsing only validates, and a leading "[" picks array over object. For example
            // {"a":1} gives uploadFileResult({"a":1}) and ok gives uploadFileResult("ok"). Null
            // skips parsing and becomes the quoted text "null", and empty becomes "".
            if (!TextUtils.isEmpty(result)) {
                try {
                    if (result.startsWith("[")) {
                        new JSONArray(result);
                    } else {
                        new JSONObject(result);
                    }
                    isJson = true;
                } catch (JSONException e) {
                    isJson = false;
                }
            }
            if (isJson) {
                argument.append(result);
            } else {
                // Anything that is not valid JSON is passed as an escaped JS string literal
                argument.append(JSONObject.quote(String.valueOf(result)));
            }

            // 执行回调
            bridge.evaluateScript(script.append(argument.toString()).append(")").toString());
        }
        return true;
    }
}
