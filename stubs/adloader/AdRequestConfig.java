// Stand-in for the GroMore/Pangle SDK class the app names adloader.AdRequestConfig: a splash slot request.
package adloader;

import adslot.AdConfig;

public class AdRequestConfig {
    public String slotId;
    public boolean muted;
    public boolean expressMode;
    public boolean bidding;
    public String note;
    public int priority;
    public int widthPx;
    public int heightPx;
    public float widthDp;
    public float heightDp;
    public Object payload;
    public int adCount;
    public AdScaleType scaleType;
    public int flags;
    public int orientation;
    public int retryCount;
    public String cacheKey;
    public AdConfig config;
    public Object extraInfo;
    public Object callback;
    public Object tag;
    public Object extraData;
    public String userId;
    public Object userInfo;
    public Object signature;
}
