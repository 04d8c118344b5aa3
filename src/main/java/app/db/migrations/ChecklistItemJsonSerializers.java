/*
 * Returns the shared ChecklistItemJsonSerializer singleton as the kotlinx KSerializer for
 * ChecklistItemJson values.
 */
package app.db.migrations;

import com.tordator.app.core.data.db.ChecklistItemJson;

import kotlinx.serialization.KSerializer;

public final class ChecklistItemJsonSerializers {
    public final KSerializer<ChecklistItemJson> serializer() {
        return ChecklistItemJsonSerializer.INSTANCE;
    }
}
