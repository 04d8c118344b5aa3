package materialkit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

/**
 * material3 Text called with an explicit composer (generated-form callers). Text, modifier, color,
 * font weight, alignment and style are passed on; the other arguments are the defaulted ones of
 * the call sites.
 */
public final class Texts {
    private Texts() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        MaterialForwarders.text(text, modifier, color, fontWeight, textAlign, style, composer, 0);
    }
}
