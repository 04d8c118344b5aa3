/*
 * Static helpers that create remembered composable lambdas from Java, adapting blocks whose type
 * Compose cannot invoke directly.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.settings2.ReminderSettingsContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** rememberComposableLambda called with an explicit composer (generated-form callers). */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        // The true argument marks the lambda as tracked.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** A settings option group, whose composable invoke is no Function2 itself. */
    public static ComposableLambda rememberLambda(int key, ReminderSettingsContent block, Composer composer) {
        // Adapts the block to Function2 and returns Unit, as Kotlin function types expect when
        // called from Java.
        Function2<Composer, Integer, Unit> content = (c, changed) -> {
            block.invoke(c, changed);
            return Unit.INSTANCE;
        };
        // content's static type is Function2, so this call resolves to the Object overload rather
        // than recursing into this one.
        return rememberLambda(key, content, composer);
    }

    /**
     * Row content as a plain Function3: a ComposableLambda is a Function2 first to Kotlin's arity
     * check, so one wrapped in another lambda holder fails its Function3 cast.
     */
    public static Function3<Object, Object, Object, Object> rowContent(Object block) {
        // Raw cast: a block that is not a Function3 throws ClassCastException here.
        Function3 content = (Function3) block;
        return (scope, composer, changed) -> content.invoke(scope, composer, changed);
    }
}
