package app.schedule.ui;

import U.Z3_2;

import W3.F_2;

import app.proxy.Composables;

import com.tordator.ssvstudio.R;

/**
 * Draws a one-based label for the item or field at index; kind 0 picks the item label and other
 * kinds the field label.
 */
public final class ItemLabelContent implements j4.e_2 {
    public final int kind;
    public final int index;

    public ItemLabelContent(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (kind) {
            case 0:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    // Skips the group when nothing changed.
                    if ((((Number) obj).intValue() & 3) != 2 || !((Y.q_2) composer2).x()) {
                        // Adding 1 turns the zero-based index into the number shown, so index 0 is
                        // shown as 1.
                        Z3_2.b(Composables.formattedStringResource(R.string.label_item_n, new Object[]{Integer.valueOf(this.index + 1)}, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((Y.q_2) composer2).L();
                    }
                    return F_2.a;
                }
            default:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((Y.q_2) composer2).x()) {
                        Z3_2.b(Composables.formattedStringResource(R.string.label_field_n, new Object[]{Integer.valueOf(this.index + 1)}, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((Y.q_2) composer2).L();
                    }
                    return F_2.a;
                }
        }
    }
}
