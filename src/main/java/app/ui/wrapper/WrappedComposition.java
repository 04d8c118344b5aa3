package app.ui.wrapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.content.ContentLambda;
import app.lambda.ContentSetter;
import app.runtime.CompositionController;
import app.runtime.CompositionHandle;
import com.tordator.ssvstudio.R;

/**
 * Ties a composition to a host view and its lifecycle, so the composition is released when the
 * lifecycle reaches ON_DESTROY.
 */
public final class WrappedComposition implements CompositionHandle, LifecycleEventObserver {
    public final FailureReason view;
    public final CompositionController original;
    public boolean disposed;
    public ContentLambda content;
    public Lifecycle lifecycle;

    public WrappedComposition(FailureReason view, CompositionController original) {
        this.view = view;
        this.original = original;
        // Starts with a placeholder content until real content is supplied.
        this.content = LinkError.INSTANCE;
    }

    public void dispose() {
        // The guard makes tag clearing and observer removal run once, but release() below runs on
        // every call, so repeated dispose() calls release the controller again.
        if (!this.disposed) {
            this.disposed = true;
            // Clearing the tag detaches this wrapper from the view so later lookups by that id
            // find nothing.
            this.view.getView().setTag(R.id.wrapped_composition_tag, null);
            Lifecycle lifecycle = this.lifecycle;
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        this.original.release();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_DESTROY disposes; ON_CREATE reapplies the stored content unless already disposed.
        if (event == Lifecycle.Event.ON_DESTROY) {
            dispose();
        } else if (event == Lifecycle.Event.ON_CREATE && !this.disposed) {
            setContentWhenViewTreeOwnersAvailable(this.content);
        }
    }

    public final void setContentWhenViewTreeOwnersAvailable(ContentLambda content) {
        // Content is applied only once the view tree owners exist; 15 is passed through to
        // ContentSetter unchanged.
        this.view.setOnViewTreeOwnersAvailable(new ContentSetter(this, 15, content));
    }
}
