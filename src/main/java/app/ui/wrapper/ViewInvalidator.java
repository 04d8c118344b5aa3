package app.ui.wrapper;

import android.view.ViewParent;

/**
 * Stateless helper that forwards an invalidation from a view to its parent.
 */
public final class ViewInvalidator {
    public static final ViewInvalidator INSTANCE = new ViewInvalidator();

    public final void notifyDescendantInvalidated(FailureReason view) {
        ViewParent parent = view.getParent();
        // A detached view has no parent, so nothing is notified.
        if (parent != null) {
            parent.onDescendantInvalidated(view, view);
        }
    }
}
