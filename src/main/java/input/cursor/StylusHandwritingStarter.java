/*
 * A singleton that asks InputMethodManager to start stylus handwriting for a view, passing both
 * arguments straight through.
 */
package input.cursor;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class StylusHandwritingStarter {
    public static final StylusHandwritingStarter INSTANCE = new StylusHandwritingStarter();

    public final void startStylusHandwriting(InputMethodManager imm, View view) {
        imm.startStylusHandwriting(view);
    }
}
