/*
 * Finds cursor boundaries in a text by asking a TextPaint where valid cursor positions lie, using
 * the whole text as context.
 */
package app.text.segment;

import android.text.TextPaint;

public final class TextRunBoundaryFinder extends G3.g_2 {
    public final TextPaint paint;
    public final CharSequence text;

    public TextRunBoundaryFinder(CharSequence charSequence, TextPaint paint) {
        this.text = charSequence;
        this.paint = paint;
    }

    @Override // G3.g_2
    public final int G(int offset) {
        // Gets the next cursor position after offset, measured over the full current text length.
        return CompatUtils.textRunCursor(this.paint, this.text, this.text.length(), offset);
    }

    @Override // G3.g_2
    public final int I(int offset) {
        return C0.f_2.d(this.paint, this.text, this.text.length(), offset);
    }
}
