package results;

import kotlin.Unit;

/** The result of a step that returns nothing: Kotlin's Unit. */
public final class EmptyResult {
    private EmptyResult() {
    }

    public static final Unit instance = Unit.INSTANCE;
}
