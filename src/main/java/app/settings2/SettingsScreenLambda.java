package app.settings2;

import app.component.ActionFunction;

import app.reminders.ReminderViewModel;

import reflect.FunctionAdapter;

import functions.ClickAction;
import functions.Function2;

import material.ButtonDefaults;
import material.ButtonColors;
import material.ButtonColorSet;
import material.ContentColorLocal;
import material.ColorScheme;

import app.layout.RowDefaults;

import core.ErrorReporter;

import runtime.CompositionLocal;
import runtime.ComposerEmpty;
import runtime.EmptyComposerSlot;
import runtime.Composer;
import runtime.ComposerImpl;

import pipeline.Modifier;

/** 
 * A content lambda.
 */
public final class SettingsScreenLambda 
implements Function2 {

    public final int index;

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
        FunctionAdapter onClick;
        final Object unit = ErrorReporter.INSTANCE;
        final EmptyComposerSlot empty = ComposerEmpty.INSTANCE;
        
        ComposerImpl composer;
        switch (index) {
            case 0:
                final Composer composer0 = (Composer) a1;
                final int i2 = ((Number) a2).intValue();
                
                // The assignment inside the condition runs only when the bits equal 2. Because of
                // that, composer is reassigned right after.
                if ((i2 & 3) == 2 && (composer = (ComposerImpl) composer0).getSkipping()) {
                    composer.skipToGroupEnding();
                    return unit;
                }

                composer = (ComposerImpl) composer0;
                // The remembered click handler sits in its own replaceable group, and each branch
                // uses a different key. The start and end calls must stay paired.
                composer.startReplaceableGroup(65497052);
                final ReminderViewModel viewModel0 = viewModel;
                // The handler is rebuilt only when viewModel changed or nothing is stored yet.
                // Otherwise the same instance is reused, so the button receives an identical click
                // object across recompositions.
                final boolean changed = composer.changed(viewModel0);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == empty) {
                    // The bound method is identified by name and JVM descriptor. "()V" means no
                    // arguments and a void result.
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
                onClick = (FunctionAdapter) rememberedValue;
                composer.endReplaceableGroup(false);
                ButtonDefaults.Button(
                    (ClickAction) onClick, 
                    androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.a, 16), 
                    false, 
                    null, 
                    null, 
                    null, 
                    null, 
                    ComposableSingletons.sendTestNotificationButton, 
                    composer0, 
                    805306416
                );
                break;

            default:
                final Composer composer1 = (Composer) a1;
                final int i3 = ((Number) a2).intValue();
                
                if ((i3 & 3) == 2 && (composer = (ComposerImpl) composer1).getSkipping()) {
                    composer.skipToGroupEnding();
                    return unit;
                }

                composer = (ComposerImpl) composer1;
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
                onClick = (FunctionAdapter) rememberedValue1;
                composer.endReplaceableGroup(false);
                final RowDefaults defaults = ButtonColors.defaults;
                final CompositionLocal local0 = ContentColorLocal.LocalContentColor;
                // LocalContentColor is consumed twice and cast to ColorScheme each time. The reset
                // button takes the error and onError colors, with 0L passed for the remaining two.
                final ButtonColorSet color = ButtonColors.buttonColors(
                    ((ColorScheme) composer.consume(local0)).error, 
                    ((ColorScheme) composer.consume(local0)).onError, 
                    0L, 
                    0L, 
                    composer1, 
                    12
                );
                final Modifier modifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.a, 
                    16
                );
                // ColoredButton takes the custom color set, while the test button above relies on
                // the defaults of Button.
                ButtonDefaults.ColoredButton(
                    (ClickAction) onClick, 
                    modifier, 
                    false, 
                    null, 
                    color, 
                    null, 
                    null, 
                    null, 
                    ComposableSingletons.resetDialogButton, 
                    composer1, 
                    805306416, 
                    492
                );
        }
        // Both branches and the skip paths all return the same unit object.
        return unit;
    }

}
