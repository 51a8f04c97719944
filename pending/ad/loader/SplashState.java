package ad.loader;

import com.fenrizo.ads.gromore.GroMoreAd;

public final class SplashState {

    public boolean finished;

    public boolean paused;

    /**
     * Typed Object though the constructor takes a GroMoreAd; null from the no-arg constructor.
     */
    public Object ad;

    public SplashState() {
        this(false, false, null);
    }

    public SplashState(boolean finished, boolean paused, GroMoreAd ad) {
        this.finished = finished;
        this.paused = paused;
        this.ad = ad;
    }
}
