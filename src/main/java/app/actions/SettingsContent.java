/*
 * Draws a single icon whose tint reflects whether the held State's value is Connected. It uses the
 * tertiary color when connected and the primary color otherwise, both from the color scheme
 * provided through LocalColorScheme. The switch has only a default branch, so the body below runs
 * whatever $the_id is.
 */
package app.actions;

import androidx.compose.material3.ColorScheme;
import app.material.ColorSchemeKt;
import material.MaterialForwarders;

import kotlin.Unit;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;


import icons.AppIcons;

import kotlin.jvm.functions.Function2;

import feature.link.Connected;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Two contents chosen by $the_id: 0 draws a remembered-action button and any other id draws an
 * icon tinted by link state.
 * Id 0's body is left out of the build (src/main/java-excluded/app/actions/SettingsContent.java).
 */
public final class SettingsContent implements Function2 {

    /**
     * This State is read on each draw, and only the type of its value matters: it is checked with
     * instanceof Connected, and a null value counts as not connected.
     */
    public final State settings;
    public final int $the_id;

    public SettingsContent(State settings, int i2) {

        this.$the_id = i2;

        this.settings = settings;
    }

    @Override
    public final Object invoke(Object contentValue, Object indexValue) {

        Composer cmp = (Composer) contentValue;

        Number num = (Number) indexValue;

        // The value is unboxed before the switch, so a second argument that is not a Number fails
        // even when nothing would be drawn.
        int v = num.intValue();

        switch (this.$the_id) {


            default:

                // Drawing is skipped only when the low two bits of the flags equal 2 and the
                // composer is skipping. For flags 2, 2 & 3 = 2 and drawing may be skipped, while
                // flags 1 draws.
                if ((v & 3) == 2 &&
                        ((ComposerImpl) cmp).getSkipping()) {

                    ((ComposerImpl) cmp).skipToGroupEnd();
                } else {

                    ImageVector vector =
                            AppIcons.fillIcon();

                    long tint;

                    // Each tint branch runs in its own replace group with a distinct key, so
                    // switching between connected and disconnected keeps the two groups apart.
                    if (
                            this.settings.getValue() instanceof Connected) {

                        ((ComposerImpl) cmp).startReplaceGroup(-750682844);

                        tint = MaterialForwarders.tertiary(
                                ((ColorScheme)
                                        ((ComposerImpl) cmp)
                                                .consume(
                                                        ColorSchemeKt
                                                                .LocalColorScheme))
                                        );

                        ((ComposerImpl) cmp).endReplaceGroup();
                    } else {

                        ((ComposerImpl) cmp).startReplaceGroup(-750579707);

                        tint = MaterialForwarders.primary(
                                ((ColorScheme)
                                        ((ComposerImpl) cmp)
                                                .consume(
                                                        ColorSchemeKt
                                                                .LocalColorScheme))
                                        );

                        ((ComposerImpl) cmp).endReplaceGroup();
                    }

                    // Passes null as the second argument, where the other icons pass a localized
                    // label.
                    MaterialForwarders.icon(
                            vector,
                            null,
                            null,
                            tint,
                            cmp,
                            48,
                            4);
                }

                // Unit is returned on both the skipped path and the drawn path.
                return Unit.INSTANCE;
        }
    }
}
