/*
 * Span that applies a fixed pixel letter spacing, a, converting it on each call to the relative
 * unit the paint expects. Measuring and drawing apply the same value, so measured width matches
 * drawn width.
 */
package U0;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class f_2 extends MetricAffectingSpan {
    public final float a;

    public f_2(float letterSpacing) {
        this.a = letterSpacing;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        final float fontSize = textPaint.getTextSize();
        final float scaledFontSize = textPaint.getTextScaleX() * fontSize;
        // If the size or the scale is zero, the paint is left unchanged, because the division
        // would give infinity or NaN. Otherwise a=2 with size 20 and scale 1 gives 2/20 = 0.1.
        if (scaledFontSize == 0) {
            return;
        }

        // spacing is given in pixels, the paint expects it relative to the scaled text size
        textPaint.setLetterSpacing(a / scaledFontSize);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        final float fontSize = textPaint.getTextSize();
        final float scaledFontSize = textPaint.getTextScaleX() * fontSize;
        if (scaledFontSize == 0) {
            return;
        }

        textPaint.setLetterSpacing(a / scaledFontSize);
    }
}
