package app.settings2;

import composable.ComposableLambda;

/** Composable icon and button singletons. */
public abstract class ComposableSingletons {

    /**
     * Each entry pairs a fixed number with a shared function object. The icon entries reuse the
     * IconFactory constants instead of creating new factories.
     */
    public static final ComposableLambda languageIcon = new ComposableLambda(
        -1989967430,
        IconFactory.LANGUAGE,
        false
    );

    public static final ComposableLambda notificationIcon = new ComposableLambda(
        -1057652267, 
        IconFactory.NOTIFICATION_IMPORTANT, 
        false
    );
    
    public static final ComposableLambda sendTestNotificationButton = new ComposableLambda(
        -1269460339,
        SettingsButtonContent.TEST,
        false
    );
    
    public static final ComposableLambda downloadIcon = new ComposableLambda(
        -1226030515,
        IconFactory.DOWNLOAD,
        false
    );

    public static final ComposableLambda resetDialogButton = new ComposableLambda(
        -376851348,
        SettingsButtonContent.RESET,
        false
    );

}
