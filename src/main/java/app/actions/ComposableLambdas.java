package app.actions;

import g0.a_2;

/**
 * Each holder wraps a content lambda with a fixed group key; the key must stay stable across
 * builds so recomposition can match groups.
 */
public abstract class ComposableLambdas {

    public static final a_2 firstLambda;
    public static final a_2 fifthLambda;
    public static final a_2 fourthLambda;
    public static final a_2 secondLambda;
    public static final a_2 thirdLambda;

    static {
        // Static init order matters: these enum constants and shared instances must exist before
        // they are wrapped.
        ActionButtonContent button = ActionButtonContent.BOX_CONTENT;

        firstLambda =
                new a_2(1770223406, button, false);

        ActionBarContent barContent = ActionBarContent.editAction;

        secondLambda =
                new a_2(-793728851, barContent, false);

        ActionBarContent delete = ActionBarContent.deleteAction;

        thirdLambda =
                new a_2(-2080657642, delete, false);

        ActionButtonContent editButton = ActionButtonContent.EDIT_BUTTON;

        fourthLambda =
                new a_2(1503072145, editButton, false);

        ActionButtonContent delete2 = ActionButtonContent.DELETE_BUTTON;

        fifthLambda =
                new a_2(958431375, delete2, false);
    }
}
