/*
 * Adapts a BoundaryProvider to Android's SegmentFinder so platform text APIs that take a
 * SegmentFinder can use it. Each of the four boundary methods passes its offset through unchanged
 * and returns the provider's answer.
 */
package app.text.segment;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
    /**
     * Answers every query; the adapter keeps no other state.
     */
    public final BoundaryProvider finder;

    public SegmentFinderAdapter(BoundaryProvider defaultSegmentFinder) {
        this.finder = defaultSegmentFinder;
    }

    @Override // android.text.SegmentFinder
    public final int nextEndBoundary(int i) {
        return this.finder.nextEndBoundary(i);
    }

    @Override // android.text.SegmentFinder
    public final int nextStartBoundary(int i) {
        return this.finder.nextStartBoundary(i);
    }

    @Override // android.text.SegmentFinder
    public final int previousEndBoundary(int i) {
        return this.finder.previousEndBoundary(i);
    }

    @Override // android.text.SegmentFinder
    public final int previousStartBoundary(int i) {
        return this.finder.previousStartBoundary(i);
    }
}
