/*
 * Sets the editor bounds on a CursorAnchorInfo builder, using the same rectangle derived from the
 * text range as both the editor area and the handwriting area.
 */
package input.cursor;

import android.view.inputmethod.CursorAnchorInfo;

import app.bounds.TextRange;
import app.geometry.RectUtils;

public abstract class CursorAnchorBoundsBuilder {
    public static final CursorAnchorInfo.Builder withEditorBounds(CursorAnchorInfo.Builder builder, TextRange range) {
        return builder.setEditorBoundsInfo(TextCompat.newEditorBoundsInfoBuilder().setEditorBounds(RectUtils.toRect(range)).setHandwritingBounds(RectUtils.toRect(range)).build());
    }
}
