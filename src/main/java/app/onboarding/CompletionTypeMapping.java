/*
 * Builds a lookup from CompletionType ordinal to a case number from 1 to 4, used for switching on
 * the enum. Ordinals that are not listed stay 0.
 */
package app.onboarding;

import com.tordator.app.core.domain.model.CompletionType;

public abstract class CompletionTypeMapping {

    public static final int[] $SwitchMap$com$tordator$app$core$domain$model$CompletionType;

    static {
        int[] ordinals = new int[CompletionType.values().length];
        // Each assignment has its own try, so a constant missing from the enum at run time leaves
        // that entry 0 instead of failing class initialisation.
        try {
            ordinals[CompletionType.ONE_TAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CompletionType.YES_NO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CompletionType.MINI_FORM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CompletionType.CHECKLIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tordator$app$core$domain$model$CompletionType = ordinals;
    }
}
