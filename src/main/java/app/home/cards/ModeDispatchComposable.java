/*
 * Defers a calendar day-cell call and picks its target from mode. Modes 0 and 1 both call
 * UiHelpers.calendarDayCell with the same fixed flags. Any other mode calls
 * FormStateWriter.DayCell with a different fixed flag value. The incoming changed argument is not
 * read, and every branch returns ErrorReporter.instance.
 */
package app.home.cards;

import app.base.ErrorReporter;

import app.composition.Composer;
import app.composition.ComposeUtils;

import app.home.CalendarDay;

import pipeline.Modifier;

public final class ModeDispatchComposable implements app.functions.Function2 {

    public final int mode;
    public final CalendarDay item;
    public final app.functions.ClickAction onAction;
    public final Modifier modifier;

    public ModeDispatchComposable(CalendarDay item, app.functions.ClickAction onAction, Modifier modifier, int unused, int mode) {
        this.mode = mode;
        this.item = item;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags;
        // Only the exact values 0 and 1 reach calendarDayCell. A mode of 2 or -1, for example,
        // falls to the default branch and is drawn by DayCell instead.
        switch (mode) {
            case 0: {
                flags = ComposeUtils.updateChangedFlags(9);
                app.ui.shared.UiHelpers.calendarDayCell(item, onAction, modifier, c, flags);
                return ErrorReporter.instance;
            }
            case 1: {
                flags = ComposeUtils.updateChangedFlags(9);
                app.ui.shared.UiHelpers.calendarDayCell(item, onAction, modifier, c, flags);
                return ErrorReporter.instance;
            }
            default: {
                flags = ComposeUtils.updateChangedFlags(1);
                app.startup.FormStateWriter.DayCell(item, onAction, modifier, c, flags);
                return ErrorReporter.instance;
            }
        }
    }
}
