package app.ads.core;

import ad.loader.DispatchingHelper;

/**
 * One DispatchingHelper per format. Each field stays null until it is assigned.
 */
public final class AdSwitchConfig {
    public DispatchingHelper splash;
    public DispatchingHelper banner;
    public DispatchingHelper video;

    /** The ad-feedback popup's activity filter (AdRequestHolder.showFeedback): the first rule. */
    public DispatchingHelper getActivityFilter() {
        return splash;
    }

    /** The ad-feedback popup's feedback helper: the second rule. Feedback opens only while it is set. */
    public DispatchingHelper getFeedbackHelper() {
        return banner;
    }
}
