/*
 * Shared singleton that does nothing: schedule ignores every request and indexOf returns -1 for
 * every key.
 */
package app.lazy;

public final class EmptyItemProvider implements ItemIndexLookup, RequestScheduler {
    public static final EmptyItemProvider INSTANCE = new EmptyItemProvider();

    @Override
    public void schedule(StoreLoading visitor) {
        // Empty implementation, do nothing
    }

    @Override
    public int indexOf(Object key) {
        return -1;
    }
}
