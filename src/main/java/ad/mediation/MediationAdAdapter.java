/*
 * Adapts an ad network loader to a bridge that passes integer-keyed SparseArray payloads: callers
 * reach it through call or applyFunction, and the id 8241 runs load. load unpacks nested parameter
 * maps into an AdVideoOptions, logs them, keeps them in mSlotValueSet and wraps the loader
 * callback found among them into mGmAdLoader. It then either hands the request to the subclass
 * through realLoader or, when the extra map's bidding_token is the string "true", sends a request
 * to mGmAdLoader instead. The notify and query methods talk back to mGmAdLoader by building a
 * SparseArray with a call id and applying it, so most of them do nothing, or return defaults,
 * until load has stored a non-null loader. The slot getters near the end read mSlotValueSet, which
 * also only load sets.
 */
package ad.mediation;

import logging.AdLogger;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ad.video.AdVideoOptions;

import strings.MessageBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import args.ArgumentReader;
import adbridge.MediationBaseAdapter;
import adbridge.ObjectUnwrapper;
import adbridge.SparseArrayConverter;

public abstract class MediationAdAdapter extends MediationBaseAdapter implements Bridge {
    public static final String TAG = "TTMediationSDK";
    /**
     * Set by load from key 8011 of the flag params after ObjectUnwrapper.wrap; every notify and
     * query method checks it for null before applying a request map to it.
     */
    public Function<SparseArray<Object>, Object> mGmAdLoader;
    /**
     * Options built by the most recent load call, replaced on each call; the getters near the end
     * return fixed defaults while it is null.
     */
    public AdVideoOptions mSlotValueSet;

    /**
     * Called by load only when the bidding token is not "true", and only after mSlotValueSet and
     * mGmAdLoader have been assigned, so an implementation can already read them.
     */
    public abstract void realLoader(Context context, AdVideoOptions adVideoOptions);

    /**
     * For id 8241 this reads a Context from key 8009 and a nested map from key 8424, and runs load
     * with them first. Every id, 8241 included, then goes to callFunction, so the caller always
     * receives callFunction's result.
     */
    @Override
    public <T> T applyFunction(int i, SparseArray<Object> sparseArray, Class<T> cls) {
        if (i == 8241) {
            load((Context) ArgumentReader.read(sparseArray.get(8009), Context.class, (Object) null), SparseArrayConverter.convert(ArgumentReader.read(sparseArray.get(8424), Object.class, (Object) null)));
        }
        return callFunction(i, sparseArray, cls);
    }

    /**
     * Default answer for all ids is null; subclasses override this to handle other ids, and it
     * also supplies the return value after a load request.
     */
    public <T> T callFunction(int i, SparseArray<Object> sparseArray, Class<T> cls) {
        return null;
    }

