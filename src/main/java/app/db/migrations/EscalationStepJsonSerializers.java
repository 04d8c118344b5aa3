/*
 * Returns the shared EscalationStepJsonSerializer singleton as the kotlinx KSerializer for
 * EscalationStepJson values.
 */
package app.db.migrations;

import com.tordator.app.core.data.db.EscalationStepJson;

import kotlinx.serialization.KSerializer;

public final class EscalationStepJsonSerializers {
    public final KSerializer<EscalationStepJson> serializer() {
        return EscalationStepJsonSerializer.INSTANCE;
    }
}
