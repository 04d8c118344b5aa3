/*
 * Gives Java code access to Kotlin Compose functions by passing the Composer and the trailing int
 * arguments itself. Each method forwards to one library call with the usual options filled in.
 */
package app.proxy;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.comparisons.ComparisonsKt;

/** Compose helpers called with an explicit composer (generated-form callers). */
public final class Composables {
    private Composables() {
    }

    public static ScrollState rememberScrollState(Composer composer) {
        // A fresh state starts at scroll offset 0.
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
        // Scrolling is enabled, uses the default fling behaviour and is not reversed.
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    /** kotlin.comparisons.compareValues: nulls first, else natural order. */
    public static int compare(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static String stringResource(Composer composer, int id) {
        // Resolves the string for the current configuration from within composition.
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String formatStringResource(int id, Object[] args, Composer composer) {
        // The args fill the format placeholders of the resource string, in order.
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    public static String formattedStringResource(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    /** The actions list's "new action" icon. */
    public static ImageVector newContentIcon() {
        // Returns Icons.Filled.Add, reached through its Kotlin extension getter.
        return AddKt.getAdd(Icons.Filled.INSTANCE);
    }
}
