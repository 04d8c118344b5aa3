/*
 * Builds, once at class load, an int table indexed by SuggestionReason ordinal: CONSISTENTLY_LATE
 * maps to 1, CONSISTENTLY_SNOOZES to 2, and every other constant stays 0.
 */
package app.ui.composables;

import com.tordator.app.core.domain.model.SuggestionReason;

public abstract class SuggestionReasonOrdinals {
    // Maps SuggestionReason ordinals to switch case labels.
    public static final int[] $SwitchMap$com$tordator$app$core$domain$model$SuggestionReason;

    static {
        int[] iArr = new int[SuggestionReason.values().length];
        // Each assignment has its own try, so a constant missing from the enum at run time leaves
        // its slot at 0 without skipping the other.
        try {
            iArr[SuggestionReason.CONSISTENTLY_LATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SuggestionReason.CONSISTENTLY_SNOOZES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$tordator$app$core$domain$model$SuggestionReason = iArr;
    }
}
