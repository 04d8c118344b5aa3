/*
 * Acts as a click handler bound to one RecurringAction: invoking it reads the action's id and
 * passes it to the stored Function1. All four classId branches do the same thing, so the id does
 * not change the result.
 */
package app.actions;

import kotlin.Unit;

import com.tordator.app.core.domain.model.RecurringAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecurringActionClick implements Function0 {
    /**
     * Despite its name, this field holds the RecurringAction. Its id is read at click time, not at
     * construction, so the current getId value is the one sent.
     */
    public final RecurringAction callback;
    public final Function1 id;
    public final int classId;

    public RecurringActionClick(Function1 function1, RecurringAction recurringAction, int classId) {
        this.classId = classId;
        this.id = function1;
        this.callback = recurringAction;
    }

    @Override // j4.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                String id = this.callback.getId();
                ((Function1) this.id).invoke(id);
                return Unit.INSTANCE;
            case 1:
                String id2 = this.callback.getId();
                ((Function1) this.id).invoke(id2);
                return Unit.INSTANCE;
            case 2:
                String id3 = this.callback.getId();
                ((Function1) this.id).invoke(id3);
                return Unit.INSTANCE;
            default:
                String id4 = this.callback.getId();
                ((Function1) this.id).invoke(id4);
                return Unit.INSTANCE;
        }
    }
}
