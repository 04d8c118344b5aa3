package app.schedule.ui;

/**
 * itemStyle reuses the delete icon content, and headerStyle the add field button.
 */
public abstract class ListStyles {
    public static final g0.a_2 itemStyle = new g0.a_2(-1320486587, DeleteDialogContent.defaultStyle, false);
    public static final g0.a_2 headerStyle = new g0.a_2(1426026908, ButtonContent.addFieldButton, false);
}
