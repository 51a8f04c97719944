/*
 * ThreadLocalHolder subtype marked Serializable, adding no members.
 */
package app.threadlocal;

import java.io.Serializable;

public final class SerializableHolder extends ThreadLocalHolder implements Serializable {
}
