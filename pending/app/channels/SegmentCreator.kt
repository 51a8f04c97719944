/*
 * Builds the segment after p2 with id p1, sharing p2's channel and starting with zero pointers.
 */
package app.channels

class SegmentCreator<E> : Function2<Long, CellSegment<E>, CellSegment<E>> {
    override fun invoke(p1: Long, p2: CellSegment<E>): CellSegment<E> {
        return CellSegment(p1, p2, p2.channel, 0)
    }

    companion object {
        val instance: SegmentCreator<*> = SegmentCreator<Any?>()
    }
}
