package app.text;

/**
 * Starts a log line: prefix, the number, then the label of the next value.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static StringBuilder buildMessage(int value, String prefix, String nextLabel) {
        return new StringBuilder(prefix).append(value).append(nextLabel);
    }
}
