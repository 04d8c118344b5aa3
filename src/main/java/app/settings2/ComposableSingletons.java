/*
 * Holds shared ComposableLambda objects for settings icons and button content. Each is built once
 * with a fixed key and tracking off, so the same object is reused across compositions. The icon
 * entries wrap IconFactory instances, and the button entries forward to SettingsButtonContent and
 * are passed as content by SettingsScreenLambda.
 */
package app.settings2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Composable icon and button singletons. */
public abstract class ComposableSingletons {

    /**
     * Wraps IconFactory.LANGUAGE, so invoking it runs that factory's case 0.
     */
    public static final ComposableLambda languageIcon = new ComposableLambdaImpl(
        -1989967430,
        false,
        IconFactory.LANGUAGE
    );

    public static final ComposableLambda notificationIcon = new ComposableLambdaImpl(
        -1057652267,
        false,
        IconFactory.NOTIFICATION_IMPORTANT
    );
    
    /**
     * The lambda is cast to Function3 so it takes the row scope, composer and changed flags, which
     * it forwards unchanged to SettingsButtonContent.TEST.
     */
    public static final ComposableLambda sendTestNotificationButton = new ComposableLambdaImpl(
        -1269460339,
        false,
        (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            SettingsButtonContent.TEST.invoke(scope, composer, changed);
            return Unit.INSTANCE;
        }
    );
    
    public static final ComposableLambda downloadIcon = new ComposableLambdaImpl(
        -1226030515,
        false,
        IconFactory.DOWNLOAD
    );

    /**
     * Same pattern as sendTestNotificationButton, with its own key, forwarding to
     * SettingsButtonContent.RESET.
     */
    public static final ComposableLambda resetDialogButton = new ComposableLambdaImpl(
        -376851348,
        false,
        (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            SettingsButtonContent.RESET.invoke(scope, composer, changed);
            return Unit.INSTANCE;
        }
    );

}
