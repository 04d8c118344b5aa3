/*
 * Renders a one-based numbered label as text. Kind 0 formats label_item_n and any other kind
 * formats label_field_n, each with index + 1, so index 0 is shown as number 1.
 */
package app.schedule.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

import app.material.TextDefaults;

import kotlin.Unit;

import app.proxy.Composables;

import com.tordator.ssvstudio.R;

public final class ItemLabelContent implements Function2 {
    public final int kind;
    /**
     * Zero-based: the shown number is index + 1, so index 4 appears as 5. A value of
     * Integer.MAX_VALUE would wrap to a negative number.
     */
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
                    // Drawing is skipped only when the low two bits of the flag value equal 2 on a
                    // skipping composer. A flag value of 2 or 6 there jumps to the group end,
                    // while 1 or 3 always draws.
                    Composer composer2 = (Composer) composer;
                    // Skips the group when nothing changed.
                    if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                        TextDefaults.text(Composables.formattedStringResource(R.string.label_item_n, new Object[]{Integer.valueOf(this.index + 1)}, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                        TextDefaults.text(Composables.formattedStringResource(R.string.label_field_n, new Object[]{Integer.valueOf(this.index + 1)}, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
