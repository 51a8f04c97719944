package com.fenrizo.ads.gromore;

/**
 * Only keeps the given ConfigSource. Nothing here reads or changes it.
 */
public final class LoggerHolder {
    public final ConfigLoader.ConfigSource logger;

    public LoggerHolder(ConfigLoader.ConfigSource logger) {
        this.logger = logger;
    }

}
