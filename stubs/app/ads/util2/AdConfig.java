// Stand-in for the GroMore/Pangle SDK init config the app names app.ads.util2.AdConfig (TTAdConfig);
// start needs the one init stored in instance.
package app.ads.util2;

import java.util.HashMap;

import ad.loader.BoolResult;
import adslot.MediationSettings;

public class AdConfig {
    public static AdConfig instance;

    public String appId;
    public String group;
    public boolean debugLog;
    public BoolResult cacheOption;
    public MediationSettings.Options mediationOptions;
    public HashMap extras;
}
