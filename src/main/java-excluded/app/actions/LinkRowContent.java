// Left out of the build: case 0 of app/actions/LinkRowContent.java (R8-merged), moved here unchanged.
// The edit screen's title card: an app body without caller in the build (the create/edit screen,
// app/compose ActionForm, draws its own top bar with the same "new" title fallback) that cannot
// compile: components.ScaffoldCard exists nowhere in the tree; r4.j_2.H = kotlin.text.isBlank.
package app.actions;

import components.ScaffoldCard;

final class LinkRowContentCase0 {
    Object invoke(Object obj, Object obj2) {
        String stringResource;
        switch (0) {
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
        }
    }
}
