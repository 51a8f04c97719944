// Stand-in for the helper class that the app's code calls under com.umeng.commonsdk (the Umeng SDK
// is not to be had here). Written from its callers: it fills a GroMore bridge request SparseArray
// and appends log fragments, as ad/dislike/NativeAdEventRelay.java does by hand.
package com.umeng.commonsdk;

import android.util.SparseArray;

public final class fjWJDmy_2 {
    private fjWJDmy_2() {
    }

    /** Puts the event code under keyCode and the expected return class under keyType. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void HybZcZa(int code, SparseArray array, int keyCode, int keyType, Class<?> type) {
        array.put(keyCode, code);
        array.put(keyType, type);
    }

    /** Puts an error code under keyCode and its message under keyMessage. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void SEBMZpnd(int code, SparseArray array, int keyCode, int keyMessage, String message) {
        array.put(keyCode, code);
        array.put(keyMessage, message);
    }

    public static StringBuilder pfKtNK(StringBuilder builder, String value, String label) {
        builder.append(value);
        builder.append(label);
        return builder;
    }

    public static StringBuilder QVUzluIak(StringBuilder builder, String value, String label) {
        builder.append(value);
        builder.append(label);
        return builder;
    }

    public static StringBuilder gHcybagc(StringBuilder builder, boolean value, String label) {
        builder.append(value);
        builder.append(label);
        return builder;
    }
}
