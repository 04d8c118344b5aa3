package app.home.cards;

import app.base.ErrorReporter;

import app.home.CalendarDay;

public final class ActionInvoker implements app.functions.ClickAction {

    /**
     * The mode is fixed by which constructor was used. Item-first gives 0 and callback-first gives
     * 1.
     */
    public final int mode;
    public final CalendarDay item;
    public final app.functions.Function1 callback;

    public ActionInvoker(CalendarDay item, app.functions.Function1 callback) {
        this.mode = 0;
        this.item = item;
        this.callback = callback;
    }

    public ActionInvoker(app.functions.Function1 callback, CalendarDay item) {
        this.mode = 1;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                CalendarDay day = item;
                // Mode 0 skips the callback when item is null.
                if (day != null) callback.invoke(day);
                return ErrorReporter.instance;
            }
            default: {
                // Other modes invoke the callback even with a null item.
                callback.invoke(item);
                return ErrorReporter.instance;
            }
        }
    }
}
