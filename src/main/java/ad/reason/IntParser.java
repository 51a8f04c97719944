package ad.reason;

import app.ads.util2.AdUtils;

/** The event id of a bidding-loss reason (see app.ads.util2.AdUtils.getEventId). */
public final class IntParser {
    private IntParser() {
    }

    public static int mapStatusCode(Object reason) {
        return AdUtils.getEventId(reason);
    }
}
