package app.wifi.ui;

import android.net.wifi.ScanResult;
import android.view.View;

import java.util.Comparator;

/**
 * Comparator whose {@code kind} selects among:
 * <ul>
 *   <li>0 -- scan results by signal level, strongest first.</li>
 *   <li>1 -- natural {@link Comparable#compareTo} order.</li>
 *   <li>other -- views by their top position.</li>
 * </ul>
 */
public final class MultiComparator implements Comparator {

    private final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                // Operands are swapped, second against first, so stronger signals sort earlier,
                // e.g. -40 dBm before -70 dBm.
                Integer level = ((ScanResult) second).level;
                Integer otherLevel = ((ScanResult) first).level;
                // The boxed == compares identity, but compareTo still returns 0 for equal values
                // it misses.
                return level == otherLevel ? 0 : ((Comparable) level).compareTo(otherLevel);
            case 1:
                return ((Comparable) first).compareTo(second);
            default:
                View firstPopup = (View) first;
                View secondPopup = (View) second;
                return firstPopup.getTop() - secondPopup.getTop();
        }
    }
}
