package app.policy.wire;

import kotlinx.serialization.KSerializer;

public final class WirePolicyCompanion {

    /**
     * Every call returns the same shared WirePolicySerializer.INSTANCE.
     */
    public final KSerializer<WirePolicy> serializer() {
        return WirePolicySerializer.INSTANCE;
    }
}
