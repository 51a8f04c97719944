/*
 * Holds one process-wide atomic flag that starts true and can be read or set from any thread.
 */
package app.lifecycle;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LifecycleFlags {

    public static final AtomicBoolean enabled = new AtomicBoolean(true);
}
