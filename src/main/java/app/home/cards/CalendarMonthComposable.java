/*
 * Captures the arguments of a calendar-month call so the composition can run it later as a
 * two-argument function. invoke casts the first argument to Composer and ignores the second. It
 * then passes the stored fields and a fixed changed-flags value to UiHelpers.calendarMonth and
 * returns ErrorReporter.instance.
 */
package app.home.cards;

import app.base.ErrorReporter;

import app.composition.Composer;
import app.composition.ComposeUtils;

import java.time.YearMonth;
import java.util.List;

import pipeline.Modifier;

public final class CalendarMonthComposable implements app.functions.Function2 {

    public final YearMonth yearMonth;
    public final List days;
    public final boolean isSelectable;
    public final boolean isEnabled;
    public final app.functions.ClickAction onPrevious;
    public final app.functions.ClickAction onNext;
    public final app.functions.Function1 onDayClick;
    public final Modifier modifier;

    public CalendarMonthComposable(YearMonth yearMonth, List days, boolean isSelectable, boolean isEnabled, app.functions.ClickAction onPrevious, app.functions.ClickAction onNext, app.functions.Function1 onDayClick, Modifier modifier, int flags) {
        this.yearMonth = yearMonth;
        this.days = days;
        this.isSelectable = isSelectable;
        this.isEnabled = isEnabled;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onDayClick = onDayClick;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The flags come from a constant on every run, not from the incoming changed argument, so
        // the caller's changed bits never reach calendarMonth.
        int changedFlags = ComposeUtils.updateChangedFlags(12582913);
        app.ui.shared.UiHelpers.calendarMonth(yearMonth, days, isSelectable, isEnabled, onPrevious, onNext, onDayClick, modifier, c, changedFlags);
        return ErrorReporter.instance;
    }
}
