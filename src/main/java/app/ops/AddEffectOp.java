/*
 * A writer operation with one object argument that adds a ClickAction to the release response's
 * sideEffects list. execute casts object 0 and appends it, so duplicates are kept in call order.
 * objectParamName names argument 0 effect and passes any other index to WriterOp.
 */
package app.ops;

import app.runtime.ReleaseResponse;

import app.composition.LinkedDevice;

import com.google.android.gms.internal.ads.Kt;

import app.oplist.OpArgs;

import java.util.ArrayList;

public final class AddEffectOp extends WriterOp {

    public static final AddEffectOp instance = new AddEffectOp(0, 1, 1);

    @Override
    public final void execute(OpArgs reader, Kt applier, LinkedDevice slots, ReleaseResponse release) {
        app.functions.ClickAction effect = (app.functions.ClickAction) reader.getObject(0);
        ((ArrayList) release.sideEffects).add(effect);
    }

    @Override
    public final String objectParamName(int arg) {
        if (arg == 0) return "effect";
        return super.objectParamName(arg);
    }

    public AddEffectOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
