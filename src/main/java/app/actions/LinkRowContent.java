package app.actions;

import W3.Unit;

import Y.ComposerImpl;
import Y.Composer;
import Y.Y_2;

import feature.link.Connected;
import linkstate.LinkState;

import com.tordator.ssvstudio.R;

import app.action.CreateEditUiState;

import app.proxy.Composables;

import components.ScaffoldCard;

import app.settings.SettingsUi;

import j4.Function0;

/**
 * Row content: id 0 draws the edit screen's title card and any other id draws the link settings
 * row.
 */
public final class LinkRowContent implements j4.Function2 {
    public final Function0 action;
    public final Y_2 state;
    public final int $the_id;

    public LinkRowContent(Function0 action, Y_2 state, int i2) {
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
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The group around the title choice keeps the branch that reads a string resource
                // in a consistent slot.
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.Q(-864699245);
                Y_2 booleanState = this.state;
                // A blank title falls back to the default "new" title.
                if (r4.j_2.H(((CreateEditUiState) booleanState.getValue()).title)) {
                    stringResource = Composables.stringResource(composerImpl2, R.string.action_new_title);
                } else {
                    stringResource = ((CreateEditUiState) booleanState.getValue()).title;
                }
                composerImpl2.p(false);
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
                Y_2 booleanState2 = this.state;
                // The leading icon is remembered under a fixed key and recolors itself from the
                // same link state.
                g0.a_2 composableLambda = g0.f_2.b(290934449, new SettingsContent(booleanState2, 1), composer2);
                String stringResource2 = Composables.stringResource(composer2, R.string.link_row_title);
                LinkState linkState = (LinkState) booleanState2.getValue();
                // A connected state shows the account name in the subtitle; any other state shows
                // the fixed "off" text.
                if (linkState instanceof Connected) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                    composerImpl4.Q(65360359);
                    stringResource = Composables.formatStringResource(R.string.link_row_subtitle_on, new Object[]{((Connected) linkState).account.name()}, composerImpl4);
                    composerImpl4.p(false);
                } else {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer2;
                    composerImpl5.Q(65363755);
                    stringResource = Composables.stringResource(composerImpl5, R.string.link_row_subtitle_off);
                    composerImpl5.p(false);
                }
                // The trailing 6 is the changed mask passed to the row.
                SettingsUi.SettingsRow(composableLambda, stringResource2, stringResource, this.action, composer2, 6);
                return Unit.INSTANCE;
        }
    }
}
