/*
 * Two shared composable lambdas with fixed keys. One wraps DeleteDialogContent.defaultStyle, which
 * draws the delete icon; the other wraps ButtonContent's add-field button as row content.
 */
package app.schedule.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.lambdas.ComposableLambdas;

public abstract class ListStyles {
    public static final ComposableLambda itemStyle = new ComposableLambdaImpl(-1320486587, false, DeleteDialogContent.defaultStyle);
    public static final ComposableLambda headerStyle = new ComposableLambdaImpl(1426026908, false, ComposableLambdas.rowContent(ButtonContent.INSTANCE.getAddFieldButton()));
}
