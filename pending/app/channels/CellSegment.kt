/*
 * Holds one fixed-size block of a channel's cells in a linked list of segments, keeping each
 * cell's element and state as neighbouring slots of one AtomicReferenceArray. onCancellation maps
 * a cancelled index to a cell and moves a waiting state to an interrupted marker by CAS. It then
 * calls cleanPrevAndMoveHead, which, for a cancelled receiver on a buffered channel, spin-waits on
 * the channel's BUFFER_END and completed-expansion counters before onSlotCleaned runs.
 */
package app.channels

import cancellation.CancellationInfo
import java.util.concurrent.atomic.AtomicReferenceArray
import segments.LinkedSegment
import symbols.Element
import waiters.SuspendedWaiter

class CellSegment<E>(id: Long, prev: CellSegment<E>?, channel: ChannelCore<E>, pointers: Int) :
    LinkedSegment<CellSegment<E>>(id, prev, pointers) {
    /**
     * SegmentCreator copies this into each segment it builds after this one.
     */
    val channel: ChannelCore<E> = channel

    // Two slots per cell: the element at index * 2 and its state at index * 2 + 1.
    val cells = AtomicReferenceArray<Any?>(AdQueryTask.SEGMENT_SIZE * 2)
    override val segmentSize: Int
        get() = AdQueryTask.SEGMENT_SIZE

    /**
     * Index SEGMENT_SIZE + 3 means sender cell 3, while index 3 means receiver cell 3.
     */
    override fun onCancellation(index: Int, cause: CancellationInfo?) {
        // Indices from SEGMENT_SIZE upwards belong to senders.
        val isSender = index >= AdQueryTask.SEGMENT_SIZE
        val i = if (isSender) index - AdQueryTask.SEGMENT_SIZE else index
        cells[i * 2]
        while (true) {
            val state: Any? = getState(i)
            if (state is SuspendedWaiter || state is BufferWaiter) {
                // A failed CAS means another thread changed the state, so the loop re-reads it
                // rather than overwrite it; only the thread whose CAS wins goes on to clean up.
                if (!casState(i, state, if (isSender) AdQueryTask.INTERRUPTED_SEND else AdQueryTask.INTERRUPTED_RECEIVE)) {
                    continue
                }
                setState(i, null)
                // Passes !isSender, so only a cancelled receiver runs the buffer wait.
                cleanPrevAndMoveHead(i, !isSender)
                return
            }
            if (state === AdQueryTask.INTERRUPTED_SEND || state === AdQueryTask.INTERRUPTED_RECEIVE) {
                setState(i, null)
                return
            }
            if (state === AdQueryTask.RESUMING_BY_EXPANDER || state === AdQueryTask.RESUMING_BY_RECEIVER) {
                continue
            }
            // The cell has already finished or the channel is closed, so there is nothing to
            // cancel.
            if (state === AdQueryTask.BUFFERED || state === AdQueryTask.DONE_RECEIVING || state === AdQueryTask.CHANNEL_CLOSED) {
                return
            }
            throw IllegalStateException("unexpected state: $state")
        }
    }

    fun cleanPrevAndMoveHead(index: Int, isReceiver: Boolean) {
        if (isReceiver) {
            // Position across all segments, e.g. segment 2, cell 5 gives 2 * SEGMENT_SIZE + 5.
            val globalIndex: Long = id * AdQueryTask.SEGMENT_SIZE.toLong() + index
            // Rendezvous and unlimited channels skip the wait and go straight to onSlotCleaned.
            if (!channel.isRendezvousOrUnlimited()) {
                val bufferEnd = ChannelCore.BUFFER_END
                // Spin until the buffer end has moved past this cell.
                while (bufferEnd.get(channel) <= globalIndex) {
                }
                // The low 62 bits hold the completed-expansion count, and bit 62 is the pause
                // flag, added as 4611686018427387904 and tested as 0x4000000000000000; e.g.
                // 0x4000000000000005 is count 5 with the flag set.
                val completedAndPauseFlag = ChannelCore.COMPLETED_EXPAND_BUFFERS_AND_PAUSE_FLAG
                var spins = 0
                while (true) {
                    if (spins >= AdQueryTask.EXPAND_BUFFER_WAIT_ITERATIONS) {
                        // Too many spins: pause buffer expansion until both counters meet.
                        var current: Long
                        do {
                            current = completedAndPauseFlag.get(channel)
                        } while (!completedAndPauseFlag.compareAndSet(
                                channel,
                                current,
                                (current and 0x3fffffffffffffffL) + 4611686018427387904L,
                            )
                        )
                        while (true) {
                            val end = bufferEnd.get(channel)
                            val flagged = completedAndPauseFlag.get(channel)
                            val completed = flagged and 0x3fffffffffffffffL
                            val paused = (flagged and 0x4000000000000000L) != 0L
                            // Reading BUFFER_END a second time confirms it did not move while the
                            // flag word was being read.
                            if (end == completed && end == bufferEnd.get(channel)) {
                                var value: Long
                                do {
                                    value = completedAndPauseFlag.get(channel)
                                } while (!completedAndPauseFlag.compareAndSet(channel, value, value and 0x3fffffffffffffffL))
                                break
                            }
                            if (!paused) {
                                // If another thread cleared the flag meanwhile, set it again on
                                // the same count before checking once more.
                                completedAndPauseFlag.compareAndSet(channel, flagged, 4611686018427387904L + completed)
                            }
                        }
                        break
                    }
                    val end = bufferEnd.get(channel)
                    if (end == (0x3fffffffffffffffL and completedAndPauseFlag.get(channel)) && end == bufferEnd.get(channel)) {
                        break
                    }
                    spins++
                }
            }
        }
        // Reached by senders and receivers alike, after any wait above.
        onSlotCleaned()
    }

    fun setState(index: Int, value: Any?) {
        cells.lazySet(index * 2, value)
    }

    /**
     * compareAndSet compares references, so from must be the exact object that was read; the
     * method returns false as soon as the state slot holds something else.
     */
    fun casState(index: Int, from: Any?, to: Any?): Boolean {
        val segmentState: Int = index * 2 + 1
        while (!cells.compareAndSet(segmentState, from, to)) {
            if (cells[segmentState] !== from) return false
        }
        return true
    }

    fun setElement(index: Int, element: Element?) {
        cells[index * 2 + 1] = element
    }

    fun getState(index: Int): Any? {
        return cells[index * 2 + 1]
    }
}
