/*
 * Holds one ComposableLambdaImpl, built at class load with a fixed key and tracking off, whose
 * body draws the new-content icon.
 */
package app.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ContentLambdaHolder {

    public static final ComposableLambda lambda;

    static {
        ActionBarContent content = ActionBarContent.newContentAction;

        lambda =
                new ComposableLambdaImpl(-85091812, false, content);
    }
}
