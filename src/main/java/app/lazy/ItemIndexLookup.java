/*
 * Maps an item to its position; EmptyItemProvider answers -1 for every item.
 */
package app.lazy;

public interface ItemIndexLookup {
    int indexOf(Object item);
}
