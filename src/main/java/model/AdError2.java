package model;

/**
 * The error an adapter hands GroMore with a failed init (8022): code, message, extra data and a
 * type.
 */
public final class AdError2 {
    public final int code;
    public final String message;
    public final Object extra;
    public final int type;

    public AdError2(int code, String message, Object extra, int type) {
        this.code = code;
        this.message = message;
        this.extra = extra;
        this.type = type;
    }
}
