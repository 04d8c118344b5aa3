package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.settings2.ReminderSettingsContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** rememberComposableLambda called with an explicit composer (generated-form callers). */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** A settings option group, whose composable invoke is no Function2 itself. */
    public static ComposableLambda rememberLambda(int key, ReminderSettingsContent block, Composer composer) {
        Function2<Composer, Integer, Unit> content = (c, changed) -> {
            block.invoke(c, changed);
            return Unit.INSTANCE;
        };
        return rememberLambda(key, content, composer);
    }
}
