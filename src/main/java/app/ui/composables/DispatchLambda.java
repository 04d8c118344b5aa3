/*
 * Draws one of three TextButtons during composition, chosen by kind: a button with a text label,
 * an install button, or an open-settings button. The payload fields change type with kind. The
 * install and open-settings branches remember their click action across recompositions, each
 * inside its own replace group, and rebuild it only when its inputs change.
 */
package app.ui.composables;

import androidx.compose.material3.ButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import android.content.Context;

import app.actions.LabelSlots;
import app.schedule.ui.DeferredAction;
import app.update.UpdateUiState;
import app.update.UpdateButtonContent;

public final class DispatchLambda implements Function2 {
    /**
     * 0 gives the labelled button, 1 the install button, and any other value the open-settings
     * button.
     */
    public final int kind;
    /**
     * A Function0 click handler for kind 0, a Function1 for kind 1 and a Context otherwise; the
     * casts in invoke throw if this does not match kind.
     */
    public final Object first;
    /**
     * The label String for kind 0, an UpdateUiState for kind 1 and a Function1 result callback
     * otherwise.
     */
    public final Object second;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When nothing changed and skipping is allowed, skipToGroupEnd is called and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // The button content comes from rememberLambda under a fixed key, built around
                    // LabelSlots over the label text.
                    Function2 composableLambda = app.lambdas.ComposableLambdas.rememberLambda(388731346, new LabelSlots((String) this.second, 1), composer);
                    ButtonKt.TextButton((Function0) this.first, null, false, null, null, null, null, null, null, (Function3) composableLambda, composer, 805306368, 510);
                } else {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Same skip test as kind 0. For changed = 6, 6 & 3 = 2, so the body is skipped
                // when the composer is skipping; for changed = 1, 1 & 3 = 1 and the button is
                // drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    composerImpl = (ComposerImpl) composer2;
                    // startReplaceGroup and the matching endReplaceGroup bracket a group; the two calls must stay paired.
                    composerImpl.startReplaceGroup(586546358);
                    Function1 onSelect = (Function1) this.first;
                    // changed compares onSelect by equality, while changedInstance below compares
                    // state by identity.
                    boolean actionChanged = composerImpl.changed(onSelect);
                    UpdateUiState state = (UpdateUiState) this.second;
                    // The click action is rebuilt only when onSelect or state changed, or nothing
                    // is remembered yet (Composer.Empty); otherwise the stored one is reused.
                    boolean changed = actionChanged | composerImpl.changedInstance(state);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DeferredAction(onSelect, 13, state);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    // The group closes before TextButton runs, so only the remembered action lives
                    // inside it.
                    composerImpl.endReplaceGroup();
                    // 805306368 and 510 are the changed and default masks passed through to
                    // TextButton.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, UpdateButtonContent.INSTANCE.getInstall(), composerImpl, 805306368, 510);
                } else {
                    composerImpl = (ComposerImpl) composer2;
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    composerImpl = (ComposerImpl) composer3;
                    // A different group key from kind 1 keeps the remembered values of the two
                    // branches apart.
                    composerImpl.startReplaceGroup(586569668);
                    Context context = (Context) this.first;
                    Function1 onResult = (Function1) this.second;
                    // Again both checks always run: context by identity, onResult by equality.
                    boolean changed2 = composerImpl.changedInstance(context) | composerImpl.changed(onResult);
                    Object remembered2 = composerImpl.rememberedValue();
                    if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                        // Uses the two-argument DeferredAction constructor, holding the context
                        // and the result callback.
                        remembered2 = new DeferredAction(context, onResult);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    Function0 onClick2 = (Function0) remembered2;
                    composerImpl.endReplaceGroup();
                    // Same call shape as the install button, with the open-settings content in the
                    // content slot.
                    ButtonKt.TextButton(onClick2, null, false, null, null, null, null, null, null, UpdateButtonContent.INSTANCE.getOpenSettings(), composerImpl, 805306368, 510);
                } else {
                    composerImpl = (ComposerImpl) composer3;
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Argument order is first, kind, second, with kind between the two payloads.
     */
    public DispatchLambda(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
