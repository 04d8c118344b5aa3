/*
 * Exposes the CheckInput constructor as a View-to-CheckInput function.
 */
package input.cursor

import android.view.View

internal val InputConnectionFactory: (View) -> CheckInput = ::CheckInput
