/*
 * Adapts a stored click action, callback and ActionEntry into a two-argument composable body that
 * draws an action slot through CompletionStatusResolver.showActionSlot. All three classId branches
 * make the same call, so the id does not change what is drawn.
 */
package app.actions;

import Y.Composer;

import W3.Unit;

import action.ActionEntry;

import ui.CompletionStatusResolver;

import j4.Function0;
import j4.Function1;
import j4.Function2;

public final class ActionSlotContent implements Function2 {
    public final int classId;
    public final ActionEntry action;
    public final Function1 callback;
    public final Function0 state;

    public ActionSlotContent(Function0 clickAction, Function1 function1, ActionEntry actionEntry, int flags, int classId) {
        this.classId = classId;
        // The Function0 passed as clickAction is kept in state and is forwarded first to
        // showActionSlot.
        this.state = clickAction;
        this.callback = function1;
        this.action = actionEntry;
    }

    @Override // j4.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In every branch the incoming int is unboxed and discarded, and the flags handed on come
        // from Y.d_2.V(1). A second argument that is not a Number fails the cast.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = Y.d_2.V(1);
                CompletionStatusResolver.showActionSlot(this.state, this.callback, this.action, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = Y.d_2.V(1);
                CompletionStatusResolver.showActionSlot(this.state, this.callback, this.action, composer2, changed2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = Y.d_2.V(1);
                CompletionStatusResolver.showActionSlot(this.state, this.callback, this.action, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
