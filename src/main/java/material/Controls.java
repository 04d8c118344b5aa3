package material;

import androidx.compose.foundation.BorderStroke;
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * material3 IconButton, Button, OutlinedButton and Switch for the decompiled screens; the
 * arguments left out are the interaction source (and the outlined button's content padding), and
 * the masks are the real functions' own.
 */
public final class Controls {
    private Controls() {
    }

    public static void textButton(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Function2 content, Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, null, content, composer, changed, defaults);
    }

    public static void primaryButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues padding, Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, padding, null, content, composer, changed, defaults);
    }

    public static void secondaryButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, null, null, content, composer, changed, defaults);
    }

    /** Switch(checked, onCheckedChange, colors); the modifier and boolean slots of the call are left at their defaults. */
    public static void toggle(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean unused, SwitchColors colors, Composer composer, int changed) {
        SwitchKt.Switch(checked, onCheckedChange, null, null, true, colors, null, composer, changed, 0b100);
    }

    public static SwitchColors toggleColors(long thumbOn, long trackOn, long thumbOff, long trackOff, long border, Composer composer) {
        return MaterialForwarders.toggleColors(thumbOn, trackOn, thumbOff, trackOff, border, composer, 0);
    }
}
