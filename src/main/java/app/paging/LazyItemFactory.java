/*
 * Turns an item index into a measured LazyListItem, using item keys, content types and measures
 * from the given sources together with fixed spacing and constraints.
 */
package app.paging;

import app.lazy.LazyMeasureScope;
import lazylayout.LazyItemProvider;

import units.PackedConstraints;

import java.util.List;

public final class LazyItemFactory implements LazyItemProvider {
    public final LazyMeasureScope itemsProvider;
    public final LazyListState lazyState;
    public final int mainAxisSpacing;
    public final int crossAxisSpacing;
    public final long constraints;
    public final ItemFactory itemFactory;
    /**
     * Set from the same constructor argument as itemsProvider, so both fields refer to one object.
     */
    public final LazyMeasureScope itemsSource;
    public final int lineSpacing;

    public LazyItemFactory(ItemFactory itemFactory, LazyMeasureScope itemsProvider, int lineSpacing, LazyListState lazyState, int mainAxisSpacing, int crossAxisSpacing, long constraints) {
        this.itemsProvider = itemsProvider;
        this.lazyState = lazyState;
        this.mainAxisSpacing = mainAxisSpacing;
        this.crossAxisSpacing = crossAxisSpacing;
        this.constraints = constraints;
        this.itemFactory = itemFactory;
        this.itemsSource = itemsProvider;
        this.lineSpacing = lineSpacing;
    }

    /**
     * Looks up the key, content type and measured placeables for the index. The item's fixed
     * dimension is taken from itemConstraints, and the result is built as one item carrying the
     * line count and column.
     */
    public final LazyListItem createItem(final int index, final int lineCount, final int column, final int itemSpacing, final long itemConstraints) {
        final ItemFactory source = this.itemFactory;
        final Object key = source.getKey(index);
        final Object contentType = source.contents.getContentType(index);
        final List measures = this.itemsSource.getItemMeasures(index, itemConstraints);
        int mainAxisSize;
        // A fixed width is used first. Without one a fixed height is required, otherwise an
        // IllegalArgumentException is thrown. This value becomes the item's crossAxisSize
        // argument.
        if (PackedConstraints.hasFixedWidth(itemConstraints)) {
            mainAxisSize = PackedConstraints.fixedWidth(itemConstraints);
        } else {
            if (!PackedConstraints.hasFixedHeight(itemConstraints)) {
                throw new IllegalArgumentException("does not have fixed height");
            }
            mainAxisSize = PackedConstraints.fixedHeight(itemConstraints);
        }
        final LazyListItem item = new LazyListItem(index, key, mainAxisSize, itemSpacing, this.itemsProvider.measureScope.getLayoutDirection(), this.mainAxisSpacing, this.crossAxisSpacing, measures, this.constraints, contentType, this.lazyState.itemLayoutInfo, itemConstraints, lineCount, column);
        return item;
    }
}
