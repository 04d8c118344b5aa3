/*
 * A writer operation with one object argument that is passed uncast to updateData on the slots
 * object, so any object, null included, goes through. objectParamName names argument 0 data and
 * passes other indexes to WriterOp.
 */
package app.ops;

import app.runtime.ReleaseResponse;

import app.composition.LinkedDevice;

import com.google.android.gms.internal.ads.Kt;

import app.oplist.OpArgs;

public final class SetDataOp extends WriterOp {

    public static final SetDataOp instance = new SetDataOp(0, 1, 1);

    @Override
    public final void execute(OpArgs reader, Kt applier, LinkedDevice slots, ReleaseResponse release) {
        slots.updateData(reader.getObject(0));
    }

    @Override
    public final String objectParamName(int arg) {
        if (arg == 0) return "data";
        return super.objectParamName(arg);
    }

    public SetDataOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
