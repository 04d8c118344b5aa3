/*
 * One measured list entry. It takes its size from its placeables, gets a packed position once laid
 * out, and reports key, span, offset and position through LazyItemInfo.
 */
package app.paging;

import app.lazy.LazyItemInfo;

import measure.LazyPlaceable;

import app.proxy.Composables;

import app.startup.FormStateWriter;

import units.LayoutDirection;

import java.util.List;

public final class LazyListItem implements LazyItemInfo {
    public final int index;
    public final Object key;
    /**
     * Stays Integer.MIN_VALUE until layout runs.
     */
    public int mainAxisOffset;
    /**
     * Packed offset pair that layout writes; 0 before layout.
     */
    public long position;
    /**
     * Both indices stay -1 until layout gives them values, and place keeps them at -1.
     */
    public int lineIndex;
    public int spanIndex;
    public final int startOffset;
    public final int crossAxisSize;
    public final LayoutDirection layoutDirection;
    public final List placeables;
    public final long constraints;
    public final Object contentType;
    public final androidx.compose.foundation.lazy.layout.a_2 itemLayoutInfo;
    public final int lineCount;
    public final int column;
    public final int mainAxisSize;
    public final long size;

    /**
     * The spacingBefore, mainAxisSpacing and itemConstraints arguments are not kept.
     */
    public LazyListItem(int index, Object key, int crossAxisSize, int itemSpacing, LayoutDirection layoutDirection, int spacingBefore, int mainAxisSpacing, List placeables, long constraints, Object contentType, androidx.compose.foundation.lazy.layout.a_2 itemLayoutInfo, long itemConstraints, int lineCount, int column) {
        this.index = index;
        this.key = key;
        this.crossAxisSize = crossAxisSize;
        this.layoutDirection = layoutDirection;
        this.placeables = placeables;
        this.constraints = constraints;
        this.contentType = contentType;
        this.itemLayoutInfo = itemLayoutInfo;
        this.lineCount = lineCount;
        this.column = column;
        this.mainAxisOffset = Integer.MIN_VALUE;
        int i = 0;
        int j = 0;
        // mainAxisSize is the largest placeable size, or 0 with no placeables.
        for (int k = placeables.size(); j < k; j++) {
            i = Math.max(i, ((LazyPlaceable) placeables.get(j)).size);
        }
        this.mainAxisSize = i;
        // startOffset is size plus spacing, floored at 0. For example, sizes 40 and 55 with
        // spacing 8 give 63, while spacing -70 gives 0.
        final int sizeWithSpacing = itemSpacing + this.mainAxisSize;
        final int startOffset = sizeWithSpacing >= 0 ? sizeWithSpacing : 0;
        this.startOffset = startOffset;
        // size packs the crossAxisSize passed in with the computed mainAxisSize.
        this.size = Composables.pack(this.crossAxisSize, this.mainAxisSize);
        this.position = 0L;
        this.lineIndex = -1;
        this.spanIndex = -1;
    }

    /**
     * In right-to-left layouts the cross position is mirrored: width 300, offset 20 and
     * crossAxisSize 100 give 180. The result is packed with offset into position.
     */
    public final void layout(final int offset, final int crossAxisOffset, final int layoutWidth, final int mainAxisOffset, final int lineIndex, final int spanIndex) {
        this.mainAxisOffset = mainAxisOffset;
        final long pos = FormStateWriter.packOffset(this.layoutDirection == LayoutDirection.Rtl ? (layoutWidth - crossAxisOffset) - this.crossAxisSize : crossAxisOffset, offset);
        this.position = pos;
        this.lineIndex = lineIndex;
        this.spanIndex = spanIndex;
    }

    /**
     * Places the item at cross offset 0 with no line or span index.
     */
    public final void place(final int offset, final int layoutWidth, final int mainAxisOffset) {
        this.layout(offset, 0, layoutWidth, mainAxisOffset, -1, -1);
    }

    @Override
    public final int getColumn() {
        return this.column;
    }

    @Override
    public final Object getItemValue(final int i) {
        return ((LazyPlaceable) this.placeables.get(i)).getValue();
    }

    @Override
    public final int getLineCount() {
        return this.lineCount;
    }

    /**
     * The span is the number of placeables.
     */
    @Override
    public final int getSpan() {
        return this.placeables.size();
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    /**
     * Returns the size-plus-spacing value worked out in the constructor.
     */
    @Override
    public final int getOffset() {
        return this.startOffset;
    }

    /**
     * The argument is ignored; the packed position from layout is returned.
     */
    @Override
    public final long getSize(final int i) {
        return this.position;
    }
}
