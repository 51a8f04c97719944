/*
 * Runs one of three deferred jobs chosen by taskType, with the four constructor objects cast to
 * whatever that job needs. Type 0 loads through a StoredEntry using the application context and
 * then registers this class name with TaskRegistry. Type 1 starts a video-ad setup through a
 * Starter. Any other type handles a JavaScript prompt. It parses the prompt string as JSON and
 * looks the action name up in the OauthHost web view's action map. It then runs the matching
 * PromptAction, writes a reply into element 0 of the String array held in extra, and finally
 * confirms or cancels the JsPromptResult held in loader.
 */
package app.ads.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JsPromptResult;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.bridge.ValueBox;
import ad.gdt.callback.Starter;
import ad.loader.SplashTimerManager;
import app.ad.video.VideoAdConfig;
import app.ads.slot.AdSlotParams;
import app.ads.text.MessageBuilder;
import app.ads.util2.AppUtils;
import app.oauth.ActionRunnable;
import app.oauth.OauthHost;
import app.oauth.PromptAction;
import app.oauth.OauthWebView;
import app.oauth.SsoHashRequestTask;
import app.permission.PermissionUtils;

public final class OauthJsPromptTask implements Runnable {

    /**
     * Its role depends on taskType: a StoredEntry for type 0, a Starter for type 1, and an
     * OauthHost for prompt handling.
     */
    public final Object handler;

    /**
     * A Context for types 0 and 1, and the raw prompt JSON string for any other type.
     */
    public final Object input;

    /**
     * The slot params for type 0, the adapter configuration for type 1, and the JsPromptResult
     * that must be confirmed or cancelled for prompts.
     */
    public final Object loader;

    /**
     * The native loader for type 0 and the video config for type 1. For prompts it is a String
     * array whose element 0 carries the reply passed to confirm.
     */
    public final Object extra;

    public final int taskType;

