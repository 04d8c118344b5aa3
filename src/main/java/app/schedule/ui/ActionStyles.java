package app.schedule.ui;

/**
 * Each g0.a_2 wraps a shared content instance under a fixed int key, with false as the third
 * argument.
 */
public abstract class ActionStyles {
    public static final g0.a_2 primaryStyle = new g0.a_2(-1979375721, DeleteDialogContent.confirmStyle, false);
    public static final g0.a_2 secondaryStyle = new g0.a_2(915344780, ButtonContent.addItemButton, false);
}
