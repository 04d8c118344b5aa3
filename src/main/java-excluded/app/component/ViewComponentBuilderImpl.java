/*
 * Shows or hides the soft keyboard for one held view, which may be null and can be replaced
 * through the public field between calls. Hiding goes straight to the input method manager with
 * the view's window token. Showing first picks a target view and then posts a G1.u_2 task to it,
 * so that work runs later on the view's thread.
 */
package app.component;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

// ViewComponentBuilderImpl's library role: androidx.core.view.SoftwareKeyboardControllerCompat.Impl20
// (hide/show the soft keyboard for a view).
public class ViewComponentBuilderImpl {
  public View view;

  public ViewComponentBuilderImpl(View view) {
    this.view = view;
  }

  /**
   * Nothing happens when no view is set.
   */
  public void hideSoftInput() {
    // The field is copied to a local so the null check and the use see the same view, even if the
    // field is replaced meanwhile.
    View view = this.view;
    if (view != null) {
      ((InputMethodManager) view.getContext().getSystemService("input_method"))
          .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  // Picks the editable view, else the focused or content view, and posts to it once it has window focus.
  public void showSoftInput() {
    View view = this.view;
    if (view != null) {
      View target;
      // A view that is not a text editor only passes focus on, so the focused view of its window
      // is used.
      if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
        target = view.getRootView().findFocus();
      } else {
        view.requestFocus();
        target = view;
      }
      if (target == null) {
        // When nothing has focus, the window's content view is used.
        target = view.getRootView().findViewById(android.R.id.content);
      }
      // The request is posted only while the window has focus; at any other time the call does
      // nothing.
      if (target != null && target.hasWindowFocus()) {
        target.post(new G1.u_2(12, target));
      }
    }
  }
}
