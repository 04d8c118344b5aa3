package app.ui.wrapper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide flags shared across threads; both start false.
 */
public abstract class FeatureFlags {
    public static final AtomicBoolean enabledFlag;
    public static final AtomicBoolean pendingFlag;

    static {
        enabledFlag = new AtomicBoolean(false);
        pendingFlag = new AtomicBoolean(false);
    }
}
