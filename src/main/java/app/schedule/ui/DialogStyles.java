/*
 * Two shared g0.a_2 values, each built from an int key and a ButtonContent button.
 */
package app.schedule.ui;

public abstract class DialogStyles {
    public static final g0.a_2 confirmStyle = new g0.a_2(787580311, ButtonContent.outlinedCancelButton, false);
    public static final g0.a_2 cancelStyle = new g0.a_2(1639298905, ButtonContent.doneButton, false);
}
