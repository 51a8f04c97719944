/*
 * Holds a nested ValueConverter whose two methods hand their arguments to args.ArgumentReader
 * unchanged and return its answer.
 */
package ad.gdt.callback;

import args.ArgumentReader;

/** The banner loader's reading of one bridge value (see args.ArgumentReader). */
public final class ValueParser {
    private ValueParser() {
    }

    public static final class ValueConverter {
        private ValueConverter() {
        }

        /**
         * All three arguments go to ArgumentReader.read as they are.
         */
        public static Object convert(Object value, Class<?> cls, Object defaultValue) {
            return ArgumentReader.read(value, cls, defaultValue);
        }

        public static Object defaultValue(Class<?> cls) {
            return ArgumentReader.defaultValue(cls);
        }
    }
}
