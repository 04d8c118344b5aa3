/*
 * Builds five ComposableLambdaImpl constants once at class load, each with its own fixed key,
 * tracking off, and a shared content singleton as its body. The field names follow assignment
 * order rather than declaration order, so fifthLambda is declared second but built last.
 */
package app.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {

    public static final ComposableLambda firstLambda;
    public static final ComposableLambda fifthLambda;
    public static final ComposableLambda fourthLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;

    static {
        ActionButtonContent button = ActionButtonContent.BOX_CONTENT;

        // This one holds ActionButtonContent.BOX_CONTENT; the next two hold the edit and delete
        // bar icons from ActionBarContent.
        firstLambda =
                new ComposableLambdaImpl(1770223406, false, button);

        ActionBarContent barContent = ActionBarContent.editAction;

        secondLambda =
                new ComposableLambdaImpl(-793728851, false, barContent);

        ActionBarContent delete = ActionBarContent.deleteAction;

        thirdLambda =
                new ComposableLambdaImpl(-2080657642, false, delete);

        ActionButtonContent editButton = ActionButtonContent.EDIT_BUTTON;

        fourthLambda =
                new ComposableLambdaImpl(1503072145, false, editButton);

        ActionButtonContent delete2 = ActionButtonContent.DELETE_BUTTON;

        fifthLambda =
                new ComposableLambdaImpl(958431375, false, delete2);
    }
}
