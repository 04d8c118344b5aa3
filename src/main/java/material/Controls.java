/*
 * Gives Java callers that hold the Composer themselves static entry points to material3 controls.
 * The button methods call material3 directly and pass the caller's change and default masks
 * unchanged, so argument order must match the real parameter order for the mask bits to line up.
 * Toggle colours, surface, progress indicator and icon go through the Kotlin MaterialForwarders of
 * this package, because those functions take Color or Dp parameters. Colours arrive here as packed
 * longs and are rebuilt into Color only in the forwarders.
 */
package material;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * material3 IconButton, Button, TextButton, OutlinedButton, Switch, Surface, CircularProgressIndicator and
 * Icon for the decompiled screens (Surfaces, ProgressIndicators and IconViews there are this
 * class). The buttons leave out the interaction source (and the outlined button its content
 * padding) and take the real functions' masks; Surface and the indicator pass on only the
 * arguments their call sites give.
 */
public final class Controls {
    private Controls() {
    }

    public static void textButton(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Function2 content, Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, null, content, composer, changed, defaults);
    }

    /**
     * The masks go to Button unchanged. The null fills the interaction source slot, between
     * padding and content.
     */
    public static void primaryButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues padding, Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, padding, null, content, composer, changed, defaults);
    }

    /** TextButton without the border and content padding arguments. */
    public static void plainButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, Function3 content, Composer composer, int changed, int defaults) {
        // The three nulls fill border, content padding and interaction source, in that order. The
        // caller's defaults mask decides whether TextButton substitutes its own defaults for them.
        ButtonKt.TextButton(onClick, modifier, enabled, shape, colors, elevation, null, null, null, content, composer, changed, defaults);
    }

    public static void secondaryButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, Function3 content, Composer composer, int changed, int defaults) {
        // Keeps the caller's border. The two nulls are content padding and interaction source, and
        // the masks pass through as given.
        ButtonKt.OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, null, null, content, composer, changed, defaults);
    }

    /** Switch(checked, onCheckedChange, colors); the modifier and boolean slots of the call are left at their defaults. */
    public static void toggle(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean unused, SwitchColors colors, Composer composer, int changed) {
        SwitchKt.Switch(checked, onCheckedChange, null, null, true, colors, null, composer, changed, 0b100);
    }

    public static SwitchColors toggleColors(long thumbOn, long trackOn, long thumbOff, long trackOff, long border, Composer composer) {
        // The five longs are rebuilt into Colors in the forwarder. A change mask of 0 carries no
        // stability information from the caller.
        return MaterialForwarders.toggleColors(thumbOn, trackOn, thumbOff, trackOff, border, composer, 0);
    }

    public static void surface(Modifier modifier, CornerBasedShape shape, long color, long contentColor, float tonalElevation, float shadowElevation, BorderStroke border, Function2 content, Composer composer, int changed, int defaults) {
        // Only modifier, shape, colour and content reach Surface. Content colour, both elevations
        // and border take Surface's own defaults, and both masks are dropped.
        MaterialForwarders.surface(modifier, shape, color, content, composer, 0);
    }

    public static void progress(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer, int changed, int defaults) {
        // Only the modifier and the colour reach CircularProgressIndicator, so stroke width, track
        // colour and stroke cap keep the indicator's defaults.
        MaterialForwarders.progress(modifier, color, composer, 0);
    }

    public static void icon(ImageVector icon, String description, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        // Unlike surface and progress, this passes both masks on. They line up with the Kotlin
        // icon's four parameters, including its default tint.
        MaterialForwarders.icon(icon, description, modifier, tint, composer, changed, defaults);
    }
}
