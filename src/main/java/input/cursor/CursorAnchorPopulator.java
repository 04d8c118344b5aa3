/*
 * Adds line bounds to a CursorAnchorInfo builder for every layout line the given text range
 * touches, and returns the same builder for chaining.
 */
package input.cursor;

import android.view.inputmethod.CursorAnchorInfo;

import app.bounds.TextRange;
import app.text.TextLayout;
import app.ui.wrapper.CursorAnchorHelper;

public abstract class CursorAnchorPopulator {
    public static final CursorAnchorInfo.Builder populateCursorAnchorInfo(CursorAnchorInfo.Builder builder, TextLayout textLayout, TextRange textRange) {
        // An empty range adds no bounds.
        if (textRange.isEmpty()) {
            return builder;
        }

        int startLine = textLayout.lines.getLineForOffset(textRange.start);
        int endLine = textLayout.lines.getLineForOffset(textRange.end);

        // A range whose start maps to a later line than its end adds nothing.
        if (startLine > endLine) {
            return builder;
        }

        int line = startLine;
        while (true) {
            CursorAnchorHelper.addLineBounds(builder, textLayout.getLineLeft(line), textLayout.lines.getLineTop(line), textLayout.getLineRight(line), textLayout.lines.getLineBottom(line));
            if (line == endLine) {
                break;
            }
            line++;
        }

        return builder;
    }
}
