/*
 * Holds three composable lambdas, each built once when the class loads. Each one forwards its
 * scope, composer and change flags to one CompletionButtonContentKt function and returns Unit.
 */
package app.onboarding;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ActionLambdas {

    /**
     * Takes a RowScope, so it fits row slots; the two spacers take a LazyItemScope instead.
     */
    public static final ComposableLambda completeButton;

    public static final ComposableLambda leadingSpacer8;

    /**
     * Static and final, so every user shares this one instance, and replacing it changes every
     * screen that references it.
     */
    public static final ComposableLambda spacer16;

    static {
        // Each lambda gets a fixed integer key and is not tracked. The keys should
        // stay unique and unchanged.
        completeButton = new ComposableLambdaImpl(1245013779, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            // The changed flags are passed on unmodified.
            CompletionButtonContentKt.CompleteButton(scope, composer, changed);
            return Unit.INSTANCE;
        });
        leadingSpacer8 = new ComposableLambdaImpl(-291952887, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.LeadingSpacer8(scope, composer, changed);
            return Unit.INSTANCE;
        });
        spacer16 = new ComposableLambdaImpl(-2053738816, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            CompletionButtonContentKt.Spacer16(scope, composer, changed);
            return Unit.INSTANCE;
        });
    }
}
