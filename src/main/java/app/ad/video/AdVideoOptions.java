/*
 * Reads ad video settings out of three SparseArray containers, each keyed by fixed integer ids,
 * and turns each entry into a typed value with a fallback. Flag reads first check hasFlagParams,
 * while basic and media reads only check for null. The duration and video-option reads go one
 * level deeper: getExtraMap pulls a Map out of the media container, and they look up string keys
 * in it.
 */
package app.ad.video;

import android.util.SparseArray;

import java.util.Map;

import util.ArgumentReader;

public final class AdVideoOptions {

    /**
     * These are public and read directly by the getters, so they must be filled before any getter
     * runs; a null container makes each getter that reads it return its fallback.
     */
    public SparseArray basicParams;
    public SparseArray flagParams;
    public SparseArray mediaParams;

    /**
     * 广点通
     * 获取广告最小时长
     */
    public final int getMinVideoDuration() {
        Map extraMap = getExtraMap();
        if (extraMap != null) {
            Object obj = extraMap.get("key_gdt_min_video_duration");
            // Only a boxed Integer counts here; a Long or String under this key falls through to
            // 0, as does a missing extra map.
            if (obj instanceof Integer) {
                return ((Integer) obj).intValue();
            }
        }
        return 0;
    }

    /**
     * 广点通
     * 获取广告最大时长
     */
    public final int getMaxVideoDuration() {
        Map extraMap = getExtraMap();
        if (extraMap != null) {
            Object obj = extraMap.get("key_gdt_max_video_duration");
            if (obj instanceof Integer) {
                return ((Integer) obj).intValue();
            }
        }
        return 0;
    }

    public final String getBasicString() {
        // Returns "" only when basicParams is null; when the container is present, the default
        // passed to castOrDefault is null rather than "".
        String str = "";
        if (basicParams != null) {
            str = (String) ArgumentReader.castOrDefault(basicParams.get(15), String.class, null);
        }
        return str;
    }

    public final String getUrl() {
        if (hasFlagParams()) {
            // An empty flagParams is treated like a null one, so this returns null without reading
            // key 8007.
            return (String) ArgumentReader.castOrDefault(flagParams.get(8007), String.class, null);
        }
        return null;
    }

    public final boolean isAutoPlayEnabled() {
        boolean z = false;
        if (hasFlagParams()) {
            z = ((Boolean) ArgumentReader.castOrDefault(flagParams.get(8033), Boolean.class, Boolean.valueOf(false))).booleanValue();
        }
        return z;
    }

    public final boolean hasFlagParams() {
        return flagParams != null && flagParams.size() > 0;
    }

    public final int getPlayCount() {
        int i = 0;
        if (hasFlagParams()) {
            i = ((Integer) ArgumentReader.castOrDefault(flagParams.get(8085), Integer.class, Integer.valueOf(0))).intValue();
        }
        return i;
    }

    public final int getMediaInt() {
        int i = 0;
        if (mediaParams != null) {
            i = ((Integer) ArgumentReader.castOrDefault(mediaParams.get(8453), Integer.class, Integer.valueOf(0))).intValue();
        }
        return i;
    }

    /** The loaders' names for {@link #getBasicInt()} (the ad count). */
    public final int getAdCount() {
        return getBasicInt();
    }

    public final int getAdRequest() {
        return getBasicInt();
    }

    public final int getBasicInt() {
        // Starts at 1, so a null basicParams yields 1, while a present container passes 0 as the
        // default instead.
        int i = 1;
        if (basicParams != null) {
            i = ((Integer) ArgumentReader.castOrDefault(basicParams.get(13), Integer.class, Integer.valueOf(0))).intValue();
        }
        return i;
    }

    public final String getMediaString() {
        String str = "";
        if (mediaParams != null) {
            str = (String) ArgumentReader.castOrDefault(mediaParams.get(8452), String.class, null);
        }
        return str;
    }

    /**
     * 视频参数
     */
    public final Object getVideoOption() {
        Object obj = null;
        Map extraMap = getExtraMap();
        if (extraMap != null) {
            // Returned as a raw Object, so the caller must know what type is stored under this
            // key.
            obj = extraMap.get("key_gdt_video_option");
        }
        return obj;
    }

    /**
     * 扩展信息
     */
    public final Map getExtraMap() {
        Map map = null;
        if (mediaParams != null) {
            map = (Map) ArgumentReader.castOrDefault(mediaParams.get(8449), Map.class, null);
        }
        return map;
    }

    public final float getVolume() {
        // Both a null basicParams and the passed default give a volume of 0.0f.
        float f = 0.0f;
        if (basicParams != null) {
            f = ((Float) ArgumentReader.castOrDefault(basicParams.get(10), Float.class, Float.valueOf(0.0f))).floatValue();
        }
        return f;
    }

}
