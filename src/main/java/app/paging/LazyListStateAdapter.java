/*
 * Gives a scroll host view of a LazyListState: counts, first visible index and scroll position
 * from the latest measure result, and cancelling the running scroll job.
 */
package app.paging;

import collections.CollectionsKt;

import jobs.ScrollJob;

import lazylayout.LazyScrollHost;

import java.util.Collection;
import java.util.List;

public final class LazyListStateAdapter implements LazyScrollHost {
    public final LazyListState state;

    public LazyListStateAdapter(LazyListState state) {
        this.state = state;
    }

    @Override
    public final int getTotalItemsCount() {
        return this.state.measureResult().totalItems;
    }

    @Override
    public final int getFirstVisibleIndex() {
        // An empty item list has no first element; hasVisibleItems covers that case.
        return ((LazyListItem) CollectionsKt.first((List) this.state.measureResult().items)).index;
    }

    @Override
    public final int getScrollPosition() {
        return this.state.scrollPosition.index.value();
    }

    @Override
    public final boolean hasVisibleItems() {
        return !((Collection) this.state.measureResult().items).isEmpty();
    }

    @Override
    public final void dispose() {
        // Nothing is cancelled when no scroll job is running.
        ScrollJob job = this.state.job;
        if (job != null) {
            job.cancel();
        }
    }
}
