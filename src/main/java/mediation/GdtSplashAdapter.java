package mediation;

import java.util.function.Function;

/** Mediation adapter of one GDT splash. */
public final class GdtSplashAdapter {
    public Function callback;
    public SplashAdWrapper adWrapper;
}
