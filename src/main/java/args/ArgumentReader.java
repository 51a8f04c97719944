package args;

/**
 * Reads one value of a GroMore parameter array: the value itself when it is an instance of the
 * wanted class, otherwise the given default (also for null).
 */
public final class ArgumentReader {

    public static Object read(Object value, Class<?> cls, Object defaultValue) {
        if (value != null && cls.isInstance(value)) {
            return value;
        }
        return defaultValue;
    }

    /** The ad-init code's name for {@link #read}. */
    public static Object cast(Object value, Class<?> cls, Object defaultValue) {
        return read(value, cls, defaultValue);
    }

    /**
     * The answer a bridge call gives when it has none: zero or false for number, boolean and char
     * types (primitive or boxed), null for every other type.
     */
    public static Object defaultValue(Class<?> cls) {
        if (cls == int.class || cls == Integer.class) {
            return 0;
        }
        if (cls == long.class || cls == Long.class) {
            return 0L;
        }
        if (cls == float.class || cls == Float.class) {
            return 0f;
        }
        if (cls == double.class || cls == Double.class) {
            return 0.0;
        }
        if (cls == short.class || cls == Short.class) {
            return (short) 0;
        }
        if (cls == byte.class || cls == Byte.class) {
            return (byte) 0;
        }
        if (cls == boolean.class || cls == Boolean.class) {
            return false;
        }
        if (cls == char.class || cls == Character.class) {
            return (char) 0;
        }
        return null;
    }
}
