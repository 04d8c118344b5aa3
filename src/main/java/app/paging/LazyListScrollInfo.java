/*
 * Reports scroll figures from a LazyListState: an axis extent from the measured size, a scroll
 * estimate of 500 per item plus the offset, the viewport length, and item fetching that keeps a
 * suspension going.
 */
package app.paging;

import common.ErrorReporter;

import coroutines.CoroutineSingletons;

import foundation.Orientation;

import app.lazy.LazyItemMeasure;
import lazylayout.LazyItemScope;

import measure.MeasuredSize;

import app.proxy.Composables;

import semantics.ItemCollectionInfo;

public final class LazyListScrollInfo implements LazyItemMeasure {
    public final LazyListState state;

    public LazyListScrollInfo(LazyListState state) {
        this.state = state;
    }

    @Override
    public final int getIndex() {
        LazyListState listState = this.state;
        long packed;
        // Vertical lists take the low 32 bits of the packed size, others the high 32 bits.
        if (listState.measureResult().orientation == Orientation.Vertical) {
            MeasuredSize measuredSize = listState.measureResult().measuredSize;
            packed = Composables.pack(measuredSize.getWidth(), measuredSize.getHeight()) & 0xffffffffL;
        } else {
            MeasuredSize measuredSize = listState.measureResult().measuredSize;
            packed = Composables.pack(measuredSize.getWidth(), measuredSize.getHeight()) >> 32;
        }
        // Cutting the selected 32 bits to int gives the extent.
        return (int) packed;
    }

    /**
     * Estimates scroll distance as offset plus index times 500; index 3 with offset 20 gives 1520.
     */
    @Override
    public final float getWidth() {
        LazyListState listState = this.state;
        return listState.scrollPosition.offset.value() + (listState.scrollPosition.index.value() * 500);
    }

    @Override
    public final ItemCollectionInfo getContent() {
        return new ItemCollectionInfo(-1, -1);
    }

    /**
     * Length of the viewport, end minus start.
     */
    @Override
    public final int getCount() {
        LazyListState listState = this.state;
        return -listState.measureResult().viewportStart + listState.measureResult().viewportEnd;
    }

    /**
     * Same estimate as getWidth, plus 100 while the list can still scroll forward, so index 3 and
     * offset 20 give 1620.
     */
    @Override
    public final float getHeight() {
        LazyListState listState = this.state;
        final int index = listState.scrollPosition.index.value();
        final int value = listState.scrollPosition.offset.value();
        if (listState.canScrollForward()) {
            return (float) (value + (index * 500)) + 100;
        } else {
            return value + (index * 500);
        }
    }

    @Override
    public final Object getItem(final int i, final LazyItemScope lazyItemScope) {
        final ErrorReporter instance = ErrorReporter.instance;
        Object fetchItem = LazyListState.fetchItem(this.state, i, lazyItemScope);
        // A suspended fetch is passed through as the marker; any finished result is replaced by
        // ErrorReporter.instance.
        if (fetchItem != CoroutineSingletons.COROUTINE_SUSPENDED) {
            fetchItem = instance;
        }
        return fetchItem;
    }
}
