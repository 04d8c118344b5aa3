package app.schedule.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.lambdas.ComposableLambdas;

/**
 * The delete dialog's confirm, dismiss and body contents. Every style wraps a shared lambda
 * instance, so these fields and the lambdas they wrap are created once.
 */
public abstract class FormStyles {
    public static final ComposableLambda titleStyle = new ComposableLambdaImpl(-2023717676, false, ComposableLambdas.rowContent(ButtonContent.INSTANCE.getDeleteConfirmButton()));
    public static final ComposableLambda bodyStyle = new ComposableLambdaImpl(1485251730, false, ComposableLambdas.rowContent(ButtonContent.INSTANCE.getCancelButton()));
    public static final ComposableLambda footerStyle = new ComposableLambdaImpl(320735052, false, DeleteDialogContent.bodyStyle);
}
