package results;

import kotlin.Result;

/** Reads a kotlin.Result as seen from Java (the value, or a Result.Failure). */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** The exception of a failed result, null for a success. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
