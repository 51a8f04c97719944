package ads.error;

/**
 * Extends Error, so it is unchecked and catch (Exception) blocks do not catch it.
 */
public final class AdException extends Error {

  /** Constructs a new ads exception with the specified detail message. */
  public AdException(String message) {
    super(message);
  }

  /** Constructs a new ads exception with the specified detail message and cause. */
  public AdException(String message, Throwable cause) {
    super(message, cause);
  }
}
