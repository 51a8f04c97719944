package ad.loader;

import com.fenrizo.ads.gromore.GroMoreSettings;

public final class SplashState {

    public boolean finished;

    public boolean paused;

    /**
     * Typed Object though the constructor takes a GroMoreSettings; null from the no-arg constructor.
     */
    public Object ad;

    public String adSlot;

    public SplashState() {
        this(false, false, null);
    }

    public SplashState(boolean finished, boolean paused, GroMoreSettings ad) {
        this.finished = finished;
        this.paused = paused;
        this.ad = ad;
    }
}
