/*
 * A writer operation with two object arguments, a value and a Function2 block. The block is
 * invoked with the object returned by applier.h() first and the value second. objectParamName
 * names the two arguments and passes other indexes to WriterOp.
 */
package app.ops;

import app.runtime.ReleaseResponse;

import app.composition.LinkedDevice;

import com.google.android.gms.internal.ads.Kt;

import app.oplist.OpArgs;

public final class UpdateValueOp extends WriterOp {

    public static final UpdateValueOp instance = new UpdateValueOp(0, 2, 1);

    @Override
    public final void execute(OpArgs reader, Kt applier, LinkedDevice slots, ReleaseResponse release) {
        Object value = reader.getObject(0);
        // A slot 1 object that is not a Function2 throws ClassCastException here, before
        // applier.h() is called.
        app.functions.Function2 block = (app.functions.Function2) reader.getObject(1);

        Object currentNode = applier.h();
        block.invoke(currentNode, value);
    }

    @Override
    public final String objectParamName(int arg) {
        if (arg == 0) return "value";
        if (arg == 1) return "block";
        return super.objectParamName(arg);
    }

    public UpdateValueOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
