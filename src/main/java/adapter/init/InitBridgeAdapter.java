/*
 * Adapts an ad-network initializer to the Bridge protocol, where calls arrive through call or
 * applyFunction as integer method ids with SparseArray payloads. Method id 8240 builds an
 * InitConfig from the payload, logs its contents, stores it in mInitConfig, sends the init
 * callback a message carrying this adapter, then hands off to the subclass's realInitAdn. Every
 * id, 8240 included, is then passed to the subclass's callFunction. The notify methods later
 * report failure, success or init timing to the same callback, so they need an 8240 call to have
 * set mInitConfig first.
 */
package adapter.init;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.umeng.commonsdk.fjWJDmy_2;

import app.ads.util.AdUtils;
import bridge.AdapterBase;
import bridge.BridgeUtils;
import common.ObjectCast;
import model.AdError2;
import model.InitConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONObject;

public abstract class InitBridgeAdapter extends AdapterBase implements Bridge {
    /**
     * Stays null until applyFunction handles method id 8240; each notify method dereferences it,
     * so calling one earlier throws a NullPointerException.
     */
    public InitConfig mInitConfig;


    /**
     * Reports failure with the fixed code 80000 and the given message.
     */
    public void notifyFail(String msg) {
        notifyFail(80000, msg);
    }

    /**
     * Does nothing when the config has no init callback. One result array is stored under both
     * -999902 and -99999979, so both keys point to the same object, and the code and message also
     * travel inside an AdError2 under 8022.
     */
    public void notifyFail(int code, String msg) {
        Function callback = mInitConfig.getInitCallback();
        if (callback != null) {
            SparseArray<Object> result = new SparseArray<>();
            result.put(-999903, false);
            result.put(-999900, code);
            result.put(-999901, msg);
            SparseArray<Object> input = new SparseArray<>();
            input.put(-99999987, 8123);
            input.put(-99999985, Void.class);
            input.put(8022, new AdError2(code, msg, null, 0));
            input.put(-999902, result);
            input.put(-99999979, result);
            callback.apply(input);
        }
    }

    /**
     * Builds its message with fjWJDmy_2.HybZcZa using the same argument pattern as notifyInitTime
     * and the 8240 branch, differing only in the first value (8122 here), then adds this adapter
     * under 8021.
     */
    public void notifySuccess() {
        Function callback = mInitConfig.getInitCallback();
        if (callback != null) {
            SparseArray<Object> input = new SparseArray<>();
            fjWJDmy_2.HybZcZa(8122, input, -99999987, -99999985, Void.class);
            input.put(8021, this);
            callback.apply(input);
        }
    }

    /**
     * Passes status, startTime and endTime unchanged under 8557, 8555 and 8556; nothing checks
     * that endTime follows startTime.
     */
    public void notifyInitTime(int status ,long startTime,long endTime) {
        Function callback = mInitConfig.getInitCallback();
        if (callback != null) {
            SparseArray<Object> input = new SparseArray<>();
            fjWJDmy_2.HybZcZa(8270, input, -99999987, -99999985, Void.class);
            input.put(8557,status);
            input.put(8555,startTime);
            input.put(8556,endTime);
            callback.apply(input);
        }
    }

    /**
     * Subclass hook that starts the ad network, called once per 8240 request after mInitConfig is
     * set and the callback has received this adapter, so implementations can already use the
     * notify methods.
     */
    public abstract void realInitAdn(Context context, InitConfig config);

