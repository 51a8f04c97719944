/*
 * Base for an ad-network adapter: it receives a load request as a keyed SparseArray, unpacks it
 * into a MediationAdSlotValueSet, and reports back through a Function taken from that request.
 * load is the entry point, reached directly or through applyFunction with code 8241. It stores the
 * slot set in mSlotValueSet and the wrapped callback in mGmAdLoader. It then either hands control
 * to a subclass's realLoader or, when the extra map's "bidding_token" entry is "true", sends this
 * object back over the callback instead. Notify and query methods fill a request array and apply
 * mGmAdLoader; with that field null, most do nothing or return a default, so they only take effect
 * once load has set it.
 */
package adapter.init;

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

import app.ads.util.AdUtils;
import bridge.AdapterBase;
import bridge.AdCallbackWrapper;
import bridge.SparseArrays;
import slot.MediationAdSlotValueSet;
import util.ObjectCast;

/**
 * Subclasses supply realLoader. The Bridge methods let the host call in with integer codes, and
 * subclasses override callFunction to answer them.
 */
public abstract class MediationAdLoader extends AdapterBase implements Bridge {
    public static final String TAG = "TTMediationSDK";
    /**
     * Assigned by load and null until then, in which case getAdnId, getRitId and the extras
     * readers return their fixed defaults.
     */
    public MediationAdSlotValueSet mSlotValueSet;
    /**
     * Wrapped from entry 8011 of the top-level request in load; the query and notify methods below
     * test it for null before applying it.
     */
    public Function<SparseArray<Object>, Object> mGmAdLoader;

    /**
     * Unlike the other notify methods, the first request (8128, unwrapped function under 8035)
     * goes to function2 itself and runs even when mGmAdLoader is null, so function2 must not be
     * null. Afterwards, only if a callback exists, function2 is reported as the single loaded ad
     * through notifyAdSuccess(List).
     */
    public void notifyAdSuccess(Function function, Function function2) {
        SparseArray sparseArray = new SparseArray();
        // The result type is Void, so the return value of function2.apply is not used.
        sparseArray.put(-99999987, 8128);
        sparseArray.put(-99999985, Void.class);
        // An AdCallbackWrapper is replaced by its inner value so the receiver sees the wrapped
        // object rather than the wrapper.
        sparseArray.put(8035, function instanceof AdCallbackWrapper ? ((AdCallbackWrapper) function).value : function);
        function2.apply(sparseArray);
        if (this.mGmAdLoader != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(function2 instanceof AdCallbackWrapper ? ((AdCallbackWrapper) function2).value : function2);
            notifyAdSuccess(arrayList);
        }
    }

