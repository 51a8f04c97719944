/*
 * Base for mediation ad loaders that talk to a host loader through SparseArray messages keyed by
 * integers. load unpacks the incoming map into an AdConfig with three nested layers and logs its
 * settings. It stores that config in mSlotValueSet and wraps the host callback found under key
 * 8011 as mGmAdLoader, then either hands this loader back to the host or calls the subclass's
 * realLoader. The notify, bidding and query methods build a request and pass it to mGmAdLoader
 * only when it is set, so they do nothing, or return a default, before load has run. Bridge calls
 * enter through call and applyFunction: key 8241 triggers load, and every key is then passed on to
 * callFunction for subclasses.
 */
package ad.mediation.base;

import logging.AdLogger;

import bridge.AdapterFactory;
import bridge.CallbackWrapper;
import bridge.ValueSetConverter;

import ad.config.AdConfig;

import util.ValueReader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Subclasses supply realLoader and may override callFunction and values to answer bridge calls
 * beyond the load request.
 */
public abstract class MediationAdLoaderBase extends AdapterFactory implements Bridge {
    public static final String TAG = "TTMediationSDK";
    /**
     * Config built by the most recent load call; null until load runs, and the getters fall back
     * to fixed defaults while it is null.
     */
    public AdConfig mSlotValueSet;
    /**
     * Host callback wrapped from key 8011 of the load map; null until load has run, and each
     * request method below checks it before use.
     */
    public Function<SparseArray<Object>, Object> mGmAdLoader;

    /**
     * 由 load 调用，执行实际的广告加载
     */
    public abstract void realLoader(Context context, AdConfig slotValueSet);

