/*
 * Holds one row-scoped composable lambda, built once when the class loads. It forwards its scope,
 * composer and change flags to CompletionButtonContentKt.MarkDoneButton and returns Unit, and
 * every caller shares it.
 */
package app.onboarding;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ListLambdas {

    public static final ComposableLambda markDoneButton;

    static {
        markDoneButton = new ComposableLambdaImpl(16131126, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.MarkDoneButton(scope, composer, changed);
            return Unit.INSTANCE;
        });
    }
}
