// Left out of the build: kind 0 of app/actions/SettingsContent.java (R8-merged), moved here unchanged.
// An app body without caller (only SettingsContent(state, 1) is built, by LinkRowContent) that cannot
// compile: editor.StateAction (kind 5) exists nowhere in the tree, and ButtonLambdaHolder.secondLambda
// needs ActionBarContent (not in the build); U.R1_2.k is a Compose Material3 button under a mangled name.
package app.actions;

import U.R1_2;
import editor.StateAction;

/**
 * Case 0 is the only branch and it always runs. The low two bits of v equal to 2, together with a
 * composer that reports it may skip, mean nothing has changed, so the whole body is skipped and
 * nothing is drawn.
 */
final class SettingsContentKind0 {
    Object invoke(Composer cmp, int v) {
        switch (0) {
            case 0:

                if ((v & 3) == 2 &&
                        ((ComposerImpl) cmp).getSkipping()) {

                    ((ComposerImpl) cmp).skipToGroupEnd();
                } else {

                    ComposerImpl composerImpl = (ComposerImpl) cmp;

                    // The fixed group key lets the composer find this group's remembered slot
                    // again on every recomposition. The matching p(false) below must run on every
                    // path through the else branch.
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

                    // The cast holds because this slot is filled only with the StateAction stored
                    // just above.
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

                // Both the skipped path and the drawing path return Unit.
                return Unit.INSTANCE;
        }
    }
}
