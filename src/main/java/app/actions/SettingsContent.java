package app.actions;

import U.ColorScheme;
import U.ColorSchemeKt;
import U.M1;
import U.R1_2;

import W3.Unit;

import Y.ComposerImpl;
import Y.Composer;
import Y.Y_2;

import editor.StateAction;

import icons.AppIcons;

import j4.Function0;

import feature.link.Connected;

import x0.ImageVector;

/**
 * Two contents chosen by $the_id: 0 draws a remembered-action button and any other id draws an
 * icon tinted by link state.
 */
public final class SettingsContent implements j4.Function2 {

    public final Y_2 settings;
    public final int $the_id;

    public SettingsContent(Y_2 settings, int i2) {

        this.$the_id = i2;

        this.settings = settings;
    }

    @Override
    public final Object invoke(Object contentValue, Object indexValue) {

        Composer cmp = (Composer) contentValue;

        Number num = (Number) indexValue;

        int v = num.intValue();

        switch (this.$the_id) {

            case 0:

                if ((v & 3) == 2 &&
                        ((ComposerImpl) cmp).getSkipping()) {

                    ((ComposerImpl) cmp).skipToGroupEnd();
                } else {

                    ComposerImpl composerImpl = (ComposerImpl) cmp;

                    composerImpl.Q(-864706760);

                    Object local =
                            composerImpl.rememberedValue();

                    // Builds the StateAction only when nothing is remembered yet, so the same
                    // Function0 survives recompositions.
                    if (local == Y.l.a) {

                        local =
                                new StateAction(this.settings, 5);

                        composerImpl.updateRememberedValue(local);
                    }

                    Function0 result = (Function0) local;

                    // Closes the group opened by Q above; it must pair with Q even when the
                    // remembered value already existed.
                    composerImpl.p(false);

                    // Uses the shared secondLambda as the button body; 510 leaves all the optional
                    // parameters at their defaults.
                    R1_2.k(
                            result,
                            null,
                            false,
                            null,
                            null,
                            null,
                            ButtonLambdaHolder.secondLambda,
                            composerImpl,
                            805306374,
                            510);
                }

                return Unit.INSTANCE;

            default:

                if ((v & 3) == 2 &&
                        ((ComposerImpl) cmp).getSkipping()) {

                    ((ComposerImpl) cmp).skipToGroupEnd();
                } else {

                    ImageVector vector =
                            AppIcons.fillIcon();

                    long tint;

                    // The tint is tertiary when connected and primary otherwise, each read inside
                    // its own group so the two branches keep separate slots.
                    if (
                            this.settings.getValue() instanceof Connected) {

                        ((ComposerImpl) cmp).Q(-750682844);

                        tint =
                                ((ColorScheme)
                                        ((ComposerImpl) cmp)
                                                .consume(
                                                        ColorSchemeKt
                                                                .LocalColorScheme))
                                        .tertiary;

                        ((ComposerImpl) cmp).p(false);
                    } else {

                        ((ComposerImpl) cmp).Q(-750579707);

                        tint =
                                ((ColorScheme)
                                        ((ComposerImpl) cmp)
                                                .consume(
                                                        ColorSchemeKt
                                                                .LocalColorScheme))
                                        .primary;

                        ((ComposerImpl) cmp).p(false);
                    }

                    // Passes null as the content description, leaving the icon without a spoken
                    // label.
                    M1.a(
                            vector,
                            null,
                            null,
                            tint,
                            cmp,
                            48,
                            4);
                }

                return Unit.INSTANCE;
        }
    }
}
