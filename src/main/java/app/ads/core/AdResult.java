/*
 * An outcome with a numeric code and a message; the variant argument is not stored.
 */
package app.ads.core;

public final class AdResult {
    public final int code;
    public final String message;

    public AdResult(int code, int variant, String message) {
        this.code = code;
        this.message = message;
    }
}
