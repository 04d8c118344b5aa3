package app.schedule.ui;

/**
 * Every style wraps a shared lambda instance, so these fields and the lambdas they wrap are
 * created once.
 */
public abstract class FormStyles {
    public static final g0.a_2 titleStyle = new g0.a_2(-2023717676, ButtonContent.deleteConfirmButton, false);
    public static final g0.a_2 bodyStyle = new g0.a_2(1485251730, ButtonContent.cancelButton, false);
    public static final g0.a_2 footerStyle = new g0.a_2(320735052, DeleteDialogContent.bodyStyle, false);
}
