/*
 * Read-only queries for a lazy item's column, lines, span, offset, sizes, key and value.
 */
package app.lazy;

public interface LazyItemInfo {
    int getColumn();

    int getLineCount();

    long getSize(int item);

    int getSpan();

    int getOffset();

    Object getKey();

    Object getItemValue(int mainAxisSize);
}
