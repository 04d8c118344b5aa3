/*
 * Holds a final reference to the key it is sorted by.
 */
package app.sort;

/** An item ordered by its sort key ({@link SortComparator} kind 0). */
public final class SortItem {
    public final Comparable sortKey;

    public SortItem(Comparable sortKey) {
        this.sortKey = sortKey;
    }
}
