/*
 * A writer operation with no arguments whose execute only calls skipGroup on the slots object. The
 * reader, the applier and the release response are not used.
 */
package app.ops;

import app.runtime.ReleaseResponse;

import app.composition.LinkedDevice;

import com.google.android.gms.internal.ads.Kt;

import app.oplist.OpArgs;

public final class CommitOp extends WriterOp {

    public static final CommitOp instance = new CommitOp(0, 0, 3);

    @Override
    public final void execute(OpArgs reader, Kt applier, LinkedDevice slots, ReleaseResponse release) {
        slots.skipGroup();
    }

    public CommitOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
