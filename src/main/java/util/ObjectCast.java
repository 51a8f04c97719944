package util;

import args.ArgumentReader;

/** The value if it is of the class, else the default (see args.ArgumentReader). */
public final class ObjectCast {
    private ObjectCast() {
    }

    public static Object cast(Object value, Class<?> cls, Object defaultValue) {
        return ArgumentReader.read(value, cls, defaultValue);
    }
}
