/*
 * Counts, for one stream, how many units were sent in total and how many of them were
 * acknowledged. update adds non-negative deltas under the counter's lock and keeps acknowledged no
 * greater than total, while getUnacknowledged returns the difference under the same lock.
 */
package flowcontrol;

public final class WindowCounter {

    public final int streamId;

    /**
     * Public and writable, so direct writes bypass the checks in update.
     */
    public long total;

    public long acknowledged;

    public WindowCounter(int streamId) {
        this.streamId = streamId;
    }

    public final synchronized long getUnacknowledged() {
        return this.total - this.acknowledged;
    }

    // Bit 0 of mask zeroes the total delta, bit 1 the acknowledged delta.
    public static void update(WindowCounter counter, long totalDelta, long acknowledgedDelta, int mask) {
        if ((mask & 1) != 0) {
            totalDelta = 0;
        }
        if ((mask & 2) != 0) {
            acknowledgedDelta = 0;
        }
        synchronized (counter) {
            // Checked after masking, so a masked delta is never rejected even if negative.
            if (totalDelta < 0) {
                throw new IllegalStateException("Check failed.");
            }
            if (acknowledgedDelta < 0) {
                throw new IllegalStateException("Check failed.");
            }
            // Both sums are applied before the check, so with total 10 and acknowledged 8, an
            // acknowledgedDelta of 5 throws but leaves acknowledged at 13.
            counter.total += totalDelta;
            counter.acknowledged += acknowledgedDelta;
            if (counter.acknowledged > counter.total) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    @Override
    public final String toString() {
        return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + getUnacknowledged() + ")";
    }
}
