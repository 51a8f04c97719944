package strings;

import kotlin.text.StringsKt;

/** Text helpers of the ad-feedback message. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** Whether the text is empty or only whitespace. */
    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
