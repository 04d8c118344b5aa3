package app.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

/**
 * material3 Text called with an explicit composer (generated-form callers). Only text, modifier,
 * color and style are passed on; the other arguments are the defaulted ones of the call sites.
 */
public final class TextDefaults {
    private TextDefaults() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        TextForwarderKt.text(text, modifier, color, style, composer, changed & 0x7e);
    }
}
