/*
 * Ties a HostView to an AutofillDelegate and to the system AutofillManager, which it looks up once
 * from the view's context when constructed. Construction fails with IllegalStateException when no
 * manager is found, and otherwise marks the view as important for autofill.
 */
package app.autofill;

import app.ui.wrapper.HostView;

import android.content.Context;
import android.view.View;
import android.view.autofill.AutofillManager;

/** An autofill delegate manager. */
public final class AutofillHelper 
implements AnalyticsEventDao {

    public final HostView view;
    
    public final AutofillDelegate delegate;

    public final AutofillManager autofillManager;

    public AutofillHelper(final HostView view, final AutofillDelegate delegate) {
        this.view = view;
        this.delegate = delegate;

        final Context context = view.getContext();
        final AutofillManager autofillManager = context.getSystemService(AutofillManager.class);
        if (autofillManager == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.autofillManager = autofillManager;

        // Runs only after the manager lookup succeeded, so a failed construction leaves the view's
        // autofill flag untouched.
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

}
