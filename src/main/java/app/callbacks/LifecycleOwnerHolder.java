/*
 * Supplies a lifecycle owner to composable code through a composition local, LocalLifecycleOwner,
 * built from NullResultFunction.INSTANCE. A lookup reads that local and, when it yields null,
 * falls back to a value derived from LocalView.
 */
package app.callbacks;

import Y.Composer;
import Y.ComposerImpl;
import Y.y_2;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.T_2;
import androidx.lifecycle.g0_2;

public abstract class LifecycleOwnerHolder {

    public static final y_2 LocalLifecycleOwner;

    static {
        NullResultFunction factory = NullResultFunction.INSTANCE;

        LocalLifecycleOwner = new y_2(factory);
    }

    public static g0_2 currentLifecycleOwner(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;

        // Each R call here is closed by a later p(false): the inner pair wraps only the fallback,
        // and the outer pair wraps the whole lookup, so edits must keep them paired on both paths.
        composerImpl.R(-584162872);

        g0_2 owner =
                (g0_2) composerImpl.consume(LocalLifecycleOwner);

        if (owner == null) {

            composerImpl.R(1382572291);

            // No owner provided: fall back to the one attached to the current view tree.
            owner = T_2.g(
                    (View) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalView));

            composerImpl.p(false);
        }

        composerImpl.p(false);

        return owner;
    }
}
