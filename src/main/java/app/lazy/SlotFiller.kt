/*
 * A function object with two behaviors chosen by constructor. Kind 0 is called once per segment by
 * MapBuilder's range constructor: it puts each covered index's key into the shared IntValueMap and
 * into the builder's key array. Kind 1 places every non-null item aligned within a box of width
 * from and height to.
 */
package app.lazy

import box.BoxPolicy
import collection.IntValueMap
import direction.Direction
import geometry.SizePacking
import kotlin.jvm.internal.Lambda
import placement.PlaceScope
import placement.PlacedItem

class SlotFiller : Lambda<Any?>, (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val from: Int
    @JvmField val to: Int
    @JvmField val u: Any?
    @JvmField val v: Any?

    constructor(s: Int, t: Int, data: IntValueMap?, seen: MapBuilder?) : super(1) {
        kind = 0
        from = s
        to = t
        u = data
        v = seen
    }

    constructor(data: Array<PlacedItem?>?, seen: BoxPolicy?, s: Int, t: Int) : super(1) {
        kind = 1
        u = data
        v = seen
        from = s
        to = t
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> invokeImpl(p1 as DatabaseHolder)
        else -> {
            // Places every item aligned inside the box of size (from, to)
            val memcpySegment = p1 as PlaceScope
            for (range in u as Array<PlacedItem?>) {
                if (range != null) {
                    // The aligned offset comes back packed as x in the high 32 bits and y in the
                    // low 32.
                    val memcpyRange = (v as BoxPolicy).spec.alignment.align(
                        SizePacking.pack(range.width, range.height),
                        SizePacking.pack(from, to),
                        Direction.Ltr
                    )

                    PlaceScope.place(
                        memcpySegment,
                        range,
                        (memcpyRange shr 32).toInt(),
                        (memcpyRange and 0xFFFFFFFFL).toInt()
                    )
                }
            }
            Unit
        }
    }

    /**
     * For example, from 5 to 9 over a segment starting at 8 with size 4 fills indices 8 and 9. The
     * key function gets local positions 0 and 1, and DefaultKey is used when the segment has none.
     */
    private fun invokeImpl(segment: DatabaseHolder): Any? {
        // Fills keys for the indices of the segment that lie within [from, to]
        val key = segment.content.key
        val start = segment.start
        var index = Math.max(from, start)
        val endInclusive = Math.min(to, segment.size + start - 1)
        if (index <= endInclusive) {
            while (true) {
                val value = key?.invoke(index - start) ?: DefaultKey(index)
                (u as IntValueMap).put(value, index)
                val owner = v as MapBuilder
                (owner.extra as Array<Any?>)[index - owner.size] = value
                if (index == endInclusive) {
                    break
                }
                index++
            }
        }
        return Unit
    }
}
