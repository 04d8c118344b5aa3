package app.paging;

/**
 * Plain width and height pair.
 */
public final class SpanSize {
    public final int width;
    public final int height;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
