/*
 * Builds a lookup from a Timing slot ordinal to the case number that AdValidator.typePrefix
 * switches on, for example index 2 to 1 (ad_half_) and index 0 to 2 (ad_splash_).
 */
package app.ads.core;

import ad.timing.Timing;

public abstract class AdTypeOrdinals {
    public static final int[] adTypeOrdinals;


    static {
        // Sized from Timing's slot array; any index not assigned below stays 0, which matches no
        // case, so typePrefix returns null for it.
        adTypeOrdinals = new int[Timing.createSlots(6).length];
        try {
            adTypeOrdinals[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            adTypeOrdinals[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            adTypeOrdinals[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            adTypeOrdinals[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            adTypeOrdinals[5] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            adTypeOrdinals[1] = 6;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
