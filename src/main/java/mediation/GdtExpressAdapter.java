package mediation;

import java.util.function.Function;

/** Mediation adapter of one GDT express ad. */
public final class GdtExpressAdapter {
    public Function callback;
}
