/*
 * Reads typed ad settings from three sparse arrays keyed by integers, passing each raw entry to
 * readValue with a target type and a fallback. A null array gives zero, false or null without
 * calling readValue, and objectFields must also be non-empty. The Baidu getters look up string
 * keys in the map from getParameters.
 */
package ad.config;

import android.util.SparseArray;

import static values.ValueReader.readValue;

import java.util.Map;

/** Typed accessors over config values stored in sparse arrays under numeric keys. */
public final class AdConfig {

    /**
     * Backs getType and getChannel.
     */
    public SparseArray intFields;
    /**
     * Backs getDelay and getTitle, which are guarded by hasValues rather than a plain null check.
     */
    public SparseArray objectFields;
    /**
     * Backs the parameter map, the autoplay and skippable flags, the scale and the rate.
     */
    public SparseArray extraFields;

    public final int getDelay() {
        return hasValues() ? ((Integer)readValue(objectFields.get(8085), Integer.class, Integer.valueOf(0))).intValue() : 0;
    }

    public final int getType() {
        return intFields != null ? ((Integer)readValue(intFields.get(8), Integer.class, Integer.valueOf(0))).intValue() : 0;
    }

    public final int getChannel() {
        return intFields != null ? ((Integer)readValue(intFields.get(7), Integer.class, Integer.valueOf(0))).intValue() : 0;
    }

    public final Map getParameters() {
        return extraFields != null ? (Map)readValue(extraFields.get(8449), Map.class, null) : null;
    }

    public final boolean isAutoPlay() {
        return extraFields != null ? (boolean) readValue(extraFields.get(8450), Boolean.class, Boolean.valueOf(false)) : false;
    }

    public final boolean isSkippable() {
        return extraFields != null ? (boolean) readValue(extraFields.get(8444), Boolean.class, Boolean.valueOf(false)) : false;
    }

    public final String getTitle() {
        return hasValues() ? (String) readValue(objectFields.get(8007), String.class, null) : null;
    }

    /**
     * An allocated but empty objectFields counts as having no values, so getDelay returns 0 and
     * getTitle returns null.
     */
    public final boolean hasValues() {
        return objectFields != null && objectFields.size() > 0;
    }

    public final float getScale() {
        return extraFields != null ? ((Float) readValue(extraFields.get(8456), Float.class, Float.valueOf(0F))).floatValue() : 0F;
    }

    public final float getRate() {
        return extraFields != null ? ((Float) readValue(this.extraFields.get(8455), Float.class, Float.valueOf(0F))).floatValue() : 0F;
    }

    /** The adapter init log's name for {@link #getBaiduAppId()} (the value is the Baidu app sid). */
    public final String getBaiduAppSid() {
        return getBaiduAppId();
    }

    /**
     * Returns the empty string, not null, when the map is absent or the entry is missing or not a
     * String. For example, an Integer entry also gives an empty string.
     */
    public final String getBaiduAppId() {
        String appId = "";
        Map parameters = getParameters();
        if (parameters != null) {
            Object value = parameters.get("key_baidu_appsid");
            if (value instanceof String) {
                appId = (String) value;
            }
        }
        return appId;
    }

    /**
     * Returns the raw entry with no type check, so the caller must cast it.
     */
    public final Object getRequestParameters() {
        Map parameters = getParameters();
        return parameters != null ? parameters.get("key_baidu_request_parameters") : null;
    }

    /**
     * Only a Boolean entry is honoured; a String such as "true" leaves the result false.
     */
    public final boolean isCacheVideoOnlyWifi() {
        boolean only = false;
        Map parameters = getParameters();
        if (parameters != null) {
            Object value = parameters.get("key_baidu_cache_video_only_wifi");
            if (value instanceof Boolean) {
                only = (boolean) value;
            }
        }
        return only;
    }

}
