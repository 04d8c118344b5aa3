package app.ui.wrapper;

import android.view.accessibility.AccessibilityManager;
import kotlin.collections.EmptyList;

/**
 * Keeps the owner's cached list of enabled accessibility services in step with the global
 * accessibility switch.
 */
public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final WorkItem owner;

    public AccessibilityStateListener(WorkItem workItem) {
        this.owner = workItem;
    }

    @Override // android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
    public void onAccessibilityStateChanged(boolean enabled) {
        WorkItem workItem = this.owner;
        AccessibilityManager accessibilityManager = workItem.accessibility;
        // When accessibility turns off the cache becomes an empty list instead of querying the
        // manager; -1 asks for services of all feedback types.
        workItem.enabledServices = enabled ? accessibilityManager.getEnabledAccessibilityServiceList(-1) : EmptyList.INSTANCE;
    }
}
