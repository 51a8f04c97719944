/*
 * Sends a request with the given query parameters to a URL on a shared executor. It does so only
 * when a context is set and the network is reachable; otherwise it returns without calling
 * anything. The request is paired with a callback that holds the receiver, its current charge flag
 * and the main looper. That pair is handed over as a task with an id from a shared counter, and
 * any failure before the hand-off goes to that callback's onError.
 */
package ad.loader;

import ad.screenwatch.ChargeStatus;
import app.ads.http.AppSettings;
import app.ads.http.RequestBody;
import app.ads.http.RequestDto;
import app.ads.http.RequestTask;
import app.ads.request.QueryParams;
import app.ads.request.RequestCallback;
import app.ads.support.AdSupportUtils;
import app.ads.util2.RequestSender;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public final class HttpRequestSender implements RequestSender {
    public Object executor;
    public boolean isEnabled;
    public Object context;

    @Override
    public void sendRequest(String url, QueryParams queryParams, ChargeStatus receiver) {
        // The context field must hold a Context; if it is null or the network is down, the method
        // ends silently and the receiver never hears back.
        Context context = (Context) this.context;
        if (context != null && AdSupportUtils.isNetworkAvailable(context)) {
            Context ctx = (Context) this.context;
            RequestDto request = new RequestDto();
            request.body = new RequestBody(0);
            request.method = 2;
            new HashMap<>(1);
            request.port = 443;
            request.url = url;
            request.body = queryParams;
            request.headers = null;

            Looper mainLooper = Looper.getMainLooper();
            boolean fullCharged = receiver.fullCharged;
            // The callback keeps the url, the params and the receiver together, and reads
            // fullCharged once here, so later changes to the receiver's flag do not affect this
            // request.
            RequestCallback callback = new RequestCallback(this, mainLooper,
                    fullCharged, receiver, url, queryParams);

            try {
                if (ctx == null) {
                    throw new IllegalArgumentException("Invalid context argument");
                }
                if (TextUtils.isEmpty(request.url)) {
                    throw new IllegalArgumentException(
                            "paramDTO can't be null or paramDTO.url can't be empty");
                }
                // Each task takes a fresh id from the counter shared through AppSettings, so ids
                // do not repeat across senders that use it.
                int requestId = AppSettings.requestCounter.incrementAndGet();
                RequestTask task = new RequestTask();
                task.id = requestId;
                task.type = 1;
                task.context = ctx;
                task.request = request;
                task.callback = callback;
                AppSettings.executor.execute(task);
                return;
            } catch (Exception e) {
                e.getMessage();
                e.getMessage();
                // Validation failures and executor rejections go to the same callback as request
                // errors, so the receiver sees one error path.
                callback.onError(e);
            }
        }
    }
}
