/*
 * Static Java forwarders to Compose's stringResource that take the caller's composer and always
 * pass a changed mask of 0.
 */
package app.resources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** String resources read with an explicit composer (generated-form callers). */
public final class StringResources {
    private StringResources() {
    }

    public static String stringResource(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /**
     * args fill the resource's format placeholders in order; Java passes the array as Kotlin's
     * vararg.
     */
    public static String formattedStringResource(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }
}