    /**
     * Builds the config, logs it, stores it, then chooses between the bidding-token hand-off and
     * realLoader. A null map still yields an empty AdConfig and skips all logging; whether
     * realLoader then runs depends on what getParameters returns for that empty config.
     */
    public final void load(Context context, SparseArray<Object> map) {
        AdConfig adConfig = new AdConfig();
        if (map != null) {
            // The whole map is the outer layer; the rit id (key 4) and the host callback (key
            // 8011) are read from it later.
            adConfig.objectFields = map;
            // The middle layer may sit under key 8090 or directly in the outer map. Example: {8090
            // → {8089 → X}} and {8089 → X} both give intFields = X; the top-level 8089 is checked
            // only when 8090 is absent.
            SparseArray<Object> configMap = ValueSetConverter.toSparseArray(ValueReader.read(map.get(8090), Object.class, null));
            if (configMap != null) {
                SparseArray<Object> globalMap = ValueSetConverter.toSparseArray(ValueReader.read(configMap.get(8089), Object.class, null));
                adConfig.intFields = globalMap;

                if (globalMap != null) {
                    // extraFields exists only inside intFields under key 8443, so it stays null
                    // whenever intFields is null.
                    adConfig.extraFields = ValueSetConverter.toSparseArray(ValueReader.read(globalMap.get(8443), Object.class, null));
                }

            } else {
                // Fallback path for maps without the 8090 wrapper; the rest is the same as the
                // branch above.
                SparseArray<Object> globalMap = ValueSetConverter.toSparseArray(ValueReader.read(map.get(8089), Object.class, null));
                adConfig.intFields = globalMap;

                if (globalMap != null) {
                    adConfig.extraFields = ValueSetConverter.toSparseArray(ValueReader.read(globalMap.get(8443), Object.class, null));
                }
            }

            // The lines from here to the end marker only log and change no state. Their defaults
            // do not always match the getters: for example, the ad count logs 1 when intFields is
            // null, and the volume logs 1.0 when extraFields is null.
            AdLogger.log("---------  sdk MediationAdSlotValueSet start ----");

            AdLogger.log("getAdLoaderCallback：" + (adConfig.hasValues() ? ValueReader.read(adConfig.objectFields.get(8011), Object.class, null) : null));
            AdLogger.log("getADNId：" + adConfig.getTitle());
            StringBuilder ritIdLine = com.umeng.commonsdk.fjWJDmy_2.pfKtNK(new StringBuilder("getRitId："), adConfig.hasValues() ? (String) ValueReader.read(adConfig.objectFields.get(4), String.class, null) : null, "getUserId：");
            StringBuilder userIdLine = com.umeng.commonsdk.fjWJDmy_2.pfKtNK(ritIdLine, adConfig.intFields != null ? (String) ValueReader.read(adConfig.intFields.get(15), String.class, null) : "", "getAdCount：");
            AdLogger.log(userIdLine.append(adConfig.intFields != null ? ((Integer) ValueReader.read(adConfig.intFields.get(13), Integer.class, 0)).intValue() : 1).toString());
            AdLogger.log("getWidth：" + adConfig.getChannel());
            AdLogger.log("getHeight：" + adConfig.getType());
            AdLogger.log("getExpressWidth：" + (adConfig.intFields != null ? ((Float) ValueReader.read(adConfig.intFields.get(10), Float.class, 0.0F)).floatValue() : 0.0F));
            AdLogger.log("getExpressHeight：" + (adConfig.intFields != null ? ((Float) ValueReader.read(adConfig.intFields.get(9), Float.class, 0.0F)).floatValue() : 0.0F));
            AdLogger.log("isMuted：" + adConfig.isSkippable());
            StringBuilder shakeButtonLine = com.umeng.commonsdk.fjWJDmy_2.gHcybagc(new StringBuilder("isSplashShakeButton："), adConfig.extraFields != null ? ((Boolean) ValueReader.read(adConfig.extraFields.get(8445), Boolean.class, false)).booleanValue() : false, "isSplashPreLoad：");
            StringBuilder preLoadLine = com.umeng.commonsdk.fjWJDmy_2.gHcybagc(shakeButtonLine, adConfig.extraFields != null ? ((Boolean) ValueReader.read(adConfig.extraFields.get(8446), Boolean.class, false)).booleanValue() : false, "getVolume：");
            AdLogger.log(preLoadLine.append(adConfig.extraFields != null ? ((Float) ValueReader.read(adConfig.extraFields.get(8447), Float.class, 0.0F)).floatValue() : 1.0F).toString());
            AdLogger.log(com.umeng.commonsdk.fjWJDmy_2.gHcybagc(new StringBuilder("isUseSurfaceView："), adConfig.extraFields != null ? ((Boolean) ValueReader.read(adConfig.extraFields.get(8448), Boolean.class, false)).booleanValue() : false, "getExtraObject：").append(adConfig.getParameters()).toString());
            AdLogger.log("isBidNotify：" + adConfig.isAutoPlay());
            StringBuilder scenarioLine = com.umeng.commonsdk.fjWJDmy_2.pfKtNK(new StringBuilder("getScenarioId："), adConfig.extraFields != null ? (String) ValueReader.read(adConfig.extraFields.get(8451), String.class, null) : "", "getRewardName：");
            StringBuilder rewardNameLine = com.umeng.commonsdk.fjWJDmy_2.pfKtNK(scenarioLine, adConfig.extraFields != null ? (String) ValueReader.read(adConfig.extraFields.get(8452), String.class, null) : "", "getRewardAmount：");
            AdLogger.log(rewardNameLine.append(adConfig.extraFields != null ? ((Integer) ValueReader.read(adConfig.extraFields.get(8453), Integer.class, 0)).intValue() : 0).toString());
            // Keys 8033, 8083, 8084, 8094, 20, 11 and 8044 are read from map directly; it is the
            // same object as objectFields here, so the result is the same.
            AdLogger.log(com.umeng.commonsdk.fjWJDmy_2.gHcybagc(com.umeng.commonsdk.fjWJDmy_2.gHcybagc(new StringBuilder("isAllowShowCloseBtn："), adConfig.extraFields != null ? ((Boolean) ValueReader.read(adConfig.extraFields.get(8454), Boolean.class, false)).booleanValue() : false, "isExpress："), adConfig.hasValues() && (Boolean) ValueReader.read(map.get(8033), Boolean.class, false), "getOrientation：").append(adConfig.intFields != null ? ((Integer) ValueReader.read(adConfig.intFields.get(16), Integer.class, 0)).intValue() : 2).toString());
            AdLogger.log(com.umeng.commonsdk.fjWJDmy_2.pfKtNK(com.umeng.commonsdk.fjWJDmy_2.pfKtNK(new StringBuilder("getContentUrl："), adConfig.hasValues() ? (String) ValueReader.read(map.get(8083), String.class, null) : "", "getDevices："), adConfig.hasValues() ? (String) ValueReader.read(map.get(8084), String.class, null) : "", "getOriginType：").append(adConfig.getDelay()).toString());
            AdLogger.log("getAdSubType：" + (adConfig.hasValues() ? ((Integer) ValueReader.read(map.get(8094), Integer.class, 0)).intValue() : 0));

            AdLogger.log("getBaiduAppSid：" + adConfig.getBaiduAppSid());
            // getParameters is called again before each lookup. Typed entries are checked with
            // instanceof, so a missing or mismatched value logs as 0 or false instead of throwing
            // ClassCastException.
            Map parameters = adConfig.getParameters();
            Object downloadPolicy = parameters != null ? parameters.get("key_baidu_down_app_config_policy") : null;
            AdLogger.log("getBaiduDownloadAppConfirmPolicy：" + (downloadPolicy instanceof Integer ? (Integer) downloadPolicy : 0));
            parameters = adConfig.getParameters();
            Object useRewardCountdown = parameters != null ? parameters.get("key_baidu_use_reward_countdown") : null;
            StringBuilder countdownLine = com.umeng.commonsdk.fjWJDmy_2.gHcybagc(new StringBuilder("getBaiduUseRewardCountdown："), useRewardCountdown instanceof Boolean ? (Boolean) useRewardCountdown : false, "getBaiduShowDialogOnSkip：");
            parameters = adConfig.getParameters();
            Object showDialogOnSkip = parameters != null ? parameters.get("key_baidu_show_dialog_on_skip") : null;
            AdLogger.log(com.umeng.commonsdk.fjWJDmy_2.gHcybagc(countdownLine, showDialogOnSkip instanceof Boolean ? (Boolean) showDialogOnSkip : false, "getBaiduCacheVideoOnlyWifi：").append(adConfig.isCacheVideoOnlyWifi()).toString());
            AdLogger.log("getBaiduRequestParameters：" + adConfig.getRequestParameters());
            parameters = adConfig.getParameters();
            AdLogger.log("getBaiduNativeSmartOptStyleParams：" + (parameters != null ? parameters.get("key_baidu_native_smart_opt_style_params") : null));

            parameters = adConfig.getParameters();
            Object minVideoDuration = parameters != null ? parameters.get("key_gdt_min_video_duration") : null;
            AdLogger.log("getGdtMinVideoDuration：" + (minVideoDuration instanceof Integer ? (Integer) minVideoDuration : 0));
            parameters = adConfig.getParameters();
            Object maxVideoDuration = parameters != null ? parameters.get("key_gdt_max_video_duration") : null;
            AdLogger.log("getGdtMaxVideoDuration：" + (maxVideoDuration instanceof Integer ? (Integer) maxVideoDuration : 0));
            parameters = adConfig.getParameters();
            AdLogger.log("getGdtVideoOption：" + (parameters != null ? parameters.get("key_gdt_video_option") : null));
            parameters = adConfig.getParameters();
            AdLogger.log("getGdtDownAPPConfirmPolicy：" + (parameters != null ? parameters.get("key_gdt_down_app_config_policy") : null));
            parameters = adConfig.getParameters();
            AdLogger.log("getGdtNativeLogoParams：" + (parameters != null ? parameters.get("key_gdt_native_logo_params") : null));
            // 3000 matches the default that getLoadTimeOut returns.
            AdLogger.log("getAdLoadTimeOut：" + (adConfig.intFields != null ? ((Integer) ValueReader.read(adConfig.intFields.get(17), Integer.class, 3000)).intValue() : 3000));
            AdLogger.log("getShakeViewWidth：" + adConfig.getRate());
            AdLogger.log("getShakeViewHeight：" + adConfig.getScale());
            AdLogger.log("getAdloadSeq：" + (adConfig.hasValues() ? ((Integer) ValueReader.read(map.get(20), Integer.class, 0)).intValue() : 0));
            AdLogger.log("getAdUnitId：null");
            AdLogger.log(com.umeng.commonsdk.fjWJDmy_2.gHcybagc(new StringBuilder("isSupportDeepLink："), adConfig.hasValues() ? ((Boolean) ValueReader.read(map.get(11), Boolean.class, false)).booleanValue() : false, "getParams：").append(adConfig.hasValues() ? (Map) ValueReader.read(map.get(8044), Map.class, null) : new HashMap()).toString());
            AdLogger.log("---------  初始化adn sdk MediationAdSlotValueSet end ----");
        }

        // Stored before the callback is wrapped and realLoader runs, so the getters and the
        // subclass see this call's config.
        mSlotValueSet = adConfig;

        // The notify and query methods below send their requests through this function.
        mGmAdLoader = (Function<SparseArray<Object>, Object>) CallbackWrapper.wrap(adConfig.hasValues() ? ValueReader.read(adConfig.objectFields.get(8011), Object.class, null) : null);
        Map parameters = adConfig.getParameters();
        // bidding_token 为 "true" 时只把自身交给加载器，不执行实际加载
        if (TextUtils.equals((parameters != null && parameters.get("bidding_token") instanceof String) ? (String) parameters.get("bidding_token") : "", "true")) {
            // In token mode with no callback, nothing is sent and realLoader is not called either.
            if (mGmAdLoader != null) {
                SparseArray<Object> data = new SparseArray<>();
                // Requests put a command number under -99999987 and a class under -99999985. Here
                // command 8138 carries this loader itself under key 8043.
                data.put(-99999987, 8138);
                data.put(-99999985, null);
                data.put(8043, this);
                mGmAdLoader.apply(data);
            }
        } else {
            realLoader(context, mSlotValueSet);
        }

    }

