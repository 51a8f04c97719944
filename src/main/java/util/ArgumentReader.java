package util;

/** The value if it is of the class, else the default (see args.ArgumentReader). */
public final class ArgumentReader {
    private ArgumentReader() {
    }

    public static Object castOrDefault(Object value, Class<?> cls, Object defaultValue) {
        return args.ArgumentReader.read(value, cls, defaultValue);
    }
}
