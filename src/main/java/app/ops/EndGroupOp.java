/*
 * A writer operation with no arguments that passes the slots object and the release response to
 * ComposeUtils.removeCurrentGroup. Anything that removal releases is therefore recorded on the
 * same response the other operations fill.
 */
package app.ops;

import app.runtime.ReleaseResponse;

import app.composition.ComposeUtils;
import app.composition.LinkedDevice;

import com.google.android.gms.internal.ads.Kt;

import app.oplist.OpArgs;

public final class EndGroupOp extends WriterOp {

    public static final EndGroupOp instance = new EndGroupOp(0, 0, 3);

    @Override
    public final void execute(OpArgs reader, Kt applier, LinkedDevice slots, ReleaseResponse release) {
        ComposeUtils.removeCurrentGroup(slots, release);
    }

    public EndGroupOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
