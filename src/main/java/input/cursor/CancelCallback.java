/*
 * Bridges a CancellationSignal to one of two targets chosen by kind: kind 0 cancels a Logger's
 * session, and every other kind passes null to a u4.z_2 target.
 */
package input.cursor;

import app.text.CancelReason;
import app.ui2.Logger;

import android.os.CancellationSignal;

public final class CancelCallback implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        switch (kind) {
            case 0 -> {
                Logger logger = (Logger) target;
                if (logger != null) {
                    // Stop is requested before finish, both with CANCELLED; the session field is
                    // checked again before finishing, so finish is skipped if it is null by then.
                    if (logger.session != null) {
                        logger.session.requestStop(CancelReason.CANCELLED);
                    }
                    if (logger.session != null) {
                        logger.session.requestFinish(CancelReason.CANCELLED);
                    }
                }
            }
            // A target that is not a u4.z_2 throws ClassCastException here.
            default -> ((u4.z_2) target).a(null);
        }
    }
}
