package app.policy.wire;

import kotlinx.serialization.KSerializer;

public final class WireStylesCompanion {

    /**
     * Every call returns the plugin's shared WireStyles serializer.
     */
    public final KSerializer<WireStyles> serializer() {
        return WireStyles.Companion.serializer();
    }
}
