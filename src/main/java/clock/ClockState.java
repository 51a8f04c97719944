package clock;

/** Lock around the ad layer's clock reads. */
public final class ClockState {
    public static final Object lock = new Object();

    private ClockState() {
    }
}
