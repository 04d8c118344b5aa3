/*
 * Lets Java callers that hold the composer emit the history screen's empty-answers line.
 */
package placeholders;

import androidx.compose.runtime.Composer;

import app.history.HistoryScreenKt;

/** The record sheet's "no answers" line (app/history/HistoryScreen.kt) called with an explicit composer. */
public final class NoAnswers {
    private NoAnswers() {
    }

    public static void content(Composer composer, int changed) {
        // The caller's change mask is passed on unchanged.
        HistoryScreenKt.HistoryNoAnswers(composer, changed);
    }
}
