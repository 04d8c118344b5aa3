package materialkit;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.CardColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * material3 Button, OutlinedButton, Card and HorizontalDivider called with an explicit composer
 * (generated-form callers). Bit 2 of a button's defaults leaves it enabled; null arguments take
 * the component's defaults.
 */
public final class MaterialWidgets {
    private MaterialWidgets() {
    }

    public static void button(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Object elevation, Object border, Object contentPadding, Object content, Composer composer, int changed, int defaults) {
        MaterialForwarders.button((Function0) onClick, modifier, (defaults & 4) != 0 || enabled, shape, colors, (Function3) content, composer, 0);
    }

    public static void outlinedButton(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Object elevation, Object border, Object content, Composer composer, int changed, int defaults) {
        MaterialForwarders.outlinedButton((Function0) onClick, modifier, (defaults & 4) != 0 || enabled, (Function3) content, composer, 0);
    }

    public static CardColors cardColors(long containerColor, Composer composer, int changed) {
        return MaterialForwarders.cardColors(containerColor, composer, 0);
    }

    /** The card's elevation: the bodies pass only masks here, so the card keeps its default. */
    public static Object cardElevation(int changed, int defaults) {
        return null;
    }

    public static void card(Modifier modifier, Shape shape, CardColors colors, Object elevation, BorderStroke border, Object content, Composer composer, int changed, int defaults) {
        MaterialForwarders.card(modifier, shape, colors, border, (Function3) content, composer, 0);
    }

    public static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        MaterialForwarders.divider(modifier, thickness, color, composer, 0);
    }
}
