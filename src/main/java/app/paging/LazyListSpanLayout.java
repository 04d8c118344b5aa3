/*
 * One line of a list that holds several items. Its size comes from its tallest item, and placing
 * it gives each item a cross position taken from the slot its span starts at.
 */
package app.paging;

import java.util.List;

public final class LazyListSpanLayout {
    public final int index;
    public final LazyListItem[] items;
    public final LazyPlacementSizes placements;
    public final int maxItemSize;
    public final int mainAxisSize;
    public final Object spanInfos;
    public final int spacing;

    /**
     * spanInfos must hold one ItemSpan per item, in the same order as items.
     */
    public LazyListSpanLayout(int index, LazyListItem[] items, LazyPlacementSizes placements, List spanInfos, int spacing) {
        this.index = index;
        this.items = items;
        this.placements = placements;
        this.spanInfos = spanInfos;
        this.spacing = spacing;
        int maxMain = 0;
        for (LazyListItem item : items) {
            maxMain = Math.max(maxMain, item.mainAxisSize);
        }
        this.maxItemSize = maxMain;
        // mainAxisSize is the largest item size plus spacing, floored at 0.
        final int sizeWithSpacing = this.maxItemSize + this.spacing;
        final int mainAxisSize = sizeWithSpacing >= 0 ? sizeWithSpacing : 0;
        this.mainAxisSize = mainAxisSize;
    }

    /**
     * The crossAxisOffset argument is passed to each item as its layout width for right-to-left
     * mirroring. Each item's own cross position comes from placements.positions.
     */
    public final LazyListItem[] placeItems(final int index, final int crossAxisOffset, final int mainAxisOffset) {
        final LazyListItem[] placedItems = this.items;
        int spanInfoIndex = 0;
        int position = 0;
        for (LazyListItem lazyListItem : placedItems) {
            // Slot indices move on by each item's span: spans 1, 2 and 1 read positions 0, 1 and
            // 3, so positions must cover the summed spans.
            final int span = (int) ((ItemSpan) ((List) this.spanInfos).get(spanInfoIndex)).span;
            // This line's index becomes each item's line index, and its starting slot becomes its
            // span index.
            lazyListItem.layout(index, this.placements.positions[position], crossAxisOffset, mainAxisOffset, this.index, position);
            position += span;
            spanInfoIndex++;
        }
        return placedItems;
    }
}
