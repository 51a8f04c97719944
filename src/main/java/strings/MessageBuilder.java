package strings;

/**
 * Appends a value and the label of the next one to a log line.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static StringBuilder appendPair(StringBuilder builder, String value, String nextLabel) {
        return builder.append(value).append(nextLabel);
    }
}
