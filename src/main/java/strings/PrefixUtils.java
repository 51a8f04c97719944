package strings;

/** Prefix check of the splash id check. */
public final class PrefixUtils {
    private PrefixUtils() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
