/*
 * Captures three ints, a float weight and a modifier for a later GraphUtils.ProgressIndicator
 * call. invoke passes them in the stored order with fixed changed flags, ignores the incoming
 * changed argument, and returns ErrorReporter.instance.
 */
package app.home.cards;

import app.base.ErrorReporter;

import app.composition.Composer;
import app.composition.ComposeUtils;

import pipeline.Modifier;

public final class NumberedComposable implements app.functions.Function2 {

    public final int first;
    public final int second;
    public final int third;
    public final float weight;
    public final Modifier modifier;

    public NumberedComposable(int first, int second, int third, float weight, Modifier modifier, int composableId) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.weight = weight;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerObj = (Composer) composer;
        // The flags come from a constant, so they are the same on every run, whatever the caller
        // passes.
        int changedBitsValue = ComposeUtils.updateChangedFlags(24577);
        app.ui.actions.GraphUtils.ProgressIndicator(first, second, third, weight, modifier, composerObj, changedBitsValue);
        return ErrorReporter.instance;
    }
}
