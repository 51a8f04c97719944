/*
 * Implements the bm send hook by putting a JSON object with "refer" set to "reg" under the
 * "ad_extra_data" key of each outgoing ad event, changing the event in place.
 */
package app.ads.activity;

import com.lorradex.th.bm;

import org.json.JSONObject;

public final class AdExtraDataInjector implements bm {

    @Override
    public void onSend(JSONObject adEvent) {
        try {
            JSONObject extraData = new JSONObject();
            extraData.put("refer", "reg");
            // Replaces any value the event already held under this key.
            adEvent.put("ad_extra_data", extraData);
        } catch (Throwable tr) {
            // Any failure, including the checked JSONException from put, is rethrown unwrapped;
            // sneakyThrow never returns normally.
            throw sneakyThrow(tr);
        }
    }

    // Rethrows the original exception unchanged, even a checked one
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
