/*
 * Draws a stacked list of paragraphs onto a canvas, and sets a TextPaint's alpha from a float
 * fraction. falseState is a shared state that always reports false.
 */
package app.text;

import app.textmodel.ParagraphEntry;
import app.textmodel.ParagraphStack;

import android.text.TextPaint;

import java.util.ArrayList;

import app.paint.Canvas;
import app.paint.Shader2;
import app.paint.Shadow;

import app.graphics.TextDecoration;

import app.drawing.DrawStyle;

public abstract class TextRenderer {

    public static final StaticValueState falseState = new StaticValueState(false);

    /**
     * With an empty paragraph list the loop never runs, and the final translate moves the canvas
     * by zero.
     */
    public static final void drawParagraphs(ParagraphStack layout, Canvas canvas, Shader2 brush, float alpha, Shadow shadow, TextDecoration decoration, DrawStyle drawStyle) {
        ArrayList paragraphs = layout.paragraphInfos;
        int size = paragraphs.size();

        // Each paragraph is drawn below the previous one.
        float totalHeight = 0F;
        for (int i = 0; i < size; i++) {
            ParagraphEntry paragraph = (ParagraphEntry) paragraphs.get(i);
            paragraph.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle);

            float paraHeight = paragraph.paragraph.getHeight();
            // The translation accumulates and is undone once all paragraphs are drawn.
            canvas.translate(0F, paraHeight);
            totalHeight += paraHeight;
        }
        canvas.translate(0F, -totalHeight);
    }

    public static final void setTextAlpha(TextPaint textPaint, float textAlpha) {
        // NaN leaves the paint's alpha unchanged. Both clamps compare false for NaN, and
        // Math.round(NaN) would give 0.
        if (!Float.isNaN(textAlpha)) {
            float alpha = textAlpha;
            if (alpha < 0.0F) alpha = 0.0F;
            float maxAlpha = alpha > 1.0F ? 1.0F : alpha;
            // For example, 0.5 gives round(127.5) = 128, 1.7 clamps to 1.0 and gives 255, and -0.2
            // gives 0.
            int alphaInt = Math.round(maxAlpha * 255);
            textPaint.setAlpha(alphaInt);
        }
    }
}
