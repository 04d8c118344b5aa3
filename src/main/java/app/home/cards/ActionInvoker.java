/*
 * Adapts a one-argument callback into a no-argument Kotlin function bound to one CalendarDay. The
 * constructor chosen sets mode: the (item, callback) form gives mode 0, which skips the callback
 * when item is null. The (callback, item) form gives mode 1, which always forwards item, null
 * included.
 */
package app.home.cards;

import kotlin.Unit;

import app.home.CalendarDay;

public final class ActionInvoker implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final CalendarDay item;
    public final kotlin.jvm.functions.Function1 callback;

    public ActionInvoker(CalendarDay item, kotlin.jvm.functions.Function1 callback) {
        this.mode = 0;
        this.item = item;
        this.callback = callback;
    }

    public ActionInvoker(kotlin.jvm.functions.Function1 callback, CalendarDay item) {
        this.mode = 1;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                CalendarDay day = item;
                if (day != null) callback.invoke(day);
                return Unit.INSTANCE;
            }
            default: {
                callback.invoke(item);
                return Unit.INSTANCE;
            }
        }
    }
}
