package app.policy.wire;

import kotlinx.serialization.KSerializer;

public final class WireStylesCompanion {

    /**
     * Every call returns the same shared WireStylesSerializer.INSTANCE.
     */
    public final KSerializer<WireStyles> serializer() {
        return WireStylesSerializer.INSTANCE;
    }
}