    public OauthJsPromptTask(Object handler, Object input, Object loader, Object extra, int taskType) {
        this.taskType = taskType;
        this.handler = handler;
        this.input = input;
        this.loader = loader;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                ((StoredEntry) this.handler).load(((Context) this.input).getApplicationContext(), (AdSlotParams) this.loader, (KsNativeLoader) this.extra);
                // Registration runs only after load returns normally, so an exception thrown by
                // load skips it.
                TaskRegistry.register(((Context) this.input).getApplicationContext(), OauthJsPromptTask.class.getName());
                return;
            case 1:
                ((Starter) this.handler).start((Context) this.input, (GdtAdapterConfiguration) this.loader, (VideoAdConfig) this.extra);
                return;
            default:
                // Prompt text is JSON: {"action":{"name":...,"params":[...]},"callback":{"name":...}}
                String promptText = (String) this.input;
                // This stays null for an empty prompt or malformed JSON, and a null message leads
                // straight to cancelling the prompt at the end.
                ValueBox message = null;
                if (!TextUtils.isEmpty(promptText)) {
                    try {
                        JSONObject json = new JSONObject(promptText.toString());
                        message = new ValueBox(22);
                        // The message keeps the action name in context and the action params as
                        // strings in payload. A prompt without an action object leaves context
                        // unset and payload empty.
                        message.payload = new ArrayList();
                        JSONObject action = json.optJSONObject("action");
                        if (action != null) {
                            message.context = action.optString("name");
                            JSONArray params = action.optJSONArray("params");
                            if (params != null) {
                                for (int i = 0; i < params.length(); i++) {
                                    ((ArrayList) message.payload).add(params.optString(i));
                                }
                            }
                        }
                        JSONObject callback = json.optJSONObject("callback");
                        if (callback != null) {
                            callback.optString("name");
                        }
                    } catch (JSONException e) {
                        PermissionUtils.logThrowable(e);
                        // Any partly built message is discarded here, so a parse error is handled
                        // exactly like an empty prompt.
                        message = null;
                    }
                }
                JsPromptResult jsPromptResult = ((JsPromptResult) this.loader);
                if (message != null) {
                    String actionName = (String) message.context;
                    // For this action the result object is stored on the web view, and the end of
                    // this method neither confirms nor cancels it unless the third param asks for
                    // cancellation.
                    if ("oauth_sso_hash".equals(actionName)) {
                        ((OauthHost) this.handler).webView.promptResult = jsPromptResult;
                    }
                    // An empty or unregistered action name skips dispatch entirely, but still
                    // reaches the confirm step with whatever element 0 of extra already held.
                    if (!TextUtils.isEmpty(actionName) && ((OauthHost) this.handler).webView.actions.get(actionName) != null) {
                        PromptAction promptAction = (PromptAction) ((OauthHost) this.handler).webView.actions.get(actionName);
                        // Value handed back to the page through the prompt result
                        String promptValue = null;
                        switch (promptAction.type) {
                            case 0:
                                // This needs at least one param; an action sent with an empty
                                // params array throws IndexOutOfBoundsException here.
                                String text = (String) ((ArrayList) message.payload).get(0);
                                if (promptAction.webView.inputHolder != null) {
                                    promptAction.webView.inputHolder.view.input.setText(text);
                                    break;
                                }
                                break;
                            case 1:
                                // Navigates back through the web history while there is any, and
                                // closes the page only once none is left.
                                if (promptAction.webView.canGoBack()) {
                                    promptAction.webView.goBack();
                                    break;
                                } else {
                                    promptAction.webView.closePage();
                                    break;
                                }
                            case 2:
                                // Types 2 and 3 hand the same PromptAction to an ActionRunnable
                                // that differs only by mode 0 or 1, and run it through
                                // AppUtils.executeTask.
                                AppUtils.executeTask(new ActionRunnable(0, promptAction));
                                break;
                            case 3:
                                AppUtils.executeTask(new ActionRunnable(1, promptAction));
                                break;
                            case 4:
                                int sourceId = OauthWebView.sourceId;
                                PermissionUtils.logDebug("DLucnL", "user has clicked Authorized login");
                                if (promptAction.webView.callback != null) {
                                    SplashTimerManager bdOauthWebCallback = (SplashTimerManager) promptAction.webView.callback.target;
                                    Object[] logArgs = new Object[1];
                                    // Despite being logged as a URL, the first param is parsed
                                    // below as a JSON response object.
                                    String callbackUrl = (String) ((ArrayList) message.payload).get(0);
                                    int activityCode = WebViewActivity.ixaYkR;
                                    logArgs[0] = MessageBuilder.build("the url of BdOauthWebCallback is ", callbackUrl);
                                    PermissionUtils.logDebug("WebViewActivity", logArgs);
                                    Intent intent = new Intent();
                                    try {
                                        JSONObject response = new JSONObject(callbackUrl);
                                        int errNo = response.optInt("errNo");
                                        // In this case the activity gets result code 0 with the
                                        // intent built for -205 and is finished here. The break
                                        // then leaves the switch, so the later finish call is not
                                        // reached twice.
                                        if (errNo == -301) {
                                            ((WebViewActivity) bdOauthWebCallback.current).setResult(0, WebViewActivity.fjWJDmy((WebViewActivity) bdOauthWebCallback.current, -205));
                                            ((WebViewActivity) bdOauthWebCallback.current).finish();
                                            break;
                                        } else if (errNo == 80103 || errNo == 80104) {
                                            PermissionUtils.logDebug("WebViewActivity", "oauth_sso_hash is old, just need generate a new value");
                                            HashMap query = new HashMap();
                                            query.put("client", "android");
                                            query.put("clientfrom", "native");
                                            query.put("suppcheck", "1");
                                            query.put("oauth_redirect_uri", (String) bdOauthWebCallback.source);
                                            query.put("getauthorizationcode", "1");
                                            AppUtils.executeTask(new SsoHashRequestTask(((WebViewActivity) bdOauthWebCallback.current).Eiwcsw, query, (String) bdOauthWebCallback.lock));
                                            break;
                                        } else {
                                            // On success the snake_case response fields are
                                            // renamed to camelCase, and missing fields become
                                            // empty strings through optString. The result code -1
                                            // is Activity.RESULT_OK, and the activity is then
                                            // finished after the try block.
                                            JSONObject oauthResult = new JSONObject();
                                            oauthResult.put("accessToken", response.optString("access_token"));
                                            oauthResult.put("openid", response.optString("openid"));
                                            oauthResult.put("expiresIn", response.optString("expires_in"));
                                            oauthResult.put("scope", (String) bdOauthWebCallback.handler);
                                            oauthResult.put("code", response.optString("authorization_code"));
                                            // Encodes the activity's boolean flag as "1" or "0"
                                            // rather than as a JSON boolean.
                                            oauthResult.put("showLogin", ((WebViewActivity) bdOauthWebCallback.current).pfKtNK ? "1" : "0");
                                            oauthResult.put("state", response.optString("state"));
                                            intent.putExtra("extra_oauth_result_json", oauthResult.toString());
                                            ((WebViewActivity) bdOauthWebCallback.current).setResult(-1, intent);
                                        }
                                    } catch (JSONException e) {
                                        // Either a malformed response or a failed put ends the
                                        // flow with result code 0 and the intent built for -201,
                                        // and the activity is still finished below.
                                        PermissionUtils.logThrowable(e);
                                        ((WebViewActivity) bdOauthWebCallback.current).setResult(0, WebViewActivity.fjWJDmy((WebViewActivity) bdOauthWebCallback.current, -201));
                                    }
                                    ((WebViewActivity) bdOauthWebCallback.current).finish();
                                    break;
                                }
                                // Without a registered callback, type 4 only logs the click and
                                // does nothing else.
                                break;
                            case 5:
                                // Replies "1" if the action named by the first param is registered
                                // and "0" otherwise. For example, params ["oauth_sso_hash"] yield
                                // "1" only when that key is in the map.
                                promptValue = promptAction.webView.actions.containsKey((String) ((ArrayList) message.payload).get(0)) ? "1" : "0";
                                break;
                            case 6:
                                promptAction.webView.closePage();
                                break;
                            default:
                                // Action types above 6 dismiss the web view.
                                promptAction.webView.dismiss();
                                break;
                        }
                        ((String[]) this.extra)[0] = promptValue;
                    }
                    ArrayList args = (ArrayList) message.payload;
                    // A third param equal to "prompt_on_cancel" cancels the prompt even after an
                    // action has run. For example, params ["a","b","prompt_on_cancel"] cancel it,
                    // while ["a","b"] confirm it.
                    if (args.size() > 2 && "prompt_on_cancel".equals(args.get(2))) {
                        jsPromptResult.cancel();
                        return;
                    } else if (!"oauth_sso_hash".equals(actionName)) {
                        jsPromptResult.confirm(((String[]) this.extra)[0]);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Reached when the prompt is empty or is not valid JSON.
                    jsPromptResult.cancel();
                    return;
                }
        }
    }
}
