package app.schedule.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.lambdas.ComposableLambdas;

/**
 * Each ComposableLambdaImpl wraps a shared content instance under a fixed int key, not tracked.
 */
public abstract class ActionStyles {
    public static final ComposableLambda primaryStyle = new ComposableLambdaImpl(-1979375721, false, DeleteDialogContent.confirmStyle);
    public static final ComposableLambda secondaryStyle = new ComposableLambdaImpl(915344780, false, ComposableLambdas.rowContent(ButtonContent.INSTANCE.getAddItemButton()));
}
