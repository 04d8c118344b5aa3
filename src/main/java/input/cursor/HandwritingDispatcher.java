/*
 * Routes handwriting gestures and previews to HandwritingBackend when an input session exists, and
 * reports a dispatch's integer result to an optional consumer.
 */
package input.cursor;

import app.input.InputSession;
import app.ui.wrapper.InputWrapper;
import app.ui2.Logger;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

import kotlin.jvm.functions.Function1;

public final class HandwritingDispatcher {
    public static final HandwritingDispatcher INSTANCE = new HandwritingDispatcher();

    public final void dispatchHandwriting(InputSession session, Logger wrapper, HandwritingGesture gesture, InputWrapper onResult, Executor executor, final IntConsumer consumer, Function1 callback) {
        // Without a session the gesture is not dispatched, and result code 3 is reported instead.
        final int res = session != null ? HandwritingBackend.INSTANCE.dispatch(session, gesture, wrapper, onResult, callback) : 3;
        // With a null consumer the gesture is still dispatched, but the result is dropped.
        if (consumer == null) {
            return;
        }
        // With an executor the result is delivered on it; otherwise it is delivered synchronously
        // on the calling thread.
        if (executor != null) {
            executor.execute(() -> consumer.accept(res));
        } else {
            consumer.accept(res);
        }
    }

    public final boolean previewHandwriting(InputSession session, Logger wrapper, PreviewableHandwritingGesture gesture, CancellationSignal signal) {
        if (session != null) {
            return HandwritingBackend.INSTANCE.preview(session, gesture, wrapper, signal);
        }
        // Without a session there is nothing to preview, so false is returned.
        return false;
    }
}
