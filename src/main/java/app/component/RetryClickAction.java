/*
 * Composable lambda that draws one SettingsRow whose icon, texts and click action depend on kind,
 * with target cast to the type that branch needs. Compose calls invoke with the composer and the
 * changed flags. The first check lets an unchanged call skip drawing entirely.
 */
package app.component;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.policy.wire.DeferredAction;
import app.resources.StringResources;
import app.settings.SettingsUi;
import app.settings2.ComposableSingletons;
import app.update.UpdateViewModel;

import com.tordator.ssvstudio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Settings rows chosen by kind: 5 is the exact-alarm permission row (target: the activity
 * context), any other kind the update-check row (target: the UpdateViewModel).
 */
public final class RetryClickAction implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object target;

    public RetryClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        Composer composer = (Composer) a1;
        // When the low two bits of the flags equal 2 and the composer allows skipping, the call
        // jumps to the group's end and keeps its earlier output.
        if ((((Number) a2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Each branch casts target, so a kind paired with the wrong kind of target throws
        // ClassCastException here.
        if (kind == 5) {
            Context context = (Context) target;
            // Opens the system page for exact alarms (DeferredAction kind 7).
            SettingsUi.SettingsRow(
                ComposableSingletons.notificationIcon,
                StringResources.stringResource(composer, R.string.settings_exact_alarms),
                StringResources.stringResource(composer, R.string.settings_exact_alarms_hint),
                new DeferredAction(7, context),
                composer,
                0
            );
        } else {
            // The subtitle is the version name read from the view model each time this row
            // composes.
            UpdateViewModel viewModel = (UpdateViewModel) target;
            // The manual check (ActionFunction 21).
            SettingsUi.SettingsRow(
                ComposableSingletons.downloadIcon,
                StringResources.stringResource(composer, R.string.update_check),
                viewModel.getVersionName(),
                new ActionFunction(0, viewModel, UpdateViewModel.class, "checkNow", "checkNow()V", 0, 21),
                composer,
                0
            );
        }
        return Unit.INSTANCE;
    }
}