    @Override
    public <T> T applyFunction(int methodId, SparseArray<Object> input, Class<T> resultType) {
        // Init request: read the config, log it, notify the callback and start the ad network
        if (methodId == 8240) {
            Context context = (Context) ObjectCast.cast(input.get(8009), Context.class, null);
            SparseArray<Object> dataPack = BridgeUtils.toSparseArray(ObjectCast.cast(input.get(8424), Object.class, null));
            // A fresh InitConfig is built for each request; when 8424 yields no array, its data
            // fields keep whatever InitConfig starts them with, and the null checks below fall
            // back to defaults.
            InitConfig config = new InitConfig();
            if (dataPack != null) {
                // Nested payloads under 8457 and 8475 become bodyData and srcData only when
                // present, so bodyData may stay unset and every later bodyData read is guarded.
                config.baseData = dataPack;
                Object body = ObjectCast.cast(dataPack.get(8457), Object.class, null);
                if (body != null) {
                    config.bodyData = BridgeUtils.toSparseArray(body);
                }
                Object src = ObjectCast.cast(dataPack.get(8475), Object.class, null);
                if (src != null) {
                    config.srcData = BridgeUtils.toSparseArray(src);
                }
            }
            // The log flag is set before the first log line below; a missing baseData sets it to
            // false.
            AdUtils.logEnabled = config.baseData != null ? (Boolean) ObjectCast.cast(config.baseData.get(1), Boolean.class, false) : false;
            AdUtils.logWarning("---------  sdk 初始化信息 start ----");
            AdUtils.logWarning("isDebug：" + (config.baseData != null ? (Boolean) ObjectCast.cast(config.baseData.get(1), Boolean.class, false) : false));
            // Joins alternating labels and values into one line; a missing baseData gives empty
            // strings, except the app id, which becomes null.
            AdUtils.logWarning(fjWJDmy_2.QVUzluIak(fjWJDmy_2.QVUzluIak(fjWJDmy_2.QVUzluIak(fjWJDmy_2.QVUzluIak(fjWJDmy_2.QVUzluIak(new StringBuilder("getClassName："),
                    config.hasBaseData() ? (String) ObjectCast.cast(config.baseData.get(8010), String.class, null) : "",
                    "getAppId："),
                    config.hasBaseData() ? (String) ObjectCast.cast(config.baseData.get(3), String.class, null) : null,
                    "getAppName："),
                    config.hasBaseData() ? (String) ObjectCast.cast(config.baseData.get(8), String.class, null) : "",
                    "getADNName："),
                    config.hasBaseData() ? (String) ObjectCast.cast(config.baseData.get(8003), String.class, null) : "",
                    "getAppKey："),
                    config.hasBaseData() ? (String) ObjectCast.cast(config.baseData.get(8005), String.class, null) : "",
                    "getInitCallback：").append(config.getInitCallback()).toString());
            AdUtils.logWarning("getAgeGroup：" + (config.hasBaseData() ? (Integer) ObjectCast.cast(config.baseData.get(7), Integer.class, 0) : 0));
            AdUtils.logWarning("isCustom：false");
            // Adapter versions are logged in two chained steps, and the line ends with the map
            // under 8425 or an empty HashMap.
            StringBuilder versions = fjWJDmy_2.QVUzluIak(new StringBuilder("getKsAdapterVersion："),
                    config.baseData != null ? (String) ObjectCast.cast(config.baseData.get(8410), String.class, null) : "",
                    "getGromoreVersion：");
            versions = fjWJDmy_2.QVUzluIak(fjWJDmy_2.QVUzluIak(fjWJDmy_2.QVUzluIak(fjWJDmy_2.QVUzluIak(versions,
                    config.baseData != null ? (String) ObjectCast.cast(config.baseData.get(8411), String.class, null) : "",
                    "getBaiduAdapterVersion："),
                    config.baseData != null ? (String) ObjectCast.cast(config.baseData.get(8413), String.class, null) : "",
                    "getGdtAdapterVersion："),
                    config.baseData != null ? (String) ObjectCast.cast(config.baseData.get(8414), String.class, null) : "",
                    "getSigmobAdapterVersion："),
                    config.baseData != null ? (String) ObjectCast.cast(config.baseData.get(8417), String.class, null) : "",
                    "getMap：");
            AdUtils.logWarning(versions.append(config.baseData != null ? (Map) ObjectCast.cast(config.baseData.get(8425), Map.class, null) : new HashMap<>()).toString());
            AdUtils.logWarning("---------  sdk 初始化信息 end ----");
            // prepare runs after the raw payload has been logged, so the second section reads
            // bodyData as it stands after prepare.
            config.prepare();
            AdUtils.logWarning("---------  sdk 聚合信息 start ----");
            AdUtils.logWarning("getHttps：" + (config.bodyData != null ? (Boolean) ObjectCast.cast(config.bodyData.get(8458), Boolean.class, false) : false));
            AdUtils.logWarning(fjWJDmy_2.QVUzluIak(fjWJDmy_2.QVUzluIak(new StringBuilder("getWxAppId："),
                    config.bodyData != null ? (String) ObjectCast.cast(config.bodyData.get(8459), String.class, null) : "",
                    "getPublisherDid："),
                    config.bodyData != null ? (String) ObjectCast.cast(config.bodyData.get(8460), String.class, null) : "",
                    "isOpenAdnTest：")
                    .append(config.bodyData != null ? (Boolean) ObjectCast.cast(config.bodyData.get(8461), Boolean.class, false) : false).toString());
            AdUtils.logWarning("getLocalExtra：" + (config.bodyData != null ? (Map) ObjectCast.cast(config.bodyData.get(8462), Map.class, null) : new HashMap<>()));
            AdUtils.logWarning("getCustomLocalConfig：" + (config.bodyData != null ? (JSONObject) ObjectCast.cast(config.bodyData.get(8463), JSONObject.class, null) : null));
            AdUtils.logWarning(fjWJDmy_2.QVUzluIak(new StringBuilder("getOpensdkVer："),
                    config.bodyData != null ? (String) ObjectCast.cast(config.bodyData.get(8464), String.class, null) : "",
                    "isWxInstalled：")
                    .append(config.bodyData != null ? (Boolean) ObjectCast.cast(config.bodyData.get(8465), Boolean.class, false) : false).toString());
            AdUtils.logWarning("isSupportH265："+(config.bodyData != null ? (Boolean) ObjectCast.cast(config.bodyData.get(8466), Boolean.class, false) : false));
            AdUtils.logWarning("isSupportSplashZoomout："+(config.bodyData != null ? (Boolean) ObjectCast.cast(config.bodyData.get(8467), Boolean.class, false) : false));
            AdUtils.logWarning("---------  sdk 聚合信息 end ----");
            // Stored before the 8266 message and realInitAdn, so both the callback and the
            // subclass can already use the notify methods.
            mInitConfig = config;
            Function callback = mInitConfig.getInitCallback();
            if (callback != null) {
                SparseArray<Object> input1 = new SparseArray<>();
                fjWJDmy_2.HybZcZa(8266, input1, -99999987, -99999985, Void.class);
                input1.put(8021, this);
                callback.apply(input1);
            }
            realInitAdn(context, mInitConfig);
        }
        // Runs for every method id, 8240 included after initialization; the subclass's result is
        // cast unchecked to T.
        return (T) callFunction(methodId, input, resultType);
    }

    @Override
    public <T> T call(int methodId, ValueSet values, Class<T> resultType) {
        // Converts the ValueSet into a SparseArray so both entry points share one dispatch path.
        return applyFunction(methodId, BridgeUtils.toSparseArray(values), resultType);
    }

    @Override
    public SparseArray<Object> get() {
        // values returns null in this class, so get returns null unless a subclass overrides
        // values.
        ValueSet values = this.values();
        return values != null ? values.sparseArray() : null;
    }

    /**
     * Subclass dispatch for every incoming method id; its return value becomes the bridge call's
     * result.
     */
    public abstract Object callFunction(int methodId, SparseArray input, Class resultType);

    @Override
    public ValueSet values() {
        return null;
    }
}
