package app.paging;

/**
 * Paired arrays of slot sizes and slot start positions.
 */
public final class LazyPlacementSizes {
    public final int[] sizes;
    public final int[] positions;

    public LazyPlacementSizes(int[] sizes, int[] positions) {
        this.sizes = sizes;
        this.positions = positions;
    }
}
