/*
 * Sets a node property only when the node is being inserted or the value differs, by
 * Objects.equals, from the remembered one; it then stores the value and applies block to it.
 */
package app.composition;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Updater.set for a layout node, called with an explicit composer (generated-form callers). */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    @SuppressWarnings("unchecked")
    public static void set(Composer composer, Function2 block, Object value) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
