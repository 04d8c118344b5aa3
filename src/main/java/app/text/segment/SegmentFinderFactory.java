/*
 * Shared stateless factory that wraps the given BoundaryProvider in a new SegmentFinderAdapter on
 * each call.
 */
package app.text.segment;

import android.text.SegmentFinder;

public final class SegmentFinderFactory {
    public static final SegmentFinderFactory instance = new SegmentFinderFactory();

    public final SegmentFinder createFinder(BoundaryProvider defaultSegmentFinder) {
        return new SegmentFinderAdapter(defaultSegmentFinder);
    }
}
