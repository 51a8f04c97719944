package text;

import kotlin.text.StringsKt;

/** Blank check and trim of the feedback form's texts, over the Kotlin stdlib's. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isBlank(String s) {
        return StringsKt.isBlank(s);
    }

    public static CharSequence trim(String s) {
        return StringsKt.trim((CharSequence) s);
    }
}
