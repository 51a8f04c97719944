// Stand-in for the Pangle download-dialog event reporter (obfuscated SDK name com.lorradex.kx.or).
// Nothing in the app registers a download dialog, so the events are only kept.
package com.lorradex.kx;

import java.util.ArrayList;
import java.util.List;

public final class or {
    public static final List<String> events = new ArrayList<>();

    private or() {
    }

    public static void bm(String tag) {
        events.add(tag + ":confirm");
    }

    public static void bm(String tag, String message) {
        events.add(tag + ":cancel:" + message);
    }
}
