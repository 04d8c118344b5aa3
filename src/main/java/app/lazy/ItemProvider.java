package app.lazy;

public interface ItemProvider {

    int getItemCount();

    Object getKey(int index);

    /** Returns null unless an implementation supplies a content type. */
    default Object getContentType(int index) {
        return null;
    }

    void renderItem(int index, Object key, runtime.Composer composer, int changedFlags);

    int getIndexOf(Object key);
}
