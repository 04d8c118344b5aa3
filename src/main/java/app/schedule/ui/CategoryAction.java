package app.schedule.ui;

import W3.F_2;

import com.tordator.app.core.domain.model.Category;

/**
 * Both kinds do the same thing: pass the stored category to onSelect.
 */
public final class CategoryAction implements j4.a_2 {
    public final int kind;
    public final j4.c_2 onSelect;
    public final Category category;

    public CategoryAction(j4.c_2 onSelect, Category category, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    this.onSelect.invoke(this.category);
                    return F_2.a;
                }
            default:
                {
                    this.onSelect.invoke(this.category);
                    return F_2.a;
                }
        }
    }
}
