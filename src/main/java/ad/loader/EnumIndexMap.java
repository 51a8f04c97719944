/*
 * Static table that maps the first six Timing ordinals to the switch case numbers 1 through 6.
 */
package ad.loader;

import ad.timing.Timing;

public abstract class EnumIndexMap {
    public static final int[] orderMap;

    // Maps Timing ordinals to switch case indices.
    static {
        // The length comes from Timing.values(6). Any slot past index 5 keeps the default value 0.
        orderMap = new int[Timing.values(6).length];
        try {
            orderMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            orderMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            orderMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            orderMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            orderMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            orderMap[5] = 6;
        } catch (NoSuchFieldError e) {
        }

    }
}
