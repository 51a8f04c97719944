package valueparser;

import args.ArgumentReader;

/** Reads one bridge value, or answers a type's default (see args.ArgumentReader). */
public final class ValueConverter {
    private ValueConverter() {
    }

    public static Object convert(Object value, Class<?> cls, Object defaultValue) {
        return ArgumentReader.read(value, cls, defaultValue);
    }

    public static Object defaultFor(Class<?> cls) {
        return ArgumentReader.defaultValue(cls);
    }
}
