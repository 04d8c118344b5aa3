/*
 * A writer operation with three int arguments, read as from, to and count, which passes them
 * unchanged to NodeApplier.move. intParamName names indexes 0 to 2 and passes any other index to
 * WriterOp.
 */
package app.ops;

import app.runtime.NodeApplier;
import app.runtime.ReleaseResponse;

import app.composition.LinkedDevice;

import com.google.android.gms.internal.ads.Kt;

import app.oplist.OpArgs;

public final class MoveGroupsOp extends WriterOp {

    public static final MoveGroupsOp instance = new MoveGroupsOp(3, 0, 2);

    @Override
    public final void execute(OpArgs reader, Kt applier, LinkedDevice slots, ReleaseResponse release) {
        // No range check is done here, so any bounds on from, to and count are only those enforced
        // inside move.
        int from = reader.getInt(0);
        int to = reader.getInt(1);
        int count = reader.getInt(2);
        ((NodeApplier) applier.u_3).move(from, to, count);
    }

    @Override
    public final String intParamName(int arg) {
        if (arg == 0) return "from";
        if (arg == 1) return "to";
        if (arg == 2) return "count";
        return super.intParamName(arg);
    }

    public MoveGroupsOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
