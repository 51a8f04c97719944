/*
 * Gives each of the 12 state ordinals, 0 through 11, a case number from 1 to 12 for switch
 * dispatch, and leaves the table for callers to index by ordinal. The static block sets every
 * slot, so no entry keeps the default 0. For example, ordinal 4 reads back as case 1 and ordinal 0
 * as case 8.
 */
package com.fenrizo.ads.gromore;

/**
 * Switch table mapping each of the 12 state ordinals to a case index.
 */
public abstract class AdStateSwitchMap {
    /**
     * Indexed by state ordinal, so a new ordinal of 12 or more needs a larger array.
     */
    public static final int[] mapping = new int[12];

    static {
        try {
            mapping[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[5] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[8] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[9] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[10] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[7] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[11] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[0] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[6] = 12;
        } catch (NoSuchFieldError e) {
        }
    }
}
