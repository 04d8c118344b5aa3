/*
 * Holds two row-scoped composable lambdas, created once at class load. Each forwards its scope,
 * composer and change flags to one CompletionButtonContentKt button and returns Unit.
 */
package app.onboarding;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ChecklistLambdas {

    public static final ComposableLambda yesButton;

    public static final ComposableLambda notYetButton;

    static {
        // A single static instance, so every row that uses yesButton shares it.
        yesButton = new ComposableLambdaImpl(-2096251688, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.YesButton(scope, composer, changed);
            return Unit.INSTANCE;
        });
        notYetButton = new ComposableLambdaImpl(1902710294, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.NotYetButton(scope, composer, changed);
            return Unit.INSTANCE;
        });
    }
}
