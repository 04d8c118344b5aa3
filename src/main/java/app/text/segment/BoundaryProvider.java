/*
 * Declares the four boundary queries that SegmentFinderAdapter forwards to Android's
 * SegmentFinder.
 */
package app.text.segment;

public interface BoundaryProvider {
    int nextEndBoundary(int i);

    int nextStartBoundary(int i);

    int previousEndBoundary(int i);

    int previousStartBoundary(int i);
}
