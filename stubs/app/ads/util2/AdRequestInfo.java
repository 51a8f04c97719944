// Stand-in for the GroMore/Pangle SDK class the app names app.ads.util2.AdRequestInfo: a full-screen slot request.
package app.ads.util2;

import adslot.AdCallbackHolder;

public class AdRequestInfo {
    public String slotId;
    public int count;
    public boolean autoPlay;
    public boolean muted;
    public int imageWidth;
    public int imageHeight;
    public float rewardAmount;
    public float rewardRate;
    public Object extraData;
    public String userId;
    public int orientation;
    public boolean expressRender;
    public Object mediaExtra;
    public int retryTimes;
    public Object customExtra;
    public Object scene;
    public Object callbackTag;
    public Object backupId;
    public int reserved;
    public Object subtitle;
    public Object sourceTag;
    public AdLoadMode loadMode;
    public Object extraInfo;
    public int adType;
    public AdCallbackHolder extraParams;
}
