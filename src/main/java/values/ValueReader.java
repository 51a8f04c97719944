package values;

import args.ArgumentReader;

/** The value if it is of the class, else the default (see args.ArgumentReader). */
public final class ValueReader {
    private ValueReader() {
    }

    public static Object readValue(Object value, Class<?> cls, Object defaultValue) {
        return ArgumentReader.read(value, cls, defaultValue);
    }
}
