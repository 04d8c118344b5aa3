/*
 * Holds two composable lambdas created once at class load. trailingSpacer8 serves lazy list items
 * and submitButton serves a row; each forwards scope, composer and change flags to a
 * CompletionButtonContentKt function.
 */
package app.onboarding;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class DialogLambdas {

    public static final ComposableLambda trailingSpacer8;

    public static final ComposableLambda submitButton;

    static {
        // Takes a LazyItemScope, so it can only be lazy list item content, unlike submitButton
        // with its RowScope.
        trailingSpacer8 = new ComposableLambdaImpl(-2126991426, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.TrailingSpacer8(scope, composer, changed);
            return Unit.INSTANCE;
        });
        submitButton = new ComposableLambdaImpl(-174394971, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.SubmitButton(scope, composer, changed);
            return Unit.INSTANCE;
        });
    }
}
