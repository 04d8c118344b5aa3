/*
 * Captures a call to CompletionStatusResolver.ActionButtons: the current and previous
 * RecurringAction, a time in milliseconds, completion and skip callbacks, and a modifier. invoke
 * replays that call with the given composer. Unlike a fixed constant, the flags given at
 * construction are kept and fed into each run.
 */
package app.home.cards;

import app.base.ErrorReporter;

import app.composition.Composer;
import app.composition.ComposeUtils;

import com.tordator.app.core.domain.model.RecurringAction;

import pipeline.Modifier;

public final class RecurringActionComposable implements app.functions.Function2 {

    public final RecurringAction action;
    public final RecurringAction previousAction;
    public final long timeMillis;
    public final app.functions.Function1 onComplete;
    public final app.functions.Function1 onSkip;
    public final Modifier modifier;
    public final int flags;

    public RecurringActionComposable(RecurringAction action, RecurringAction previousAction, long timeMillis, app.functions.Function1 onComplete, app.functions.Function1 onSkip, Modifier modifier, int flags) {
        this.action = action;
        this.previousAction = previousAction;
        this.timeMillis = timeMillis;
        this.onComplete = onComplete;
        this.onSkip = onSkip;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerObj = (Composer) composer;
        // OR-ing with 1 forces the lowest bit on before updateChangedFlags runs. For example,
        // stored flags 6 become 7, and stored flags 7 stay 7.
        int changedBitsValue = ComposeUtils.updateChangedFlags(flags | 1);
        app.ui3.CompletionStatusResolver.ActionButtons(action, previousAction, timeMillis, onComplete, onSkip, modifier, composerObj, changedBitsValue);
        return ErrorReporter.instance;
    }
}
