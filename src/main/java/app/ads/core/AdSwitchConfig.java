package app.ads.core;

import ad.loader.DispatchingHelper;

/**
 * One DispatchingHelper per format. Each field stays null until it is assigned.
 */
public final class AdSwitchConfig {
    public DispatchingHelper splash;
    public DispatchingHelper banner;
    public DispatchingHelper video;

}
