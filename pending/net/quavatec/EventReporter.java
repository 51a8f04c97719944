/*
 * Builds an event request from fixed default parameters, the event name and the caller's string
 * pairs. It then hands the request to an HTTP sender configured with the current app settings and
 * session data. Any failure inside the method is logged rather than thrown.
 */
package net.quavatec;

import ad.loader.HttpRequestSender;

import settings.AppSettings;

import android.text.TextUtils;

import ad.screenwatch.ChargeStatus;
import app.ads.support.AdSupportUtils;
import request.QueryParams;
import session.SessionInfo;
import logging.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class EventReporter {
    /**
     * These shared, mutable defaults are copied into every request first, so a "name" or caller
     * entry with the same key overrides them.
     */
    public static final HashMap defaultParams = new HashMap();
    static {
        defaultParams.put("pid", "111");
        defaultParams.put("type", "1023");
        defaultParams.put("device", "android");
    }

    public static void sendEvent(String eventName, HashMap params) {
        try {
            // A null or empty event name sends nothing.
            if (!TextUtils.isEmpty(eventName)) {

                QueryParams queryParams = new QueryParams();
                queryParams.params.putAll(defaultParams);
                queryParams.params.put("name", eventName);

                // Only non-empty keys and values are forwarded
                Iterator it = params.entrySet().iterator();
                // A null params map throws here, and the catch below logs it, so the event is
                // dropped.
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry)it.next();
                    // Keys and values are cast to CharSequence and then String, so a non-string
                    // entry throws ClassCastException. The outer catch logs it, and the whole
                    // event is lost.
                    if (!TextUtils.isEmpty((CharSequence)entry.getKey()) && !TextUtils.isEmpty((CharSequence)entry.getValue()))
                        queryParams.params.put((String)entry.getKey(), (String)entry.getValue());
                }

                HttpRequestSender sender = new HttpRequestSender();
                sender.enabled = true;
                sender.settings = AppSettings.current;
                sender.session = SessionInfo.getInstance().data;
                String url = AdSupportUtils.base64Decode("");
                ChargeStatus status = new ChargeStatus();
                status.fullCharged = true;
                sender.sendRequest(url, queryParams, status);
            }
        } catch (Throwable throwable) {
            Log.logThrowable(throwable);
        }
    }
}
