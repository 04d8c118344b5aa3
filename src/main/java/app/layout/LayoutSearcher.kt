/*
 * Decides, item by item as items flow into lines, whether an item wraps and whether the overflow
 * indicator is shown. In the size pairs, first is the main axis and second is the cross axis.
 * fitRange compares an item against the current line's leftover space. If the item or the
 * indicator does not fit, fitRange calls itself for the next line with a main-axis budget from
 * constraints and a cross axis reduced by the line and the spacing. findSegment turns a result
 * whose second flag is set into placement info for the indicator. Both functions read the four
 * mutable fields.
 */
package app.layout

import androidx.collection.IntIntPair

/**
 * Line-wrapping decisions for a flow of items: whether the next item still fits on the
 * current line or in the container, and whether the overflow indicator takes its place.
 */
internal class LayoutSearcher {
    var overflowState: Any? = null
    var constraints: Long = 0L
    var mainAxisSpacing: Int = 0
    var crossAxisSpacing: Int = 0

    constructor(source: com.google.android.gms.internal.ads.dE)

    constructor(
        overflowState: D.L_2,
        constraints: Long,
        mainAxisSpacing: Int,
        crossAxisSpacing: Int,
    ) {
        this.overflowState = overflowState
        this.constraints = constraints
        this.mainAxisSpacing = mainAxisSpacing
        this.crossAxisSpacing = crossAxisSpacing
    }

    /**
     * The recursion is bounded: a call for the item's own wrap passes isWrapping true, and a call
     * for the indicator's wrap passes isIndicatorWrap true. A repeated failure then returns (true,
     * true) instead of recursing again.
     */
    internal fun fitRange(
        hasNext: Boolean,
        indexInLine: Int,
        leftOver: IntIntPair,
        nextSize: IntIntPair?,
        lineIndex: Int,
        totalCrossAxisSize: Int,
        lineCrossAxisSize: Int,
        isWrapping: Boolean,
        isIndicatorWrap: Boolean,
    ): C0.c_2 {
        // This is the cross-axis total including the current line, which becomes the new total
        // when the item wraps.
        val crossAxisWithLine: Int = totalCrossAxisSize + lineCrossAxisSize
        if (nextSize == null) {
            return C0.c_2(true, true)
        }
        val state = overflowState as D.L_2
        if (lineIndex < Int.MAX_VALUE) {
            // Cross-axis room is required. For example, 30 left and 40 needed skips everything and
            // returns (true, true).
            if (leftOver.second - nextSize.second >= 0) {
                // The item does not fit on this line: move it to the next one.
                if (indexInLine != 0 && (indexInLine >= Int.MAX_VALUE || leftOver.first - nextSize.first < 0)) {
                    if (isWrapping) {
                        return C0.c_2(true, true)
                    }
                    // For example, 200 cross axis left, spacing 8 and a 40 line leave 152 for the
                    // next line.
                    val nextLeftOver = IntIntPair(
                        d1.a_2.h(constraints),
                        leftOver.second - crossAxisSpacing - lineCrossAxisSize,
                    )
                    // The first item on a line has no leading spacing, so mainAxisSpacing is taken
                    // off its main size.
                    val nextSizeWithoutSpacing = IntIntPair(nextSize.first - mainAxisSpacing, nextSize.second)
                    val wrapped = fitRange(
                        hasNext, 0, nextLeftOver, nextSizeWithoutSpacing,
                        lineIndex + 1, crossAxisWithLine, 0, true, false,
                    )
                    // The item wraps in every case, and only the second flag comes from the
                    // next-line check.
                    return C0.c_2(true, wrapped.b)
                }
                val nextCrossAxisSize: Int = nextSize.second
                val lineCrossAxis: Int = maxOf(lineCrossAxisSize, nextCrossAxisSize) + totalCrossAxisSize
                // Inside the indicator's own wrap check, no further indicator is asked for.
                val indicatorSize: IntIntPair? =
                    if (isIndicatorWrap) null else state.a(lineIndex, lineCrossAxis, hasNext)
                // No room left for the overflow indicator after this item.
                if (indicatorSize != null && (indexInLine + 1 >= Int.MAX_VALUE ||
                        leftOver.first - nextSize.first - mainAxisSpacing - indicatorSize.first < 0)
                ) {
                    if (isIndicatorWrap) {
                        return C0.c_2(true, true)
                    }
                    // This tests the indicator alone on a new line, with hasNext false.
                    val wrapped = fitRange(
                        false,
                        0,
                        IntIntPair(
                            d1.a_2.h(constraints),
                            leftOver.second - crossAxisSpacing - maxOf(lineCrossAxisSize, nextCrossAxisSize),
                        ),
                        indicatorSize,
                        lineIndex + 1,
                        lineCrossAxis,
                        0,
                        true,
                        true,
                    )
                    // Both flags follow whether the indicator fits on that new line.
                    return C0.c_2(wrapped.b, wrapped.b)
                }
                // Item and indicator both fit, so there is no wrap and no indicator.
                return C0.c_2(false, false)
            }
        }
        return C0.c_2(true, true)
    }

    internal fun findSegment(
        wrapInfo: C0.c_2,
        hasNext: Boolean,
        lastLineIndex: Int,
        totalCrossAxisSize: Int,
        leftOverMainAxis: Int,
        nextIndexInLine: Int,
    ): D.D_2? {
        // Any result whose second flag is clear yields null.
        if (wrapInfo.b) {
            val state = overflowState as D.L_2
            val type: Int = x.i.b(2)
            val info: D.D_2?
            if (type != 0 && type != 1) {
                if (type != 2 && type != 3) {
                    throw NoWhenBranchMatchedException()
                }
                val indicator = if (hasNext) {
                    state.a
                } else if (lastLineIndex >= -1 && totalCrossAxisSize >= 0) {
                    state.c
                } else {
                    null
                }
                val size: IntIntPair? = if (hasNext) state.e else state.f
                val placeable = if (hasNext) state.b else state.d
                info = if (indicator != null) {
                    // The !! requires a size to exist whenever an indicator is chosen.
                    D.D_2(indicator, placeable, size!!.packedValue)
                } else {
                    null
                }
            } else {
                info = null
            }
            if (info != null) {
                // d is true only when lastLineIndex is non-negative and either nextIndexInLine is
                // 0 or the main size in the high 32 bits of c fits leftOverMainAxis. For example,
                // a size of 50 with 40 left makes d false.
                info.d = !(lastLineIndex < 0 || nextIndexInLine != 0 &&
                    (leftOverMainAxis - (info.c shr 32).toInt() < 0 || nextIndexInLine >= Int.MAX_VALUE))
                return info
            }
        }
        return null
    }
}
