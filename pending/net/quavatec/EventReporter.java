package net.quavatec;

import ad.loader.HttpRequestSender;

import app.ads.http.AppSettings;

import android.text.TextUtils;

import ad.screenwatch.ChargeStatus;
import app.ads.support.AdSupportUtilsKt;
import app.ads.request.QueryParams;
import app.shortcuts.prefs.AppContextHolder;
import app.permission.PermissionUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class EventReporter {
    public static final HashMap defaultParams = new HashMap();
    static {
        defaultParams.put("pid", "111");
        defaultParams.put("type", "1023");
        defaultParams.put("device", "android");
    }

    public static void sendEvent(String eventName, HashMap params) {
        try {
            if (!TextUtils.isEmpty(eventName)) {

                QueryParams queryParams = new QueryParams();
                queryParams.params.putAll(defaultParams);
                queryParams.params.put("name", eventName);

                // Only non-empty keys and values are forwarded
                Iterator it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry)it.next();
                    if (!TextUtils.isEmpty((CharSequence)entry.getKey()) && !TextUtils.isEmpty((CharSequence)entry.getValue()))
                        queryParams.params.put((String)entry.getKey(), (String)entry.getValue());
                }

                HttpRequestSender sender = new HttpRequestSender();
                sender.isEnabled = true;
                sender.executor = AppSettings.current;
                sender.context = AppContextHolder.getGlobalContext();
                String url = AdSupportUtilsKt.base64Decode("");
                ChargeStatus status = new ChargeStatus();
                status.fullCharged = true;
                sender.sendRequest(url, queryParams, status);
            }
        } catch (Throwable throwable) {
            PermissionUtils.logThrowable(throwable);
        }
    }
}
