@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlinx.coroutines.sync.SemaphoreSegment

/** Creates the semaphore segment with the given id that follows [prev], with no pointers yet. */
internal object SegmentFactory : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    /**
     * Passing 0 gives the new segment no pointers yet.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
