/*
 * Deferred call that draws a ScaffoldCard titled with the action's title and wired to onClick, or
 * skips the group when the composer allows it. Case 0 and default run identical code, so variant
 * does not change the output.
 */
package app.onboarding;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import components.ScaffoldCard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.tordator.app.core.domain.model.RecurringAction;

public final class ActionTitleContent implements Function2 {

    public final int variant;

    public final RecurringAction action;

    public final Function0 onClick;

    public ActionTitleContent(RecurringAction recurringAction, Function0 clickAction, int i) {
        this.variant = i;
        this.action = recurringAction;
        this.onClick = clickAction;
    }

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // obj2 must be a Number or the cast throws. Flags 6 give 6 & 3 = 2, so skipping
                // may apply. Flags 7 give 3, so the card is drawn.
                Composer composer = (Composer) obj;
                // When the low two bits are 2 and getSkipping() is true, skipToGroupEnd() runs and the
                // header is not drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // The title is read from the action on every call rather than being stored.
                    ScaffoldCard.card(this.action.getTitle(), null, this.onClick, null, composer, 0, 26);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                    ScaffoldCard.card(this.action.getTitle(), null, this.onClick, null, composer2, 0, 26);
                }
                return Unit.INSTANCE;
        }
    }
}