    /**
     * Boolean query with request 8210; a null reply and a missing callback both yield false.
     */
    public boolean hasNotifyFail() {
        if (this.mGmAdLoader != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 8210);
            sparseArray.put(-99999985, Boolean.class);
            // A reply of any type other than Boolean would throw ClassCastException at this cast;
            // the same holds for the other Boolean and Integer queries.
            Boolean bool = (Boolean) this.mGmAdLoader.apply(sparseArray);
            return bool != null ? bool.booleanValue() : false;
        }
        return false;
    }

    /**
     * Each element is unwrapped before sending, so a list [wrapperA, b] goes out as [A's inner
     * value, b]; a null list sends an empty list rather than null.
     */
    public void notifyAdSuccess(List<Object> list) {
        if (this.mGmAdLoader != null) {
            // -99999987 carries the request id, -99999985 the expected result type
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 8107);
            sparseArray.put(-99999985, Object.class);
            ArrayList arrayList = new ArrayList();
            if (list != null) {
                for (Object obj : list) {
                    if (obj instanceof AdCallbackWrapper) {
                        obj = ((AdCallbackWrapper) obj).value;
                    }
                    arrayList.add(obj);
                }
            }
            // A fresh list is sent under 8303, so later changes to the caller's list do not reach
            // the receiver.
            sparseArray.put(8303, arrayList);
            this.mGmAdLoader.apply(sparseArray);
        }
    }

    /**
     * Error code goes under 8014 and message under 8015; notifyAdCache uses the same two keys.
     */
    public void notifyAdFailed(int i, String str) {
        if (this.mGmAdLoader != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 8108);
            sparseArray.put(-99999985, Void.class);
            sparseArray.put(8014, i);
            sparseArray.put(8015, str);
            this.mGmAdLoader.apply(sparseArray);
        }
    }

    /**
     * The unwrapped ad goes under 8303, the key notifyAdSuccess(List) uses for its list, alongside
     * the code and message.
     */
    public void notifyAdCache(Function function, int i, String str) {
        if (this.mGmAdLoader != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 8112);
            sparseArray.put(-99999985, Void.class);
            sparseArray.put(8303, function instanceof AdCallbackWrapper ? ((AdCallbackWrapper) function).value : function);
            sparseArray.put(8014, i);
            sparseArray.put(8015, str);
            this.mGmAdLoader.apply(sparseArray);
        }
    }

    /**
     * Fetches an object with request 8127 and passes it through AdCallbackWrapper.wrap so it can
     * be applied like mGmAdLoader; with no callback the result is null.
     */
    public Function<SparseArray<Object>, Object> getGMBridge() {
        if (this.mGmAdLoader != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 8127);
            sparseArray.put(-99999985, Object.class);
            Object apply = this.mGmAdLoader.apply(sparseArray);
            return AdCallbackWrapper.wrap(apply);
        }
        return null;
    }

    /**
     * Same Boolean query pattern as hasNotifyFail, with request 8141.
     */
    public boolean isMultiBidding() {
        if (this.mGmAdLoader != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 8141);
            sparseArray.put(-99999985, Boolean.class);
            Boolean bool = (Boolean) this.mGmAdLoader.apply(sparseArray);
            return bool != null ? bool.booleanValue() : false;
        }
        return false;
    }

    /**
     * Integer query with request 8226; 0 comes back both for a null reply and for a missing
     * callback, so callers cannot tell these apart from a real 0.
     */
    public int getBiddingType() {
        if (this.mGmAdLoader != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 8226);
            sparseArray.put(-99999985, Integer.class);
            Integer num = (Integer) this.mGmAdLoader.apply(sparseArray);
            if (num == null) {
                return 0;
            }
            return num.intValue();
        }
        return 0;
    }

    /**
     * Same Boolean query pattern, with request 8136.
     */
    public boolean isServerBidding() {
        if (this.mGmAdLoader != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 8136);
            sparseArray.put(-99999985, Boolean.class);
            Boolean bool = (Boolean) this.mGmAdLoader.apply(sparseArray);
            return bool != null ? bool.booleanValue() : false;
        }
        return false;
    }

    /**
     * The reply is returned as cast, so it can be null, while a missing callback yields the empty
     * string.
     */
    public String getAdm() {
        if (this.mGmAdLoader != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 8137);
            sparseArray.put(-99999985, String.class);
            return (String) this.mGmAdLoader.apply(sparseArray);
        }
        return "";
    }

    /**
     * Same Boolean query pattern, with request 8110.
     */
    public boolean isClientBidding() {
        if (this.mGmAdLoader != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 8110);
            sparseArray.put(-99999985, Boolean.class);
            Boolean bool = (Boolean) this.mGmAdLoader.apply(sparseArray);
            return bool != null ? bool.booleanValue() : false;
        }
        return false;
    }

    /**
     * Delegates to the slot set; null before load.
     */
    public String getAdnId() {
        if (this.mSlotValueSet != null) {
            return this.mSlotValueSet.getAdnId();
        }
        return null;
    }

    /**
     * Reads key 8445 from the extras level (the 8443 array built in load), with false given to
     * ObjectCast.cast as the default.
     */
    public boolean getSplashShakeButton() {
        if (this.mSlotValueSet != null) {
            SparseArray extras = this.mSlotValueSet.extras;
            if (extras != null) {
                return ((Boolean) ObjectCast.cast(extras.get(8445), Boolean.class, false)).booleanValue();
            }
        }
        return false;
    }

    /**
     * Same lookup as getSplashShakeButton, at key 8446.
     */
    public boolean isSplashPreLoad() {
        if (this.mSlotValueSet != null) {
            SparseArray extras = this.mSlotValueSet.extras;
            if (extras != null) {
                return ((Boolean) ObjectCast.cast(extras.get(8446), Boolean.class, false)).booleanValue();
            }
        }
        return false;
    }

    /**
     * Reads key 17 from extraSet, not extras; 3000 is returned without a slot set or extraSet, and
     * is also the cast default.
     */
    public int getLoadTimeOut() {
        if (this.mSlotValueSet != null) {
            SparseArray extraSet = this.mSlotValueSet.extraSet;
            if (extraSet != null) {
                return ((Integer) ObjectCast.cast(extraSet.get(17), Integer.class, 3000)).intValue();
            }
            return 3000;
        }
        return 3000;
    }

    /**
     * 0 before load; otherwise the slot set decides.
     */
    public int getOriginType() {
        if (this.mSlotValueSet != null) {
            return this.mSlotValueSet.getOriginType();
        }
        return 0;
    }

    /**
     * hasValues() is checked before reading key 4 of the top-level values; load logs the same key
     * as the rit id.
     */
    public String getRitId() {
        if (this.mSlotValueSet != null && this.mSlotValueSet.hasValues()) {
            return (String) ObjectCast.cast(this.mSlotValueSet.values.get(4), String.class, null);
        }
        return null;
    }

    /**
     * Returns the value of a field named mOriginActivity declared on the activity's class or a
     * superclass, or null when no class declares it, the field holds null, or any step throws,
     * including a ClassCastException when the field holds a non-Activity.
     */
    public Activity getOriginActivity(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // Walk up the class hierarchy looking for the wrapped origin activity
            Field field = null;
            Class<?> cls = activity.getClass();
            // getDeclaredField only sees one class's own fields, so the loop climbs with
            // getSuperclass until the field is found or the chain ends at null.
            while (true) {
                if (cls == null) {
                    break;
                }
                try {
                    field = cls.getDeclaredField("mOriginActivity");
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    break;
                } catch (NoSuchFieldException e) {
                    cls = cls.getSuperclass();
                }
            }
            Object obj = null;
            // field is still null here when no class in the chain declares it, leaving obj null.
            if (field != null) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                obj = field.get(activity);
            }
            return (Activity) obj;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Final, so subclasses get control only through realLoader. A null sparseArray skips unpacking
     * and logging; the empty slot set is still stored and goes on to the bidding check and
     * realLoader.
     */
    public final void load(Context context, SparseArray<Object> sparseArray) {
        String str = "";
        MediationAdSlotValueSet mediationAdSlotValueSet = new MediationAdSlotValueSet();
        if (sparseArray != null) {
            mediationAdSlotValueSet.values = sparseArray;
            // Extra parameters may sit under 8090 then 8089, or directly under 8089 at the top
            // level; either way extraSet is the 8089 level and extras the 8443 level inside it.
            SparseArray sparseArray2 = SparseArrays.toSparseArray(ObjectCast.cast(sparseArray.get(8090), Object.class, null));
            if (sparseArray2 != null) {
                SparseArray<Object> sparseArray3 = SparseArrays.toSparseArray(ObjectCast.cast(sparseArray2.get(8089), Object.class, null));
                // extraSet is assigned even when null, while extras is only assigned when extraSet
                // exists.
                mediationAdSlotValueSet.extraSet = sparseArray3;
                if (sparseArray3 != null) {
                    SparseArray sparseArray4 = SparseArrays.toSparseArray(ObjectCast.cast(sparseArray3.get(8443), Object.class, null));
                    mediationAdSlotValueSet.extras = sparseArray4;
                }
            } else {
                SparseArray<Object> sparseArray5 = SparseArrays.toSparseArray(ObjectCast.cast(sparseArray.get(8089), Object.class, null));
                mediationAdSlotValueSet.extraSet = sparseArray5;
                if (sparseArray5 != null) {
                    SparseArray sparseArray6 = SparseArrays.toSparseArray(ObjectCast.cast(sparseArray5.get(8443), Object.class, null));
                    mediationAdSlotValueSet.extras = sparseArray6;
                }
            }
            // From here to the closing marker the lines only build log messages from the parsed
            // set; the assignments that drive loading come after them.
            AdUtils.logWarning("---------  sdk MediationAdSlotValueSet start ----");
            AdUtils.logWarning("getAdLoaderCallback：" + (mediationAdSlotValueSet.hasValues() ? ObjectCast.cast(mediationAdSlotValueSet.values.get(8011), Object.class, null) : null));
            AdUtils.logWarning("getADNId：" + mediationAdSlotValueSet.getAdnId());
            AdUtils.logWarning("getRitId：" + (mediationAdSlotValueSet.hasValues() ? (String) ObjectCast.cast(mediationAdSlotValueSet.values.get(4), String.class, null) : null) + "getUserId：" + (mediationAdSlotValueSet.extraSet != null ? (String) ObjectCast.cast(mediationAdSlotValueSet.extraSet.get(15), String.class, null) : str) + "getAdCount：" + mediationAdSlotValueSet.getAdCount());
            AdUtils.logWarning("getWidth：" + mediationAdSlotValueSet.getWidth());
            AdUtils.logWarning("getHeight：" + mediationAdSlotValueSet.getHeight());
            AdUtils.logWarning("getExpressWidth：" + mediationAdSlotValueSet.getExpressWidth());
            AdUtils.logWarning("getExpressHeight：" + (mediationAdSlotValueSet.extraSet != null ? ((Float) ObjectCast.cast(mediationAdSlotValueSet.extraSet.get(9), Float.class, Float.valueOf(0.0f))).floatValue() : 0.0f));
            StringBuilder sb = new StringBuilder();
            sb.append("isMuted：");
            sb.append(mediationAdSlotValueSet.isMuted());
            AdUtils.logWarning(sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("isSplashShakeButton：");
            sb2.append(mediationAdSlotValueSet.extras != null ? ((Boolean) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8445), Boolean.class, false)).booleanValue() : false);
            AdUtils.logWarning(sb2.toString());
            StringBuilder sb3 = new StringBuilder();
            sb3.append("isSplashPreLoad：");
            sb3.append(mediationAdSlotValueSet.extras != null ? ((Boolean) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8446), Boolean.class, false)).booleanValue() : false);
            AdUtils.logWarning(sb3.toString());
            AdUtils.logWarning("getVolume：" + (mediationAdSlotValueSet.extras != null ? ((Float) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8447), Float.class, Float.valueOf(0.0f))).floatValue() : 1.0f));
            StringBuilder sb4 = new StringBuilder();
            sb4.append("isUseSurfaceView：");
            sb4.append(mediationAdSlotValueSet.extras != null ? ((Boolean) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8448), Boolean.class, false)).booleanValue() : false);
            AdUtils.logWarning(sb4.toString());
            AdUtils.logWarning("getExtraObject：" + mediationAdSlotValueSet.getExtraMap());
            StringBuilder sb5 = new StringBuilder();
            sb5.append("isBidNotify：");
            sb5.append(mediationAdSlotValueSet.extras != null ? ((Boolean) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8450), Boolean.class, false)).booleanValue() : false);
            AdUtils.logWarning(sb5.toString());
            StringBuilder sb6 = new StringBuilder();
            sb6.append("getScenarioId：");
            sb6.append(mediationAdSlotValueSet.extras != null ? (String) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8451), String.class, null) : "");
            sb6.append("getRewardName：");
            sb6.append(mediationAdSlotValueSet.extras != null ? (String) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8452), String.class, null) : "");
            sb6.append("getRewardAmount：");
            sb6.append(mediationAdSlotValueSet.extras != null ? ((Integer) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8453), Integer.class, 0)).intValue() : 0);
            AdUtils.logWarning(sb6.toString());
            StringBuilder sb7 = new StringBuilder();
            sb7.append("isAllowShowCloseBtn：");
            sb7.append(mediationAdSlotValueSet.extras != null ? ((Boolean) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8454), Boolean.class, false)).booleanValue() : false);
            AdUtils.logWarning(sb7.toString());
            AdUtils.logWarning("isExpress：" + mediationAdSlotValueSet.isExpress());
            AdUtils.logWarning("getOrientation：" + mediationAdSlotValueSet.getOrientation());
            // These entries are read from the sparseArray argument, which is the same object as
            // values at this point.
            AdUtils.logWarning("getContentUrl：" + (mediationAdSlotValueSet.hasValues() ? (String) ObjectCast.cast(sparseArray.get(8083), String.class, null) : "") + "getDevices：" + (mediationAdSlotValueSet.hasValues() ? (String) ObjectCast.cast(sparseArray.get(8084), String.class, null) : "") + "getOriginType：" + mediationAdSlotValueSet.getOriginType());
            AdUtils.logWarning("getAdSubType：" + (mediationAdSlotValueSet.hasValues() ? ((Integer) ObjectCast.cast(mediationAdSlotValueSet.values.get(8094), Integer.class, 0)).intValue() : 0));
            AdUtils.logWarning("getBaiduAppSid：" + ((mediationAdSlotValueSet.getExtraMap() == null || !(mediationAdSlotValueSet.getExtraMap().get("key_baidu_appsid") instanceof String)) ? str : (String) mediationAdSlotValueSet.getExtraMap().get("key_baidu_appsid")) + "getBaiduDownloadAppConfirmPolicy：" + ((mediationAdSlotValueSet.getExtraMap() == null || !(mediationAdSlotValueSet.getExtraMap().get("key_baidu_down_app_config_policy") instanceof Integer)) ? 0 : ((Integer) mediationAdSlotValueSet.getExtraMap().get("key_baidu_down_app_config_policy")).intValue()));
            AdUtils.logWarning("getBaiduUseRewardCountdown：" + ((mediationAdSlotValueSet.getExtraMap() == null || !(mediationAdSlotValueSet.getExtraMap().get("key_baidu_use_reward_countdown") instanceof Boolean)) ? false : ((Boolean) mediationAdSlotValueSet.getExtraMap().get("key_baidu_use_reward_countdown")).booleanValue()));
            AdUtils.logWarning("getBaiduShowDialogOnSkip：" + ((mediationAdSlotValueSet.getExtraMap() == null || !(mediationAdSlotValueSet.getExtraMap().get("key_baidu_show_dialog_on_skip") instanceof Boolean)) ? false : ((Boolean) mediationAdSlotValueSet.getExtraMap().get("key_baidu_show_dialog_on_skip")).booleanValue()));
            AdUtils.logWarning("getBaiduCacheVideoOnlyWifi：" + ((mediationAdSlotValueSet.getExtraMap() == null || !(mediationAdSlotValueSet.getExtraMap().get("key_baidu_cache_video_only_wifi") instanceof Boolean)) ? false : ((Boolean) mediationAdSlotValueSet.getExtraMap().get("key_baidu_cache_video_only_wifi")).booleanValue()));
            AdUtils.logWarning("getBaiduRequestParameters：" + (mediationAdSlotValueSet.getExtraMap() != null ? mediationAdSlotValueSet.getExtraMap().get("key_baidu_request_parameters") : null));
            AdUtils.logWarning("getBaiduNativeSmartOptStyleParams：" + (mediationAdSlotValueSet.getExtraMap() != null ? mediationAdSlotValueSet.getExtraMap().get("key_baidu_native_smart_opt_style_params") : null));
            AdUtils.logWarning("getGdtMinVideoDuration：" + ((mediationAdSlotValueSet.getExtraMap() == null || !(mediationAdSlotValueSet.getExtraMap().get("key_gdt_min_video_duration") instanceof Integer)) ? 0 : ((Integer) mediationAdSlotValueSet.getExtraMap().get("key_gdt_min_video_duration")).intValue()));
            AdUtils.logWarning("getGdtMaxVideoDuration：" + ((mediationAdSlotValueSet.getExtraMap() == null || !(mediationAdSlotValueSet.getExtraMap().get("key_gdt_max_video_duration") instanceof Integer)) ? 0 : ((Integer) mediationAdSlotValueSet.getExtraMap().get("key_gdt_max_video_duration")).intValue()));
            AdUtils.logWarning("getGdtVideoOption：" + (mediationAdSlotValueSet.getExtraMap() != null ? mediationAdSlotValueSet.getExtraMap().get("key_gdt_video_option") : null));
            AdUtils.logWarning("getGdtDownAPPConfirmPolicy：" + (mediationAdSlotValueSet.getExtraMap() != null ? mediationAdSlotValueSet.getExtraMap().get("key_gdt_down_app_config_policy") : null));
            AdUtils.logWarning("getGdtNativeLogoParams：" + (mediationAdSlotValueSet.getExtraMap() != null ? mediationAdSlotValueSet.getExtraMap().get("key_gdt_native_logo_params") : null));
            AdUtils.logWarning("getAdLoadTimeOut：" + (mediationAdSlotValueSet.extraSet != null ? ((Integer) ObjectCast.cast(mediationAdSlotValueSet.extraSet.get(17), Integer.class, 3000)).intValue() : 3000));
            AdUtils.logWarning("getShakeViewWidth：" + (mediationAdSlotValueSet.extras != null ? ((Float) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8455), Float.class, Float.valueOf(0.0f))).floatValue() : 0.0f));
            AdUtils.logWarning("getShakeViewHeight：" + (mediationAdSlotValueSet.extras != null ? ((Float) ObjectCast.cast(mediationAdSlotValueSet.extras.get(8456), Float.class, Float.valueOf(0.0f))).floatValue() : 0.0f));
            AdUtils.logWarning("getAdloadSeq：" + (mediationAdSlotValueSet.hasValues() ? ((Integer) ObjectCast.cast(sparseArray.get(20), Integer.class, 0)).intValue() : 0));
            AdUtils.logWarning("getAdUnitId：null");
            AdUtils.logWarning("isSupportDeepLink：" + (mediationAdSlotValueSet.hasValues() ? ((Boolean) ObjectCast.cast(sparseArray.get(11), Boolean.class, false)).booleanValue() : false));
            AdUtils.logWarning("getParams：" + (mediationAdSlotValueSet.hasValues() ? (Map) ObjectCast.cast(sparseArray.get(8044), Map.class, null) : new HashMap()));
            AdUtils.logWarning("---------  初始化adn sdk MediationAdSlotValueSet end ----");
        }
        // Both fields are set before either branch below, so realLoader and any callback reached
        // on the bidding path can already use the notify and query methods.
        this.mSlotValueSet = mediationAdSlotValueSet;
        // Entry 8011 of the top-level values is the callback source, the same entry logged above
        // as the loader callback.
        this.mGmAdLoader = AdCallbackWrapper.wrap(mediationAdSlotValueSet.hasValues() ? ObjectCast.cast(mediationAdSlotValueSet.values.get(8011), Object.class, null) : null);
        // Only a "bidding_token" entry equal to the String "true" takes this branch; a missing
        // map, a missing entry, a non-String value or any other string compares "" or that string
        // against "true" and falls through to realLoader.
        if (TextUtils.equals(mediationAdSlotValueSet.getExtraMap() != null ? (mediationAdSlotValueSet.getExtraMap().get("bidding_token") instanceof String) ? (String) mediationAdSlotValueSet.getExtraMap().get("bidding_token") : str : str, "true")) {
            if (this.mGmAdLoader != null) {
                // Request 8138 hands this adapter itself to the callback under key 8043, and
                // realLoader is not called on this path; with no callback the method simply
                // returns.
                SparseArray sparseArray7 = new SparseArray();
                sparseArray7.put(-99999987, 8138);
                sparseArray7.put(-99999985, null);
                sparseArray7.put(8043, this);
                this.mGmAdLoader.apply(sparseArray7);
                return;
            }
            return;
        }
        realLoader(context, mediationAdSlotValueSet);
    }

    public abstract void realLoader(Context context, MediationAdSlotValueSet mediationAdSlotValueSet);

    /**
     * Detaches the view only when its parent is a ViewGroup; null views are ignored and exceptions
     * from removeView are printed and swallowed.
     */
    public void removeSelfFromParent(View view) {
        if (view != null) {
            try {
                ViewParent parent = view.getParent();
                if (parent != null && (parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null, so get() below also returns null unless a subclass overrides this.
     */
    @Override
    public ValueSet values() {
        return null;
    }

    /**
     * Code 8241 first runs load with the Context under 8009 and the request under 8424 converted
     * by SparseArrays.toSparseArray; afterwards every code, 8241 included, goes on to
     * callFunction, whose result is returned.
     */
    @Override
    public <T> T applyFunction(int i, SparseArray<Object> sparseArray, Class<T> cls) {
        if (i == 8241) {
            Context context = (Context) ObjectCast.cast(sparseArray.get(8009), Context.class, null);
            Object cast = ObjectCast.cast(sparseArray.get(8424), Object.class, null);
            load(context, SparseArrays.toSparseArray(cast));
        }
        return callFunction(i, sparseArray, cls);
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        return applyFunction(i, SparseArrays.toSparseArray(valueSet), cls);
    }

    /**
     * Answers null for every code; subclasses override to respond, and for 8241 this runs only
     * after load has returned.
     */
    public <T> T callFunction(int i, SparseArray<Object> sparseArray, Class<T> cls) {
        return null;
    }

    /**
     * Exposes values() as a SparseArray, or null when values() is null.
     */
    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public SparseArray<Object> get() {
        ValueSet values = values();
        if (values != null) {
            return values.sparseArray();
        }
        return null;
    }
}
