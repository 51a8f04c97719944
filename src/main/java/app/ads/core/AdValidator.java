/*
 * Decides whether an ad request may proceed, returning null on success and an AdResult with a
 * negative code on failure. Checks run in order: switch settings present, SDK ready through
 * AdManager, then, only when the app key is MANUAL, the business key's presence, format, prefix
 * for the ad type and whether AdManager enables it. Any other app key passes as soon as the SDK is
 * ready. The prefix comes from typePrefix, which maps the type id through AdTypeOrdinals.
 */
package app.ads.core;

import app.ads.util2.AppUtils;

import com.fenrizo.ads.gromore.GroMoreManager;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.GroMoreSettings;
import com.fenrizo.ads.gromore.RequestCallbackPair;

import ad.timing.Timing;

import java.util.regex.Pattern;

public abstract class AdValidator {
    /**
     * Accepts for example ad_video_reward1; rejects ad_video_ (nothing after the last underscore)
     * and ad_Video_x (uppercase), since the tail must start with a lowercase letter or digit.
     */
    public static final Pattern BUSINESS_KEY_PATTERN = Pattern.compile("^ad_(half|splash|banner|info|video)_[a-z0-9][a-z0-9_]*$");

    /** The same pattern, under the name that the bridge requests give it. */
    public static final Pattern PATTERN = BUSINESS_KEY_PATTERN;

    public static AdResult validate(AdType type, String mode) {
        if (AdManager.config != null && Boolean.FALSE.equals(null)) {
            return newFailure(-2, "Ads are disabled.", type);
        } else {
            RequestCallbackPair stateHolder;
            try {
                stateHolder = GroMoreSdk.stateHolder;
                GroMoreManager manager = stateHolder.request;
                synchronized(manager) {
                    if (manager.settings == null) {
                        return newFailure(-9100, "Ad switch config is not ready.", type);
                    }
                }
            } catch (Throwable e) {
                return newFailure(-9100, "Ad switch config is not ready.", type);
            }

            // Settings being present is checked first and gives -9100; a present but not ready SDK
            // gives -2.
            if (!AdManager.isAdSdkReady()) {
                return newFailure(-2, "Ads are disabled.", type);
            } else {
                String appKey;
                try {
                    GroMoreManager manager = stateHolder.request;
                    synchronized(manager) {
                        GroMoreSettings switchConfig = manager.settings;
                        appKey = switchConfig != null ? switchConfig.normalizedAppKey : null;
                    }
                } catch (Throwable e) {
                    appKey = null;
                }

                // Only MANUAL mode needs a business key; with any other key, or a null key, the
                // request passes here.
                if ("MANUAL".equals(AppUtils.trimToUpper(appKey))) {
                    if (mode != null && !mode.isEmpty()) {
                        if (!BUSINESS_KEY_PATTERN.matcher(mode).matches()) {
                            return newFailure(-9102, "Ad business key is invalid.", type);
                        } else {
                            String prefix = typePrefix(type);
                            // A key can match the pattern yet fail here: for a banner type,
                            // ad_splash_x lacks the ad_banner_ prefix and gets -9103; a null
                            // prefix also gives -9103.
                            if (prefix != null && mode.startsWith(prefix)) {
                                if (!AdManager.isBusinessKeyEnabled(mode)) {
                                    return newFailure(-9104, "Ad business key is not enabled.", type);
                                }
                            } else {
                                return newFailure(-9103, "Ad business key does not match the ad type.", type);
                            }

                            return null;
                        }
                    } else {
                        return newFailure(-9101, "Ad business key is required.", type);
                    }
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * A null type or id 0 gives null; otherwise the id's Timing ordinal indexes AdTypeOrdinals,
     * and cases 4 and 5 both map to ad_info_.
     */
    private static String typePrefix(AdType type) {
        int typeId = type != null ? type.typeId : 0;
        if (typeId != 0) {
            switch (AdTypeOrdinals.adTypeOrdinals[Timing.ordinalOf(typeId)]) {
                case 1:
                    return "ad_half_";
                case 2:
                    return "ad_splash_";
                case 3:
                    return "ad_banner_";
                case 4:
                case 5:
                    return "ad_info_";
                case 6:
                    return "ad_video_";
            }
        }

        return null;
    }

    public static AdResult newFailure(int code, String message, AdType adType) {
        return new AdResult(code, 0, message);
    }
}
