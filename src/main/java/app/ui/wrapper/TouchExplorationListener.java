package app.ui.wrapper;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityManager;
import java.util.List;

/**
 * Refreshes the owner's enabled service list whenever touch exploration changes.
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final WorkItem owner;

    public TouchExplorationListener(WorkItem workItem) {
        this.owner = workItem;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public void onTouchExplorationStateChanged(boolean enabled) {
        WorkItem workItem = this.owner;
        // Unlike the accessibility listener, this always queries the manager, even when touch
        // exploration is being turned off; -1 requests all feedback types.
        List<AccessibilityServiceInfo> enabledAccessibilityServiceList = workItem.accessibility.getEnabledAccessibilityServiceList(-1);
        workItem.enabledServices = enabledAccessibilityServiceList;
    }
}
