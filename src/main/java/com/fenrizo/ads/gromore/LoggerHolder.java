/*
 * Holds one AdRequestHolder, set by the constructor and exposed as a final field.
 */
package com.fenrizo.ads.gromore;

import ad.loader.AdRequestHolder;

public final class LoggerHolder {
    public final AdRequestHolder logger;

    public LoggerHolder(AdRequestHolder logger) {
        this.logger = logger;
    }

}