    /**
     * 通知广告加载失败
     */
    public void notifyAdFailed(int code, String msg) {

        // Failure is dropped silently when load has not set the callback. Otherwise command 8108
        // is sent, with code and msg passed to SEBMZpnd together with keys 8014 and 8015.
        if (mGmAdLoader != null) {
            SparseArray<Object> data = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8108, data, -99999987, -99999985, Void.class);
            com.umeng.commonsdk.fjWJDmy_2.SEBMZpnd(code, data, 8014, 8015, msg);
            mGmAdLoader.apply(data);
        }

    }

    /**
     * Sends command 8210; both a missing callback and a null reply read as false.
     */
    public boolean hasNotifyFail() {
        if (mGmAdLoader != null) {
            SparseArray<Object> data = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8210, data, -99999987, -99999985, Boolean.class);
            Boolean boolVar = (Boolean) mGmAdLoader.apply(data);
            if (boolVar != null) {
                return boolVar;
            }
        }

        return false;
    }

    /**
     * 通知广告加载成功
     */
    public void notifyAdSuccess(List<Object> arrayList) {
        // Sends command 8107 with a copy of the list under key 8303, each CallbackWrapper replaced
        // by its wrapped object. A null list still sends an empty list rather than skipping the
        // call.
        if (mGmAdLoader != null) {
            SparseArray<Object> data = new SparseArray<>();
            data.put(-99999987, 8107);
            data.put(-99999985, Object.class);
            List<Object> adDataList = new ArrayList<>();
            if (arrayList != null) {
                for (Object obj : arrayList) {
                    if (obj instanceof CallbackWrapper) {
                        obj = ((CallbackWrapper) obj).wrapped;
                    }
                    adDataList.add(obj);
                }
            }
            data.put(8303, adDataList);
            mGmAdLoader.apply(data);

        }

    }

    /**
     * 先把 callBack 交给 bidInfo 处理，再把 bidInfo 作为加载成功的结果通知
     */
    public void notifyAdSuccess(Function callBack, Function bidInfo) {
        // bidInfo must not be null, because it is applied unconditionally. Command 8128 with the
        // unwrapped callBack under key 8035 goes to bidInfo even when mGmAdLoader is null; only
        // the success notice depends on the host callback.
        SparseArray<Object> objectFunction = new SparseArray<>();
        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8128, objectFunction, -99999987, -99999985, Void.class);
        objectFunction.put(8035, callBack instanceof CallbackWrapper ? ((CallbackWrapper) callBack).wrapped : callBack);
        bidInfo.apply(objectFunction);

        if (mGmAdLoader != null) {
            List<Object> list = new ArrayList<>();
            // The unwrapped bidInfo becomes the single element of the success list sent by the
            // list overload.
            list.add(bidInfo instanceof CallbackWrapper ? ((CallbackWrapper) bidInfo).wrapped : bidInfo);
            notifyAdSuccess(list);
        }

    }

    /**
     * Reads key 8446 of extraFields; false before load or when the map had no 8443 layer.
     */
    public boolean isSplashPreLoad() {
        if (mSlotValueSet != null) {
            SparseArray<Object> extras = mSlotValueSet.extraFields;
            if (extras != null) {
                return (Boolean) ValueReader.read(extras.get(8446), Boolean.class, false);
            }
        }
        return false;
    }

    /**
     * Reads key 8445 of extraFields, with the same false fallback as isSplashPreLoad.
     */
    public boolean getSplashShakeButton() {
        if (mSlotValueSet != null) {

            SparseArray<Object> extras = mSlotValueSet.extraFields;
            if (extras != null) {
                return (Boolean) ValueReader.read(extras.get(8445), Boolean.class, false);
            }

        }
        return false;
    }

    @Override
    public <T> T applyFunction(int i, SparseArray<Object> sparseArray, Class<T> cls) {

        // Key 8241 starts a load with the Context under 8009 and the ad map under 8424. The call
        // then still falls through to callFunction, so a subclass also sees 8241.
        if (i == 8241) {

            Object valuesRaw = ValueReader.read(sparseArray.get(8009), Context.class, null);
            Context context = valuesRaw == null ? null : (Context) valuesRaw;
            Object val1 = ValueReader.read(sparseArray.get(8424), Object.class, null);
            load(context, ValueSetConverter.toSparseArray(val1));
        }


        // Every key, including 8241, returns whatever callFunction returns, which is null in this
        // class.
        return callFunction(i, sparseArray, cls);
    }


    @Override
    public ValueSet values() {
        // Returns null here, so get below also returns null unless a subclass overrides values.
        return null;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // Converts the ValueSet and reuses the SparseArray path, so both entry points dispatch the
        // same way.
        return applyFunction(i, ValueSetConverter.toSparseArray(valueSet),cls);
    }



    /**
     * 通知广告缓存结果
     */
    public void notifyAdCache(Function callBack, int price, String str) {
        // Command 8112 puts the unwrapped callBack under 8303. price and str go through SEBMZpnd
        // with keys 8014 and 8015, the same pair notifyAdFailed uses for code and msg.
        if (mGmAdLoader != null) {
            SparseArray<Object> data = new SparseArray<Object>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8112, data, -99999987, -99999985, Void.class);
            data.put(8303, callBack instanceof CallbackWrapper ? ((CallbackWrapper) callBack).wrapped : callBack);
            com.umeng.commonsdk.fjWJDmy_2.SEBMZpnd(price, data, 8014, 8015, str);
            mGmAdLoader.apply(data);
        }
    }



    /**
     * Command 8127 asks the host for another function, which is wrapped the same way as the 8011
     * callback in load; null when load has not run.
     */
    public Function<SparseArray<Object>, Object> getGMBridge() {
        if (mGmAdLoader != null) {

            SparseArray<Object> data = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8127, data, -99999987, -99999985, Object.class);
            Object objResult = mGmAdLoader.apply(data);
            Function<SparseArray<Object>, Object> resultObjMap = (Function<SparseArray<Object>, Object>) CallbackWrapper.wrap(objResult);
            return resultObjMap;
        } else {
            return null;
        }

    }


    /**
     * Command 8136; a missing callback or a null reply gives false.
     */
    public boolean isServerBidding() {

        if (mGmAdLoader != null) {
            SparseArray<Object> data = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8136, data, -99999987, -99999985, Boolean.class);
            Boolean boolVar = (Boolean) mGmAdLoader.apply(data);
            if (boolVar != null) {
                return boolVar;
            }
        }

        return false;
    }

    /**
     * Command 8110, with the same false fallback as isServerBidding.
     */
    public boolean isClientBidding() {
        if (mGmAdLoader != null) {
            SparseArray<Object> data = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8110, data, -99999987, -99999985, Boolean.class);
            Boolean boolVar = (Boolean) mGmAdLoader.apply(data);
            if (boolVar != null) {
                return boolVar;
            }
        }

        return false;
    }

    /**
     * Command 8141, with the same false fallback as the other bidding checks.
     */
    public boolean isMultiBidding() {
        if (mGmAdLoader != null) {
            SparseArray<Object> data = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8141, data, -99999987, -99999985, Boolean.class);
            Boolean boolVar = (Boolean) mGmAdLoader.apply(data);
            if (boolVar != null) {
                return boolVar;
            }
        }

        return false;
    }

    /**
     * Key 17 of intFields. 3000 is the fallback passed to ValueReader and is also returned when
     * there is no config or no intFields.
     */
    public int getLoadTimeOut() {
        if (mSlotValueSet != null) {
            SparseArray<Object> intMap = mSlotValueSet.intFields;
            if (intMap != null) {
                return (Integer) ValueReader.read(intMap.get(17), Integer.class, 3000);
            }
        }

        return 3000;
    }

    /**
     * Delegates to AdConfig.getTitle, the value logged as getADNId; null before load.
     */
    public String getAdnId() {
        if (mSlotValueSet != null) {
            return mSlotValueSet.getTitle();
        }
        return null;
    }

    /**
     * Key 4 of the outer layer; null before load or when hasValues is false.
     */
    public String getRitId() {
        if (mSlotValueSet != null) {
            if (mSlotValueSet.hasValues()) {
                return (String) ValueReader.read(mSlotValueSet.objectFields.get(4), String.class, null);
            }
        }
        return null;
    }

    /**
     * Command 8137. Unlike the boolean queries, the host reply is returned as is and may be null;
     * the empty string comes back only when there is no callback.
     */
    public String getAdm() {

        if (mGmAdLoader != null) {
            SparseArray<Object> data = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8137, data, -99999987, -99999985, String.class);
            String adm = (String) mGmAdLoader.apply(data);

            return adm;
        }
        return "";
    }

    /**
     * Command 8226; 0 for both a missing callback and a null reply.
     */
    public int getBiddingType() {
        if (mGmAdLoader != null) {
            SparseArray<Object> data = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8226, data, -99999987, -99999985, Integer.class);
            Integer biddingType = (Integer) mGmAdLoader.apply(data);

            if (biddingType == null) {
                return 0;
            } else {
                return biddingType;
            }
        }
        return 0;
    }

    @Override
    public SparseArray<Object> get() {
        // Builds on values(), which is null in this class, so the result is null unless a subclass
        // returns a ValueSet.
        ValueSet values = values();
        if (values != null) {
            return values.sparseArray();
        }
        return null;
    }

    /**
     * Delegates to AdConfig.getDelay, the value logged as getOriginType; 0 before load.
     */
    public int getOriginType() {
        if (mSlotValueSet != null) {
            return mSlotValueSet.getDelay();
        }
        return 0;
    }

    /**
     * 沿类继承链反射读取 mOriginActivity 字段，失败时返回 null
     */
    public Activity getOriginActivity(Activity activity) {
        if (activity == null) {
            return null;
        }

        try {
            Class<?> cls = activity.getClass();
            Field f = null;
            // Walks up the superclasses until one declares the field, so a field on any ancestor
            // is found. If none declares it, cls reaches null, f stays null and the method returns
            // null.
            for (; cls != null; ) {
                try {
                    f = cls.getDeclaredField("mOriginActivity");
                    if (!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    break;
                } catch (NoSuchFieldException e) {
                    cls = cls.getSuperclass();
                }
            }

            Object ret = null;
            if (f != null) {
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                // A value that is not an Activity fails the cast below; that error, like any
                // reflection error, is caught and yields null.
                ret = f.get(activity);
            }
            return (Activity) ret;
        } catch (Throwable e) {

        }

        return null;
    }


    /**
     * 供子类处理其他调用
     */
    public <T> T callFunction(int key, SparseArray<Object> param, Class<T> cls) {
        // Default answer for every key not handled elsewhere; subclasses override it to return
        // results through applyFunction and call.
        return null;
    }


    /**
     * A view that still has a parent cannot be added to another ViewGroup, so this detaches it
     * first. Null views and non-ViewGroup parents are left alone, and exceptions from removeView
     * are printed rather than thrown.
     */
    public void removeSelfFromParent(View view) {
        try {
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
