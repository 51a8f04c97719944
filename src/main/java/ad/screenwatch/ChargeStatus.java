/*
 * Carries one flag saying whether the battery counts as fully charged. The tracker builds it from
 * battery broadcasts, and the two factories always set the flag to true or false, whatever else
 * they are given.
 */
package ad.screenwatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChargeStatus {
    /**
     * Public and mutable, so any holder can change it after construction.
     */
    public boolean fullCharged;

    public ChargeStatus(boolean fullCharged) {
        this.fullCharged = fullCharged;
    }

    public ChargeStatus(List<?> entries, boolean fullCharged) {
        this.fullCharged = fullCharged;
        // A null list is accepted and treated as empty.
        List<Object> safeEntries = entries != null ? new ArrayList<>(entries) : Collections.emptyList();
        Collections.unmodifiableList(safeEntries);
    }

    public static ChargeStatus ofFull(int durationSeconds, String fullStartAt, List<?> messages) {
        // Calls trim on fullStartAt, so a null value throws NullPointerException.
        boolean hasIso = !fullStartAt.trim().isEmpty();
        return new ChargeStatus(messages, true);
    }

    public static ChargeStatus ofNotFull(String now, ArrayList<?> data) {
        boolean hasIso = !now.trim().isEmpty();
        return new ChargeStatus(data, false);
    }

    public ChargeStatus() {
    }
}
