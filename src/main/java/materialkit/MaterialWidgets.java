/*
 * Gives Java callers static entry points to material3 buttons, card, card colours and divider.
 * Buttons and card cast their untyped arguments and call material3 directly with the caller's
 * masks. Card colours and the divider go through this package's Kotlin forwarders. cardElevation
 * and card work as a pair: the null elevation from cardElevation makes card set the elevation's
 * default bit.
 */
package materialkit;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * material3 Button, OutlinedButton, Card and HorizontalDivider called with an explicit composer
 * (generated-form callers). The buttons and the card are the real ones, with the bodies' masks;
 * the arguments the bodies leave out (interaction source) are null under a default bit.
 */
public final class MaterialWidgets {
    private MaterialWidgets() {
    }

    public static void button(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Object elevation, Object border, Object contentPadding, Object content, Composer composer, int changed, int defaults) {
        // A wrong-typed argument throws ClassCastException at its cast, while null passes. The
        // null fills the interaction source slot between contentPadding and content.
        ButtonKt.Button((Function0) onClick, modifier, enabled, shape, colors, (ButtonElevation) elevation, (BorderStroke) border, (PaddingValues) contentPadding, null, (Function3) content, composer, changed, defaults);
    }

    public static void outlinedButton(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Object elevation, Object border, Object content, Composer composer, int changed, int defaults) {
        // The two nulls fill content padding and interaction source, and the masks pass through as
        // given.
        ButtonKt.OutlinedButton((Function0) onClick, modifier, enabled, shape, colors, (ButtonElevation) elevation, (BorderStroke) border, null, null, (Function3) content, composer, changed, defaults);
    }

    public static CardColors cardColors(long containerColor, Composer composer, int changed) {
        // The change mask is dropped, and a packed 0 colour becomes Color.Unspecified in the
        // forwarder.
        return MaterialForwarders.cardColors(containerColor, composer, 0);
    }

    /** The card's elevation: the bodies pass only masks here, so the card keeps its default (null, default bit 3). */
    public static CardElevation cardElevation(int changed, int defaults) {
        return null;
    }

    public static void card(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border, Object content, Composer composer, int changed, int defaults) {
        // Bit 3 (value 8) is the elevation's position, counting modifier as 0. With that bit set,
        // Card computes its default elevation instead of using the null. For example, defaults 0
        // with a null elevation becomes 8, while a non-null elevation leaves defaults as given.
        CardKt.Card(modifier, shape, colors, elevation, border, (Function3) content, composer, changed, elevation == null ? defaults | 8 : defaults);
    }

    public static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        // thickness becomes dp in the forwarder, and changed is not passed on.
        MaterialForwarders.divider(modifier, thickness, color, composer, 0);
    }
}
