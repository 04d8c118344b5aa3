package app.paging;

import collections.EmptyListHolder;

import app.lazy.Interval;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the items of its owner into pages of {@code pageSize} entries and
 * resolves the span of single items.
 */
public final class Paginator {

    /**
     * Index of the last page; not read by the methods shown here.
     */
    public int lastPage;

    public int lastPageStart;

    public int focusIndex;

    // The count of items on a single page.
    public int pageSize;

    // Owner of the source items.
    public final ComposeHolder owner;

    // Known page starts. Begins with a page starting at index 0.
    public final ArrayList pages;

    // Index of the cached page, -1 while none is cached.
    public int pageCursor;

    public final ArrayList pending;

    // Span list handed out with the last page configuration.
    public Object items;

    /**
     * Seeds pages with a single span at 0 so the first page always has a known start.
     */
    public Paginator(ComposeHolder owner) {
        this.owner = owner;
        ArrayList list = new ArrayList<>();
        list.add(new SpanSize(0, 0));
        pages = list;
        pageCursor = -1;
        pending = new ArrayList<>();
        items = EmptyListHolder.INSTANCE;
    }

    // Number of pages used to bucket the items.
    public final int pageCount() {
        // Bucket count grows with the square root of items per page: 100 items at pageSize 4 gives
        // sqrt(25) + 1 = 6. A zero pageSize divides by zero in floating point and yields a huge
        // value, not an exception.
        return (int) Math.sqrt((getTotalCount() * 1.0) / pageSize) + 1;
    }

    // Configuration of the page-th page: index of its first item and a span
    // of 1 for each item on it.
    public final ComponentHolder loadPage(int page) {
        int totalCount = getTotalCount();

        // Index of the first element in the page.
        int position = page * pageSize;

        // Count of items on the requested page.
        int size = -position + totalCount;

        if (pageSize <= size) {
            size = pageSize;
        }

        if (size < 0) {
            size = 0;
        }

        // Reuse the previous span list while its size still fits.
        Object next;
        // Reuse only compares sizes, which is enough because every span in the list is the same
        // ItemSpan(1).
        if (size == ((List) items).size()) {
            next = items;
        } else {
            ArrayList added = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                added.add(new ItemSpan(1));
            }
            items = added;
            next = added;
        }

        ComponentHolder result = new ComponentHolder();
        // firstIndex stays page * pageSize even when the page is past the end and has no spans.
        result.firstIndex = position;
        result.spans = next;

        return result;
    }

    // The index of page holding the provided item index.
    // Range: [0 - pageCount()). Returns 0 for zero count.
    public final int pageIndexOf(int index) {
        if (getTotalCount() <= 0) {
            return 0;
        }
        // An index equal to the count is also rejected, despite the ">" in the message.
        if (index >= getTotalCount()) {
            throw new IllegalArgumentException("ItemIndex > total count");
        }
        // With 10 items and pageSize 4, index 9 falls on page 2.
        return index / pageSize;
    }

    // Number of items reported by the owner.
    public final int getTotalCount() {
        return owner.layout.size;
    }

    // Span of the item at the given index, as reported by its interval.
    public final int getItem(int index) {
        SpanScope scope = SpanScope.INSTANCE;
        Interval pageSpan = owner.layout.intervalAt(index);
        // The span lambda takes the offset inside the interval, not the global index.
        int offset = index - pageSpan.startIndex;
        return (int) ((ItemSpan) ((SpanInterval) pageSpan.content).span.invoke(scope, offset)).packedValue;
    }
}
