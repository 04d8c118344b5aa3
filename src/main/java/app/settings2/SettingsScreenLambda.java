/*
 * Composes one of two settings buttons, chosen by index. Index 0 gives a button whose onClick
 * references the view model's sendTestNotification. Any other value gives an error-colored button
 * referencing showResetDialog. Each case may skip; otherwise it remembers the function reference
 * inside a replaceable group, rebuilding it only when the view model changes, and passes it to a
 * ButtonDefaults call with content from ComposableSingletons.
 */
package app.settings2;

import app.component.ActionFunction;

import app.reminders.ReminderViewModel;

import app.material.ColorSchemeKt;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** 
 * A content lambda.
 */
public final class SettingsScreenLambda 
implements Function2<Object, Object, Object> {

    public final int index;

    /**
     * Receiver of the remembered function references; it is checked with composer.changed, so a
     * new instance replaces the cached reference.
     */
    public final ReminderViewModel viewModel;

    public SettingsScreenLambda(
        final ReminderViewModel viewModel,
        final int index
    ) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object a1, final Object a2) {
        FunctionReferenceImpl onClick;
        final Object unit = Unit.INSTANCE;
        // Sentinel that rememberedValue returns when this slot has never been written; it is
        // compared by identity below.
        final Object empty = Composer.Companion.getEmpty();
        
        Composer composer;
        switch (index) {
            case 0:
                final Composer composer0 = (Composer) a1;
                final int i2 = ((Number) a2).intValue();
                
                // getSkipping is only consulted when the low two changed bits equal 2. When the
                // composer is skipping, the group is skipped and no button is emitted.
                if ((i2 & 3) == 2 && (composer = composer0).getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }

                composer = composer0;
                // Fixed-key group around the remember step. It is closed by endReplaceableGroup
                // before the button is composed, keeping the groups balanced.
                composer.startReplaceableGroup(65497052);
                final ReminderViewModel viewModel0 = viewModel;
                final boolean changed = composer.changed(viewModel0);
                Object rememberedValue = composer.rememberedValue();
                // On first composition rememberedValue is the empty sentinel, so a reference is
                // built and stored. On a later pass with the same view model, changed is false and
                // the stored reference is reused, keeping onClick stable.
                if (changed || rememberedValue == empty) {
                    rememberedValue = new ActionFunction(
                        0, 
                        viewModel0, 
                        ReminderViewModel.class, 
                        "sendTestNotification", 
                        "sendTestNotification()V", 
                        0,
                        20
                    );
                    composer.updateRememberedValue(rememberedValue);
                }
                onClick = (FunctionReferenceImpl) rememberedValue;
                composer.endReplaceableGroup();
                ButtonDefaults.Button(
                    (Function0) onClick, 
                    ButtonDefaults.paddedButtonModifier(), 
                    true, 
                    null, 
                    null, 
                    null, 
                    null, 
                    (kotlin.jvm.functions.Function3) ComposableSingletons.sendTestNotificationButton, 
                    composer0, 
                    805306416
                );
                break;

            default:
                final Composer composer1 = (Composer) a1;
                final int i3 = ((Number) a2).intValue();
                
                if ((i3 & 3) == 2 && (composer = composer1).getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }

                composer = composer1;
                // Uses its own group key, distinct from the one in case 0.
                composer.startReplaceableGroup(65556119);
                final ReminderViewModel viewModel1 = viewModel;
                final boolean changed1 = composer.changed(viewModel1);
                Object rememberedValue1 = composer.rememberedValue();
                if (changed1 || rememberedValue1 == empty) {
                    rememberedValue1 = new ActionFunction(
                        0, 
                        viewModel1, 
                        ReminderViewModel.class, 
                        "showResetDialog", 
                        "showResetDialog()V", 
                        0, 
                        22
                    );
                    composer.updateRememberedValue(rememberedValue1);
                }
                onClick = (FunctionReferenceImpl) rememberedValue1;
                composer.endReplaceableGroup();
                final CompositionLocal local0 = ColorSchemeKt.LocalColorScheme;
                // The error colors come from the current ColorScheme read through LocalColorScheme
                // and are passed as ColoredButton's fifth argument.
                final ButtonColors color = ButtonDefaults.errorButtonColors(
                    (ColorScheme) composer.consume(local0), 
                    composer1, 
                    0
                );
                final Modifier modifier = ButtonDefaults.paddedButtonModifier();
                ButtonDefaults.ColoredButton(
                    (Function0) onClick, 
                    modifier, 
                    true, 
                    null, 
                    color, 
                    null, 
                    null, 
                    null, 
                    (kotlin.jvm.functions.Function3) ComposableSingletons.resetDialogButton, 
                    composer1, 
                    805306416
                );
        }
        // Both cases reach this return after emitting their button; only the skip branches return
        // earlier.
        return unit;
    }

}
