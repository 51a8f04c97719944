package mediation;

import java.util.function.Function;

/** A GDT splash as the mediation layer hands it on: events go to listener. */
public final class SplashAdWrapper {
    public Function listener;
}
