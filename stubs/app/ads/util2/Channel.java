// Stand-in for the GroMore/Pangle SDK class the app names app.ads.util2.Channel: a reward slot request.
package app.ads.util2;

import adslot.MediationSettings;

public class Channel {
    public String slotId;
    public int adCount;
    public boolean supportDeepLink;
    public boolean preloadEnabled;
    public int imageWidth;
    public int imageHeight;
    public float expressWidth;
    public float expressHeight;
    public Object mediaExtra;
    public String userId;
    public int orientation;
    public boolean autoRender;
    public Object bidToken;
    public int nativeAdType;
    public Object creativeId;
    public Object abTestParams;
    public Object extInfo;
    public Object requestExtra;
    public int downloadType;
    public Object userData;
    public Object linkedSlotId;
    public LoadRequest loadRequest;
    public Object adMarkup;
    public int retryCount;
    public MediationSettings mediationSettings;
}
