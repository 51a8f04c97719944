package app.threadlocal;

import app.platform.SdkVersion;
import app.random.PlatformRandomSource;

public abstract class ThreadLocalHolder {
    /**
     * This is chosen once, at class initialisation, and shared by every caller afterwards.
     */
    public static final RandomSource factory;

    static {
        Integer num = SdkVersion.sdkVersion;
        // The platform source is used when the version is unknown or at least 34
        factory = num == null || num.intValue() >= 34 ? new PlatformRandomSource() : new FallbackRandomSource();
    }

    public ThreadLocalHolder() {
    }

    public ThreadLocalHolder(int i) {
    }
}
