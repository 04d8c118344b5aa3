package app.policy.wire;

import kotlinx.serialization.KSerializer;

public final class WirePolicyCompanion {

    /**
     * Every call returns the plugin's shared WirePolicy serializer.
     */
    public final KSerializer<WirePolicy> serializer() {
        return WirePolicy.Companion.serializer();
    }
}
