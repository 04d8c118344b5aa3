/*
 * Holds one row-scoped composable lambda, created once at class load. It forwards scope, composer
 * and change flags to CompletionButtonContentKt.GoBackButtonPrimary, while FormLambdas holds the
 * secondary one.
 */
package app.onboarding;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class TopBarLambdas {

    public static final ComposableLambda goBackButtonPrimary;

    static {
        goBackButtonPrimary = new ComposableLambdaImpl(-606712932, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.GoBackButtonPrimary(scope, composer, changed);
            return Unit.INSTANCE;
        });
    }
}
