/*
 * Groups static helpers around single Android platform calls: text-run cursor lookup, video
 * performance points, audio capture policy and system bar contrast enforcement.
 */
package app.text.segment;

import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.text.TextPaint;
import android.view.Window;

public abstract class CompatUtils {
    public static int textRunCursor(TextPaint textPaint, CharSequence charSequence, int length, int offset) {
        // Uses the whole text 0..length as context, with left-to-right direction (false). Cursor
        // option 0 is Paint.CURSOR_AFTER, so the result is the next valid cursor position after
        // offset.
        return textPaint.getTextRunCursor(charSequence, 0, length, false, offset, 0);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        // Builds the same kind of point as createPerformancePoint, with the sizes and rate fixed.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void noOp() {
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    public static void disableStatusBarContrast(Window window) {
        // Turns status bar contrast enforcement off, while enableNavigationBarContrast turns it on
        // for the navigation bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }
}
