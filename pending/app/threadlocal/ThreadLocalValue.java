/*
 * Per-thread, lazily created value whose kind picks the object: 0 gives a new Random, and any
 * other kind gives a strict US-locale formatter for HTTP-style dates in GMT.
 */
package app.threadlocal;

import http.media.HttpDates;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalValue extends ThreadLocal {
    public final int kind;

    public ThreadLocalValue(int i) {
        this.kind = i;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            default:
                // Each thread gets its own formatter because SimpleDateFormat is not thread-safe;
                // setLenient(false) makes parsing reject out-of-range fields.
                DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(HttpDates.GMT);
                return simpleDateFormat;
        }
    }
}
