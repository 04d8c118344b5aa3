/*
 * A writer operation with one object argument that adds a RememberedValue to the release
 * response's remembering list. Because execute casts object 0, any other type in that slot throws
 * ClassCastException. objectParamName names argument 0 value and passes other indexes to WriterOp.
 */
package app.ops;

import app.runtime.ReleaseResponse;

import app.composition.LinkedDevice;
import app.composition.RememberedValue;

import com.google.android.gms.internal.ads.Kt;

import app.oplist.OpArgs;

import java.util.ArrayList;

public final class AppendValueOp extends WriterOp {

    public static final AppendValueOp instance = new AppendValueOp(0, 1, 1);

    @Override
    public final void execute(OpArgs reader, Kt applier, LinkedDevice slots, ReleaseResponse release) {
        RememberedValue value = (RememberedValue) reader.getObject(0);
        ((ArrayList) release.remembering).add(value);
    }

    @Override
    public final String objectParamName(int arg) {
        if (arg == 0) return "value";
        return super.objectParamName(arg);
    }

    public AppendValueOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
