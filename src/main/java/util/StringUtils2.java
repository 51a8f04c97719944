package util;

import java.io.PrintWriter;
import java.io.StringWriter;

/** The stack trace of a throwable as text. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static String stackTraceToString(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
