/*
 * Shared session state: an atomic slot for the current job, starting empty, and a float state
 * starting at 0.
 */
package input.cursor;

import app.compose.ComposeUtils;
import app.compose.ScrollState;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionHolder {
    public final AtomicReference jobRef;
    public final ScrollState progress;

    public SessionHolder() {
        this.jobRef = new AtomicReference<>(null);
        this.progress = ComposeUtils.createFloatState(0.0f);
    }
}
