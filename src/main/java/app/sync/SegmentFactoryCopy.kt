@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlinx.coroutines.sync.SemaphoreSegment

/** Second, identical factory for the semaphore segment that follows [prev]. */
internal object SegmentFactoryCopy : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    /**
     * Builds the same segment as SegmentFactory, with no pointers.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
