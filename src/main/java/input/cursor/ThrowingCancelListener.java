/*
 * A cancel listener whose onCancel always throws, because throwing null raises a
 * NullPointerException.
 */
package input.cursor;

import android.os.CancellationSignal;

public final class ThrowingCancelListener implements CancellationSignal.OnCancelListener {

	public ThrowingCancelListener() {
	}

	@Override
	public final void onCancel() {
		throw null;
	}
}
