/*
 * A writer operation with two int arguments, a start index and a count, which passes both
 * unchanged to NodeApplier.remove. intParamName names indexes 0 and 1 and passes any other index
 * to WriterOp for its name.
 */
package app.ops;

import app.runtime.NodeApplier;
import app.runtime.ReleaseResponse;

import app.composition.LinkedDevice;

import com.google.android.gms.internal.ads.Kt;

import app.oplist.OpArgs;

public final class RemoveNodesOp extends WriterOp {

    public static final RemoveNodesOp instance = new RemoveNodesOp(2, 0, 2);

    @Override
    public final void execute(OpArgs reader, Kt applier, LinkedDevice slots, ReleaseResponse release) {
        int removeIndex = reader.getInt(0);
        int count = reader.getInt(1);
        ((NodeApplier) applier.u_3).remove(removeIndex, count);
    }

    @Override
    public final String intParamName(int arg) {
        if (arg == 0) return "removeIndex";
        if (arg == 1) return "count";
        return super.intParamName(arg);
    }

    public RemoveNodesOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
