/*
 * Draws a stored string as text inside a composable lambda, with kind choosing the form. Kind 1
 * inserts the string into the dialog_delete_action_title format, and kind 3 draws it in the
 * typography's medium body style. Kinds 0, 2 and any other value draw it unchanged with default
 * styling. Every branch checks the flag argument first and skips to the group end when the
 * composer may skip.
 */
package app.schedule.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import app.material.TextDefaults;

import kotlin.Unit;

import androidx.compose.runtime.CompositionLocal;

import app.material.TypographyKt;
import app.proxy.Composables;

import com.tordator.ssvstudio.R;

public final class TextContent implements Function2 {
    public final int kind;
    /**
     * Shown verbatim in most kinds. In kind 1 it becomes the only format argument rather than the
     * displayed text.
     */
    public final String text;

    public TextContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // Each branch casts its first argument to Composer, and the skip checks cast it to
        // ComposerImpl, so a composer of another implementation throws ClassCastException.
        switch (kind) {
            case 0:
                {
                    // The low two bits of the second argument decide. Values such as 0, 1 or 3
                    // always draw, while 2 or 6 draw only if the composer is not skipping.
                    Composer composer2 = (Composer) composer;
                    // Skips the group when nothing changed.
                    if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                        TextDefaults.text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer2 = (Composer) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                        // The format receives one argument, the stored text, wrapped in a
                        // one-element Object array.
                        TextDefaults.text(Composables.formattedStringResource(R.string.dialog_delete_action_title, new Object[]{this.text}, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer2 = (Composer) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                        TextDefaults.text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer2 = (Composer) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                        // Because the local is consumed inside the draw branch, it is read only
                        // when the text is drawn, not when the group is skipped.
                        CompositionLocal local = TypographyKt.LocalTypography;
                        // Reads the typography from the composition local and takes its body style.
                        TextStyle textStyle = ((Typography) ((ComposerImpl) composer2).consume(local)).getBodyMedium();
                        // Passes textStyle and 65534 where the other branches pass null and
                        // 131070; the two constants differ by 65536.
                        TextDefaults.text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer2, 0, 0, 65534);
                    } else {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                        TextDefaults.text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
