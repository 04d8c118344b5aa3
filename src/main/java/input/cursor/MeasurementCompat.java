/*
 * Thin static wrappers around newer platform APIs for ad topics, measurement deletion requests and
 * grapheme segmentation, plus casts from Object.
 */
package input.cursor;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class MeasurementCompat {
    public static void onClearState() {
    }

    public static void onPrepareRelease() {
    }

    public static void onResetState() {
    }

    /**
     * Sets a fixed ads SDK name on the topics request and returns the builder from that call.
     */
    public static GetTopicsRequest.Builder addAdsSdkName(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("com.google.android.gms.ads");
    }

    /**
     * Finds segment boundaries at grapheme cluster edges of the text, as measured with the given
     * paint.
     */
    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * A plain cast; an object of another type throws ClassCastException.
     */
    public static SegmentFinder toSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }

    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }
}
