/*
 * Turns ad events into SparseArray messages for a single callback Function, and reads some answers
 * back from it. Except sendRawArray, each sender builds a fresh SparseArray, passes it with an
 * event code to com.umeng.commonsdk.fjWJDmy_2.HybZcZa, adds any payload under fixed integer keys,
 * and calls callbackFunction.apply. The queries cast the apply result to Integer or Double and
 * fall back to zero. Every sender and query does nothing, or returns zero, while callbackFunction
 * is null; the MediationAdAdapter constructor is the one place that calls it with no check. The
 * short methods at the end only forward to the generic senders.
 */
package app.bridge;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;
import adbridge.MediationBaseAdapter;

import java.util.Map;
import java.util.function.Function;

public abstract class BridgeCallbackHandler extends MediationBaseAdapter implements Bridge {
    public final int isNotNull;  // 0：由 MediationAdAdapter 构造；1：由 AdVideoOptions 构造
    /**
     * Receives every message; when null, all senders are no-ops and all queries return 0.
     */
    public final Function callbackFunction;
    /**
     * Holds whichever object built the handler, typed Object so both constructors can share it;
     * nothing in this class reads it back.
     */
    public final Object delegateObject;

    public BridgeCallbackHandler(MediationAdAdapter adAdapter, Function callback)
    {
        isNotNull = 0;
        delegateObject = adAdapter;
        callbackFunction = callback;
        // Announces the new handler at once: the event goes out with this stored under key 8035.
        // The callback runs before any subclass constructor body, so subclass fields still hold
        // their defaults at that moment.
        SparseArray<Object> data = new SparseArray();
        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8128, data, -99999987, -99999985, Void.class);
        data.put(8035, this);
        // Unlike every other sender there is no null check, so a null callback makes this
        // constructor throw NullPointerException.
        callback.apply(data);
    }

    public BridgeCallbackHandler(AdVideoOptions videoOptions, Function callback)
    {
        isNotNull = 1;
        callbackFunction = callback;
        delegateObject = videoOptions;
    }

    @Override
    public ValueSet values()
    {
        return null;
    }

    @Override
    public final SparseArray<Object> get()
    {
        // Mode 0 returns null outright; mode 1 unwraps values(), which is null here unless a
        // subclass overrides it.
        switch (isNotNull)
        {
            case 0:
                return null;
            default:
                ValueSet valueSet = values();
                return valueSet != null ? valueSet.sparseArray() : null;
        }
    }

    public int queryIntValue()
    {
        // Stays 0 when no callback is set or it answers null; an answer of 7 returns 7, and a
        // non-Integer answer fails the cast with ClassCastException.
        int result = 0;
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(6069, data, -99999987, -99999985, Integer.class);
            Integer tmp = (Integer) callbackFunction.apply(data);
            if (tmp != null) {
                result = tmp.intValue();
            }
        }
        return result;
    }

    public void sendRawArray(SparseArray array)
    {
        if (callbackFunction != null) {
            // Passes the caller's own array with code 8140, not a new one, to both the helper and
            // the callback.
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8140, array, -99999987, -99999985, Void.class);
            callbackFunction.apply(array);
        }
    }

    public void notifyEvent()
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8118, data, -99999987, -99999985, Void.class);
            callbackFunction.apply(data);
        }
    }

    public void sendDislikeEvent(String message, Map extraData)
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8131, data, -99999987, -99999985, Void.class);
            // The reason under 8036 is a fixed string; extraData goes under 8037 as given, null
            // included.
            data.put(8036, "gdt信息流模板dislike接口无关闭原因");
            data.put(8037, extraData);
            callbackFunction.apply(data);
        }
    }

    public void sendErrorMessage(String errorMsg)
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8132, data, -99999987, -99999985, Void.class);
            // Code -1 and the fixed text go to SEBMZpnd with keys 8038 and 8039, the same call
            // shape sendError uses with 8014 and 8015.
            com.umeng.commonsdk.fjWJDmy_2.SEBMZpnd(-1, data, 8038, 8039, "gdt信息流模板dislike接口无关闭原因");
            callbackFunction.apply(data);
        }
    }

    public void sendEmptyEvent()
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8146, data, -99999987, -99999985, Void.class);
            callbackFunction.apply(data);
        }
    }

    public void sendDoubleValue(double value)
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8111, data, -99999987, -99999985, Void.class);
            data.put(8016, value);
            callbackFunction.apply(data);
        }
    }

    public void setProgress(int progress)
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8209, data, -99999987, -99999985, Void.class);
            data.put(8060, progress);
            callbackFunction.apply(data);
        }
    }

    public void dispatchStateEvent()
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8113, data, -99999987, -99999985, Void.class);
            callbackFunction.apply(data);
        }
    }

    public void notifyPlayEvent()
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8130, data, -99999987, -99999985, Void.class);
            callbackFunction.apply(data);
        }
    }

    public void sendStringValue(String value)
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8207, data, -99999987, -99999985, Void.class);
            data.put(8058, value);
            callbackFunction.apply(data);
        }
    }

    public void sendError(int code, String message)
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8117, data, -99999987, -99999985, Void.class);
            // The caller's code and message go to SEBMZpnd with keys 8014 and 8015;
            // sendRenderFailed writes its own code 80003 and text directly under those same keys.
            com.umeng.commonsdk.fjWJDmy_2.SEBMZpnd(code, data, 8014, 8015, message);
            callbackFunction.apply(data);
        }
    }

    public void sendTextValue(String value)
    {
        // Null or empty text sends nothing; otherwise it uses key 8058 like sendStringValue, but
        // with event code 8208 instead of 8207.
        if ((!TextUtils.isEmpty(value)) &&
                (callbackFunction != null)) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8208, data, -99999987, -99999985, Void.class);
            data.put(8058, value);
            callbackFunction.apply(data);
        }
    }

    public final double getDoubleValue()
    {
        // Both modes send the same query code 8143 and give 0.0 when the callback is missing or
        // answers null; an answer of 1.5 returns 1.5, and a non-Double answer throws
        // ClassCastException.
        switch (isNotNull)
        {
            case 0:
                double result1 = 0.0D;
                if (callbackFunction != null) {
                    SparseArray<Object> data = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8143, data, -99999987, -99999985, Double.class);
                    Double d = (Double) callbackFunction.apply(data);
                    if (d != null) {
                        result1 = d.doubleValue();
                    }
                }
                return result1;
        }
        Double result;
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8143, data, -99999987, -99999985, Double.class);
            result = (Double) callbackFunction.apply(data);
        } else {
            result = null;
        }
        return result == null ? 0.0D : result.doubleValue();
    }

    public void sendSizeError(float width, float height)
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8133, data, -99999987, -99999985, Void.class);
            // Keys 8040 and 8041 always carry -1.0f and -2.0f, whatever width and height are
            // passed.
            data.put(8040, -1.0f);
            data.put(8041, -2.0f);
            callbackFunction.apply(data);
        }
    }

    public void sendRenderFailed(View view, String msg, int code)
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8134, data, -99999987, -99999985, Void.class);
            data.put(8042, view);
            data.put(8014, 80003);
            data.put(8015, "渲染失败");
            callbackFunction.apply(data);
        }
    }

    public void sendStateEvent()
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8145, data, -99999987, -99999985, Void.class);
            callbackFunction.apply(data);
        }
    }

    public void dispatchVoidEvent()
    {
        if (callbackFunction != null) {
            SparseArray<Object> data = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8150, data, -99999987, -99999985, Void.class);
            callbackFunction.apply(data);
        }
    }

    /**
     * The answer to GroMore's ready query (8121) for a loaded ad: the status the adapter holds (2
     * ready, 4 not ready), boxed.
     */
    public Object isReadyStatusForProto2(int status, SparseArray args, Class type)
    {
        return status;
    }

    // The names that the GDT callbacks and tasks call some of the above by.

    public void notifyVideoPause()
    {
        // Pause sends code 8146; start and complete below send 8145 and 8118 through
        // sendStateEvent and notifyEvent.
        sendEmptyEvent();
    }

    public void notifyVideoStart()
    {
        sendStateEvent();
    }

    public void notifyVideoComplete()
    {
        notifyEvent();
    }

    public void setBidPrice(double price)
    {
        // The price is boxed to Double under key 8016 with event code 8111.
        sendDoubleValue(price);
    }

    public void applyBidLevel(String level)
    {
        // Sent under key 8058 with code 8207; unlike sendTextValue, an empty or null level still
        // goes out.
        sendStringValue(level);
    }

    public double getBiddingPrice()
    {
        // getBiddingPrice, getWinPrice and getEcpm send identical 8143 requests, so the callback
        // cannot tell them apart.
        return getDoubleValue();
    }

    public double getWinPrice()
    {
        return getDoubleValue();
    }

    public double getEcpm()
    {
        return getDoubleValue();
    }
}
