/*
 * Static Java entry that takes Text's full argument list with a default mask and forwards a subset
 * to the Kotlin forwarder.
 */
package app.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

/**
 * material3 Text called with an explicit composer (generated-form callers). Text, modifier, color,
 * font weight, alignment and style are passed on unless the default mask (Text's own) marks them
 * defaulted; the other arguments are the defaulted ones of the call sites.
 */
public final class TextDefaults {
    private TextDefaults() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontWeight, long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        // Each mask bit nulls one argument: 2 is the modifier, 4 the color, 32 the font weight,
        // 512 the alignment and 65536 the style. A mask of 2 | 65536 forwards only the color,
        // weight and alignment. The forwarder gets 0 as its changed flags.
        TextForwarderKt.text(text, (defaults & 2) != 0 ? null : modifier, (defaults & 4) != 0 ? null : (Long) color,
                (defaults & 32) != 0 ? null : fontWeight, (defaults & 512) != 0 ? null : textAlign, (defaults & 65536) != 0 ? null : style, composer, 0);
    }
}
