/*
 * Provides two composable bodies chosen by $the_id; both read the same State and wire the same
 * Function0 into what they draw. Id 0 draws a ScaffoldCard titled with the CreateEditUiState
 * title, or with a default string when that title is blank. Any other id draws an account-link
 * settings row. Its leading content is a SettingsContent icon, and its subtitle depends on whether
 * the LinkState is Connected.
 */
package app.actions;

import kotlin.Unit;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import feature.link.Connected;
import feature.link.LinkState;

import com.tordator.ssvstudio.R;

import app.action.CreateEditUiState;

import app.proxy.Composables;

import components.ScaffoldCard;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;

import app.settings.SettingsUi;

import kotlin.jvm.functions.Function0;

public final class LinkRowContent implements kotlin.jvm.functions.Function2 {
    public final Function0 action;
    /**
     * Its value must match the id, a CreateEditUiState for id 0 and a LinkState otherwise, or the
     * casts in invoke throw.
     */
    public final State state;
    public final int $the_id;

    public LinkRowContent(Function0 action, State state, int i2) {
        this.$the_id = i2;
        this.action = action;
        this.state = state;
    }

    @Override // j4.Function2
    public final Object invoke(Object obj, Object obj2) {
        String stringResource;
        switch (this.$the_id) {
            case 0:
                Composer composer = (Composer) obj;
                // The skip applies only when the low bits of the changed flags equal 2 and the
                // composer is skipping; for example, flags 6 give 6 & 3 = 2.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // The conditional string read sits in a replace group with its own key, which
                // keeps the two title branches apart in the composition.
                composerImpl2.startReplaceGroup(-864699245);
                State booleanState = this.state;
                // A blank title falls back to the default "new" title.
                if (StringsKt.isBlank(((CreateEditUiState) booleanState.getValue()).getTitle())) {
                    stringResource = Composables.stringResource(composerImpl2, R.string.action_new_title);
                } else {
                    stringResource = ((CreateEditUiState) booleanState.getValue()).getTitle();
                }
                composerImpl2.endReplaceGroup();
                // The card's first argument is the resolved title: "Groceries" is passed through
                // unchanged, while "  " becomes the default string. The stored Function0 is its
                // third argument.
                ScaffoldCard.card(stringResource, null, this.action, null, composerImpl2, 0, 26);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                State booleanState2 = this.state;
                // The leading content comes from SettingsContent with id 1, wrapped through
                // rememberLambda under a fixed key; that body tints an icon by whether the state
                // is Connected.
                Function2 composableLambda = app.lambdas.ComposableLambdas.rememberLambda(290934449, new SettingsContent(booleanState2, 1), composer2);
                String stringResource2 = Composables.stringResource(composer2, R.string.link_row_title);
                LinkState linkState = (LinkState) booleanState2.getValue();
                // When the state is Connected, the linked account's display name is inserted into
                // the on-subtitle; any other LinkState shows the off-subtitle. Each branch uses
                // its own replace-group key.
                if (linkState instanceof Connected) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                    composerImpl4.startReplaceGroup(65360359);
                    stringResource = Composables.formatStringResource(R.string.link_row_subtitle_on, new Object[]{((Connected) linkState).getAccount().displayName()}, composerImpl4);
                    composerImpl4.endReplaceGroup();
                } else {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer2;
                    composerImpl5.startReplaceGroup(65363755);
                    stringResource = Composables.stringResource(composerImpl5, R.string.link_row_subtitle_off);
                    composerImpl5.endReplaceGroup();
                }
                SettingsUi.SettingsRow(composableLambda, stringResource2, stringResource, this.action, composer2, 6);
                return Unit.INSTANCE;
        }
    }
}
