/*
 * Read-only queries for a measured lazy item's index, count, dimensions, content and child items.
 */
package app.lazy;

public interface LazyItemMeasure {
    int getIndex();

    int getCount();

    float getWidth();

    float getHeight();

    content.ContentDescriptor getContent();

    Object getItem(int index, ItemScope parentScope);
}
