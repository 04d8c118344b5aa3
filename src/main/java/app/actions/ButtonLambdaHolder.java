/*
 * Builds three a_2 constants once, when the class first loads; each pairs a fixed numeric key with
 * a shared content singleton: the save button, the cancel button and the name label.
 */
package app.actions;

import g0.a_2;

public abstract class ButtonLambdaHolder {

    public static final a_2 firstLambda;
    public static final a_2 secondLambda;
    public static final a_2 thirdLambda;

    static {
        ActionButtonContent button = ActionButtonContent.SAVE_BUTTON;

        firstLambda =
                new a_2(-2130395441, button, false);

        ActionButtonContent cancel = ActionButtonContent.CANCEL_BUTTON;

        secondLambda =
                new a_2(-1227474863, cancel, false);

        ActionBarContent label = ActionBarContent.nameLabelAction;

        thirdLambda =
                new a_2(-1201682780, label, false);
    }
}
