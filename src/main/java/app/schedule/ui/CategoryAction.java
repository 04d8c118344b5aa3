/*
 * Wraps a category and a one-argument callback as a no-argument Function0. Invoking it passes the
 * category to that callback and returns Unit.
 */
package app.schedule.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.tordator.app.core.domain.model.Category;

public final class CategoryAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final Category category;

    public CategoryAction(Function1 onSelect, Category category, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        // Every kind value reaches the same call: onSelect receives the stored category, and
        // whatever onSelect returns is dropped in favour of Unit.INSTANCE.
        switch (kind) {
            case 0:
                {
                    this.onSelect.invoke(this.category);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.onSelect.invoke(this.category);
                    return Unit.INSTANCE;
                }
        }
    }
}