    /**
     * Runs synchronously in the caller's thread: parsing, logging, state assignment and then
     * either realLoader or the request to the loader.
     */
    public final void load(Context context, SparseArray<Object> sparseArray) {
        SparseArray convert;
        SparseArray convert2;
        AdVideoOptions adVideoOptions = new AdVideoOptions();
        String str = "";
        // With a null map no parameters are read or logged, yet an empty options object still
        // replaces mSlotValueSet below and the bidding-token check still runs.
        if (sparseArray != null) {
            adVideoOptions.flagParams = sparseArray;
            // Two layouts are accepted: basic params sit either under key 8089 of a nested map at
            // key 8090, or directly under key 8089 of the top-level map.
            SparseArray convert3 = SparseArrayConverter.convert(ArgumentReader.read(sparseArray.get(8090), Object.class, (Object) null));
            if (convert3 != null) {
                convert = SparseArrayConverter.convert(ArgumentReader.read(convert3.get(8089), Object.class, (Object) null));
                adVideoOptions.basicParams = convert;
                if (convert != null) {
                    // Media params are only read out of the basic params, so when no basic params
                    // are found mediaParams is never assigned here.
                    convert2 = SparseArrayConverter.convert(ArgumentReader.read(convert.get(8443), Object.class, (Object) null));
                    adVideoOptions.mediaParams = convert2;
                }
            } else {
                convert = SparseArrayConverter.convert(ArgumentReader.read(sparseArray.get(8089), Object.class, (Object) null));
                adVideoOptions.basicParams = convert;
                if (convert != null) {
                    convert2 = SparseArrayConverter.convert(ArgumentReader.read(convert.get(8443), Object.class, (Object) null));
                    adVideoOptions.mediaParams = convert2;
                }
            }
            // The block down to the end marker is a diagnostic dump. Its fallbacks match the
            // getters further down, e.g. a missing key 17 logs 3000 here and getLoadTimeOut
            // returns 3000.
            AdLogger.log("---------  sdk MediationAdSlotValueSet start ----");
            AdLogger.log("getAdLoaderCallback：" + (adVideoOptions.hasFlagParams() ? ArgumentReader.read(adVideoOptions.flagParams.get(8011), Object.class, (Object) null) : null));
            AdLogger.log("getADNId：" + adVideoOptions.getUrl());
            AdLogger.log(MessageBuilder.appendPair(new StringBuilder("getRitId："),
                    adVideoOptions.hasFlagParams() ? (String) ArgumentReader.read(adVideoOptions.flagParams.get(4), String.class, (Object) null) : null,
                    "getUserId：").append(adVideoOptions.getBasicString()).toString());
            AdLogger.log("getAdCount：" + adVideoOptions.getAdCount());
            AdLogger.log("getWidth：" + (adVideoOptions.basicParams != null ? ((Integer) ArgumentReader.read(adVideoOptions.basicParams.get(7), Integer.class, 0)).intValue() : 0));
            AdLogger.log("getHeight：" + (adVideoOptions.basicParams != null ? ((Integer) ArgumentReader.read(adVideoOptions.basicParams.get(8), Integer.class, 0)).intValue() : 0));
            AdLogger.log("getExpressWidth：" + adVideoOptions.getVolume());
            AdLogger.log("getExpressHeight：" + (adVideoOptions.basicParams != null ? ((Float) ArgumentReader.read(adVideoOptions.basicParams.get(9), Float.class, Float.valueOf(0.0f))).floatValue() : 0.0f));
            AdLogger.log("isMuted：" + (adVideoOptions.mediaParams != null ? ((Boolean) ArgumentReader.read(adVideoOptions.mediaParams.get(8444), Boolean.class, false)).booleanValue() : false));
            AdLogger.log("isSplashShakeButton：" + (adVideoOptions.mediaParams != null ? ((Boolean) ArgumentReader.read(adVideoOptions.mediaParams.get(8445), Boolean.class, false)).booleanValue() : false));
            AdLogger.log("isSplashPreLoad：" + (adVideoOptions.mediaParams != null ? ((Boolean) ArgumentReader.read(adVideoOptions.mediaParams.get(8446), Boolean.class, false)).booleanValue() : false));
            // Two defaults differ here: with no media params the logged volume is 1.0, but with
            // media params present and key 8447 missing it is 0.0.
            AdLogger.log("getVolume：" + (adVideoOptions.mediaParams != null ? ((Float) ArgumentReader.read(adVideoOptions.mediaParams.get(8447), Float.class, Float.valueOf(0.0f))).floatValue() : 1.0f));
            AdLogger.log("isUseSurfaceView：" + (adVideoOptions.mediaParams != null ? ((Boolean) ArgumentReader.read(adVideoOptions.mediaParams.get(8448), Boolean.class, false)).booleanValue() : false));
            AdLogger.log("getExtraObject：" + adVideoOptions.getExtraMap());
            AdLogger.log("isBidNotify：" + (adVideoOptions.mediaParams != null ? ((Boolean) ArgumentReader.read(adVideoOptions.mediaParams.get(8450), Boolean.class, false)).booleanValue() : false));
            AdLogger.log(MessageBuilder.appendPair(new StringBuilder("getScenarioId："),
                    adVideoOptions.mediaParams != null ? (String) ArgumentReader.read(adVideoOptions.mediaParams.get(8451), String.class, (Object) null) : "",
                    "getRewardName：").append(adVideoOptions.getMediaString()).toString());
            AdLogger.log("getRewardAmount：" + adVideoOptions.getMediaInt());
            AdLogger.log("isAllowShowCloseBtn：" + (adVideoOptions.mediaParams != null ? ((Boolean) ArgumentReader.read(adVideoOptions.mediaParams.get(8454), Boolean.class, false)).booleanValue() : false));
            AdLogger.log("isExpress：" + adVideoOptions.isAutoPlayEnabled());
            // Likewise, orientation logs 2 when there are no basic params and 0 when they exist
            // without key 16.
            AdLogger.log("getOrientation：" + (adVideoOptions.basicParams != null ? ((Integer) ArgumentReader.read(adVideoOptions.basicParams.get(16), Integer.class, 0)).intValue() : 2));
            // Keys 8083 and 8084 are read from the argument map itself, which is the same object
            // stored as flagParams above.
            AdLogger.log(MessageBuilder.appendPair(MessageBuilder.appendPair(new StringBuilder("getContentUrl："),
                    adVideoOptions.hasFlagParams() ? (String) ArgumentReader.read(sparseArray.get(8083), String.class, (Object) null) : "",
                    "getDevices："),
                    adVideoOptions.hasFlagParams() ? (String) ArgumentReader.read(sparseArray.get(8084), String.class, (Object) null) : "",
                    "getOriginType：").append(adVideoOptions.getPlayCount()).toString());
            AdLogger.log("getAdSubType：" + (adVideoOptions.hasFlagParams() ? ((Integer) ArgumentReader.read(adVideoOptions.flagParams.get(8094), Integer.class, 0)).intValue() : 0));
            Map extraMap = adVideoOptions.getExtraMap();
            Object value;
            String appSid;
            // Each extra-map lookup checks the value's type before casting, so a wrongly typed
            // entry logs the fallback; an Integer under this key logs "" rather than throwing.
            if (extraMap != null && (value = extraMap.get("key_baidu_appsid")) instanceof String) {
                appSid = (String) value;
            } else {
                appSid = "";
            }
            StringBuilder sb3 = MessageBuilder.appendPair(new StringBuilder("getBaiduAppSid："), appSid, "getBaiduDownloadAppConfirmPolicy：");
            extraMap = adVideoOptions.getExtraMap();
            int i;
            if (extraMap != null && (value = extraMap.get("key_baidu_down_app_config_policy")) instanceof Integer) {
                i = (Integer) value;
            } else {
                i = 0;
            }
            AdLogger.log(sb3.append(i).toString());
            extraMap = adVideoOptions.getExtraMap();
            boolean flag;
            if (extraMap != null && (value = extraMap.get("key_baidu_use_reward_countdown")) instanceof Boolean) {
                flag = (Boolean) value;
            } else {
                flag = false;
            }
            AdLogger.log("getBaiduUseRewardCountdown：" + flag);
            extraMap = adVideoOptions.getExtraMap();
            if (extraMap != null && (value = extraMap.get("key_baidu_show_dialog_on_skip")) instanceof Boolean) {
                flag = (Boolean) value;
            } else {
                flag = false;
            }
            AdLogger.log("getBaiduShowDialogOnSkip：" + flag);
            extraMap = adVideoOptions.getExtraMap();
            if (extraMap != null && (value = extraMap.get("key_baidu_cache_video_only_wifi")) instanceof Boolean) {
                flag = (Boolean) value;
            } else {
                flag = false;
            }
            AdLogger.log("getBaiduCacheVideoOnlyWifi：" + flag);
            extraMap = adVideoOptions.getExtraMap();
            AdLogger.log("getBaiduRequestParameters：" + (extraMap != null ? extraMap.get("key_baidu_request_parameters") : null));
            extraMap = adVideoOptions.getExtraMap();
            AdLogger.log("getBaiduNativeSmartOptStyleParams：" + (extraMap != null ? extraMap.get("key_baidu_native_smart_opt_style_params") : null));
            AdLogger.log("getGdtMinVideoDuration：" + adVideoOptions.getMinVideoDuration());
            AdLogger.log("getGdtMaxVideoDuration：" + adVideoOptions.getMaxVideoDuration());
            AdLogger.log("getGdtVideoOption：" + adVideoOptions.getVideoOption());
            extraMap = adVideoOptions.getExtraMap();
            AdLogger.log("getGdtDownAPPConfirmPolicy：" + (extraMap != null ? extraMap.get("key_gdt_down_app_config_policy") : null));
            extraMap = adVideoOptions.getExtraMap();
            AdLogger.log("getGdtNativeLogoParams：" + (extraMap != null ? extraMap.get("key_gdt_native_logo_params") : null));
            AdLogger.log("getAdLoadTimeOut：" + (adVideoOptions.basicParams != null ? ((Integer) ArgumentReader.read(adVideoOptions.basicParams.get(17), Integer.class, 3000)).intValue() : 3000));
            AdLogger.log("getShakeViewWidth：" + (adVideoOptions.mediaParams != null ? ((Float) ArgumentReader.read(adVideoOptions.mediaParams.get(8455), Float.class, Float.valueOf(0.0f))).floatValue() : 0.0f));
            AdLogger.log("getShakeViewHeight：" + (adVideoOptions.mediaParams != null ? ((Float) ArgumentReader.read(adVideoOptions.mediaParams.get(8456), Float.class, Float.valueOf(0.0f))).floatValue() : 0.0f));
            AdLogger.log("getAdloadSeq：" + (adVideoOptions.hasFlagParams() ? ((Integer) ArgumentReader.read(sparseArray.get(20), Integer.class, 0)).intValue() : 0));
            AdLogger.log("getAdUnitId：null");
            AdLogger.log("isSupportDeepLink：" + (adVideoOptions.hasFlagParams() ? ((Boolean) ArgumentReader.read(sparseArray.get(11), Boolean.class, false)).booleanValue() : false));
            AdLogger.log("getParams：" + (adVideoOptions.hasFlagParams() ? (Map) ArgumentReader.read(adVideoOptions.flagParams.get(8044), Map.class, (Object) null) : new HashMap()));
            AdLogger.log("---------  初始化adn sdk MediationAdSlotValueSet end ----");
        }
        // Assigned even when the input map was null, so getters after a failed parse see the empty
        // options rather than those of an earlier load.
        this.mSlotValueSet = adVideoOptions;
        // Without flag params the wrapped value is built from null; the methods below guard every
        // use of the field with a null check.
        this.mGmAdLoader = ObjectUnwrapper.wrap(adVideoOptions.hasFlagParams() ? ArgumentReader.read(adVideoOptions.flagParams.get(8011), Object.class, (Object) null) : null);
        Map extraMap = adVideoOptions.getExtraMap();
        // Only the exact, case-sensitive string "true" skips realLoader. A missing key, a
        // non-String value or "TRUE" all fall back to the empty string and take the realLoader
        // path.
        if (!TextUtils.equals(extraMap != null && (extraMap.get("bidding_token") instanceof String) ? (String) extraMap.get("bidding_token") : str, "true")) {
            realLoader(context, adVideoOptions);
        } else if (this.mGmAdLoader != null) {
            SparseArray<Object> sparseArray2 = new SparseArray<>();
            // Request id 8138 with a null result type; the adapter itself goes under key 8043.
            sparseArray2.put(-99999987, 8138);
            sparseArray2.put(-99999985, null);
            sparseArray2.put(8043, this);
            this.mGmAdLoader.apply(sparseArray2);
        }
    }

