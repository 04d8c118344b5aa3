package app.actions;

import g0.a_2;

public abstract class ContentLambdaHolder {

    public static final a_2 lambda;

    static {
        // Wraps the new-content icon under its own fixed key.
        ActionBarContent content = ActionBarContent.newContentAction;

        lambda =
                new a_2(-85091812, content, false);
    }
}
