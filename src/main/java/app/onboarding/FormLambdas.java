/*
 * Holds three row-scoped composable lambdas, created once at class load. Each forwards its scope,
 * composer and change flags unchanged to one CompletionButtonContentKt button function and returns
 * Unit.
 */
package app.onboarding;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class FormLambdas {

    /**
     * Has the same shape as TopBarLambdas.goBackButtonPrimary but calls GoBackButtonSecondary, so
     * the two are not interchangeable.
     */
    public static final ComposableLambda goBackButtonSecondary;

    public static final ComposableLambda yesDoneButton;

    public static final ComposableLambda notYetOutlinedButton;

    static {
        goBackButtonSecondary = new ComposableLambdaImpl(1114817480, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.GoBackButtonSecondary(scope, composer, changed);
            return Unit.INSTANCE;
        });
        yesDoneButton = new ComposableLambdaImpl(-1159597082, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.YesDoneButton(scope, composer, changed);
            return Unit.INSTANCE;
        });
        // Calls NotYetOutlinedButton, which is a different function from the one
        // ChecklistLambdas.notYetButton uses.
        notYetOutlinedButton = new ComposableLambdaImpl(-285789848, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.NotYetOutlinedButton(scope, composer, changed);
            return Unit.INSTANCE;
        });
    }
}