    /**
     * Reports a result in two steps: it hands the first function (unwrapped if it is an
     * ObjectUnwrapper) to the second under key 8035, then passes the second, also unwrapped, to
     * the list overload.
     */
    public void notifyAdSuccess(Function function, Function function2) {
        SparseArray sparseArray = new SparseArray<>();
        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8128, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(8035, function instanceof ObjectUnwrapper ? ((ObjectUnwrapper) function).value : function);
        // Runs even when mGmAdLoader is null, so a null function2 throws NullPointerException here
        // regardless of loader state.
        function2.apply(sparseArray);
        if (this.mGmAdLoader != null) {
            ArrayList<Object> listArrayList = new ArrayList<>();
            listArrayList.add(function2 instanceof ObjectUnwrapper ? ((ObjectUnwrapper) function2).value : function2);
            notifyAdSuccess(listArrayList);
        }
    }

    /**
     * Sends call id 8107 with the ads under key 8303 as a fresh list in which ObjectUnwrapper
     * elements are replaced by their values, e.g. [wrapped(a), b] becomes [a, b]. A null list
     * sends an empty list.
     */
    public void notifyAdSuccess(List<Object> list) {
        if (this.mGmAdLoader != null) {
            // -99999987 carries the call id, -99999985 the expected result type
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, 8107);
            sparseArray.put(-99999985, Object.class);
            ArrayList arrayList = new ArrayList<>();
            if (list != null) {
                for (Object next : list) {
                    boolean isWrapped = next instanceof ObjectUnwrapper;
                    if (isWrapped) {
                        next = ((ObjectUnwrapper) next).value;
                    }
                    arrayList.add(next);
                }
            }
            sparseArray.put(8303, arrayList);
            this.mGmAdLoader.apply(sparseArray);
        }
    }

    /**
     * Forwards a failure code and message under call id 8108; the second helper call receives the
     * code, keys 8014 and 8015 and the message. Nothing is sent without a loader.
     */
    public void notifyAdFailed(int i, String str) {
        if (this.mGmAdLoader != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8108, sparseArray, -99999987, -99999985, Void.class);
            com.umeng.commonsdk.fjWJDmy_2.SEBMZpnd(i, sparseArray, 8014, 8015, str);
            this.mGmAdLoader.apply(sparseArray);
        }
    }

    /**
     * Same shape as notifyAdFailed under call id 8112, with the ad, unwrapped if needed, added
     * under key 8303.
     */
    public void notifyAdCache(Function function, int i, String str) {
        if (this.mGmAdLoader != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8112, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8303, function instanceof ObjectUnwrapper ? ((ObjectUnwrapper) function).value : function);
            com.umeng.commonsdk.fjWJDmy_2.SEBMZpnd(i, sparseArray, 8014, 8015, str);
            this.mGmAdLoader.apply(sparseArray);
        }
    }

    /**
     * Because values returns null here, this returns null unless a subclass overrides values.
     */
    @Override
    public SparseArray<Object> get() {
        ValueSet values = values();
        if (values != null) {
            return values.sparseArray();
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    /**
     * Bridge entry point: converts the ValueSet to a SparseArray and routes it through
     * applyFunction, so a call with id 8241 starts a load.
     */
    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        return applyFunction(i, SparseArrayConverter.convert(valueSet), cls);
    }

    /**
     * Asks the loader with call id 8127 and wraps whatever it returns; null when no loader is set.
     */
    public Function<SparseArray<Object>, Object> getGMBridge() {
        if (this.mGmAdLoader != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8127, sparseArray, -99999987, -99999985, Object.class);
            return ObjectUnwrapper.wrap(this.mGmAdLoader.apply(sparseArray));
        }
        return null;
    }

    /**
     * This and the next two queries send call ids 8136, 8110 and 8141. A missing loader or a null
     * answer yields false, while an answer that is not a Boolean throws ClassCastException at the
     * cast.
     */
    public boolean isServerBidding() {
        Boolean bool;
        if (this.mGmAdLoader != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8136, sparseArray, -99999987, -99999985, Boolean.class);
            bool = (Boolean) this.mGmAdLoader.apply(sparseArray);
        } else {
            bool = null;
        }
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    public boolean isClientBidding() {
        Boolean bool;
        if (this.mGmAdLoader != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8110, sparseArray, -99999987, -99999985, Boolean.class);
            bool = (Boolean) this.mGmAdLoader.apply(sparseArray);
        } else {
            bool = null;
        }
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    public boolean isMultiBidding() {
        Boolean bool;
        if (this.mGmAdLoader != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8141, sparseArray, -99999987, -99999985, Boolean.class);
            bool = (Boolean) this.mGmAdLoader.apply(sparseArray);
        } else {
            bool = null;
        }
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    /**
     * Without a loader this returns an empty string, but a loader answering null for call id 8137
     * makes it return null.
     */
    public String getAdm() {
        if (this.mGmAdLoader != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8137, sparseArray, -99999987, -99999985, String.class);
            return (String) this.mGmAdLoader.apply(sparseArray);
        }
        return "";
    }

    /**
     * Call id 8226; both a missing loader and a null answer give 0.
     */
    public int getBiddingType() {
        Integer num;
        if (this.mGmAdLoader != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8226, sparseArray, -99999987, -99999985, Integer.class);
            num = (Integer) this.mGmAdLoader.apply(sparseArray);
        } else {
            num = null;
        }
        if (num == null) {
            return 0;
        }
        return num.intValue();
    }

    /**
     * Call id 8210; both a missing loader and a null answer give false.
     */
    public boolean hasNotifyFail() {
        Boolean bool;
        if (this.mGmAdLoader != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8210, sparseArray, -99999987, -99999985, Boolean.class);
            bool = (Boolean) this.mGmAdLoader.apply(sparseArray);
        } else {
            bool = null;
        }
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }

    /**
     * Reads key 8445 of the media params; false before any load or when the media params or the
     * key are absent.
     */
    public boolean getSplashShakeButton() {
        boolean result = false;
        if (this.mSlotValueSet == null) {
            return false;
        }
        SparseArray sparseArray = this.mSlotValueSet.mediaParams;
        if (sparseArray != null) {
            result = ((Boolean) ArgumentReader.read(sparseArray.get(8445), Boolean.class, false)).booleanValue();
        }
        return result;
    }

    /**
     * Reads key 8446 of the media params with the same false fallbacks as getSplashShakeButton.
     */
    public boolean isSplashPreLoad() {
        boolean result = false;
        if (this.mSlotValueSet == null) {
            return false;
        }
        SparseArray sparseArray = this.mSlotValueSet.mediaParams;
        if (sparseArray != null) {
            result = ((Boolean) ArgumentReader.read(sparseArray.get(8446), Boolean.class, false)).booleanValue();
        }
        return result;
    }

    /**
     * Key 17 of the basic params in milliseconds as stored; before any load, without basic params
     * or without the key, the result is 3000.
     */
    public int getLoadTimeOut() {
        int i = 3000;
        if (this.mSlotValueSet == null) {
            return 3000;
        }
        SparseArray sparseArray = this.mSlotValueSet.basicParams;
        if (sparseArray != null) {
            i = ((Integer) ArgumentReader.read(sparseArray.get(17), Integer.class, 3000)).intValue();
        }
        return i;
    }

    /**
     * Key 4 of the flag params, or null when no load has run or the options carry no flag params.
     */
    public String getRitId() {
        AdVideoOptions adVideoOptions = this.mSlotValueSet;
        if (adVideoOptions == null || !adVideoOptions.hasFlagParams()) {
            return null;
        }
        return (String) ArgumentReader.read(adVideoOptions.flagParams.get(4), String.class, (Object) null);
    }

    /**
     * Both this and getOriginType delegate to the stored options, returning null or 0 before any
     * load.
     */
    public String getAdnId() {
        AdVideoOptions adVideoOptions = this.mSlotValueSet;
        if (adVideoOptions != null) {
            return adVideoOptions.getUrl();
        }
        return null;
    }

    public int getOriginType() {
        AdVideoOptions adVideoOptions = this.mSlotValueSet;
        if (adVideoOptions != null) {
            return adVideoOptions.getPlayCount();
        }
        return 0;
    }

    /**
     * Detaches a view only when its parent is a ViewGroup; a null view or other parent type is
     * left alone, and any exception from removeView is printed and swallowed.
     */
    public void removeSelfFromParent(View view) {
        if (view != null) {
            try {
                ViewParent parent = view.getParent();
                if (parent != null && (parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    // Reads the mOriginActivity field declared somewhere in the activity's class hierarchy
    public Activity getOriginActivity(Activity activity) {
        Field field;
        Object obj;
        Activity activity2 = null;
        if (activity == null) {
            return null;
        }
        try {
            Class<?> cls = activity.getClass();
            // Walks from the runtime class up through its superclasses and stops at the first
            // class that declares the field, so a subclass's field of that name shadows one in a
            // parent; reaching a null superclass means no class declared it.
            while (true) {
                if (cls == null) {
                    field = null;
                    break;
                }
                try {
                    field = cls.getDeclaredField("mOriginActivity");
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                } catch (NoSuchFieldException unused) {
                    cls = cls.getSuperclass();
                    continue;
                }
                break;
            }
            // Reaching here with a null field, or with a null activity earlier, gives a null
            // result instead of an exception.
            if (field != null) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                obj = field.get(activity);
            } else {
                obj = null;
            }
            // A field value that is not an Activity throws ClassCastException, and that, like a
            // reflection access failure, is caught below and turned into null.
            return (Activity) obj;
        } catch (Throwable unused2) {
            return activity2;
        }
    }
}
