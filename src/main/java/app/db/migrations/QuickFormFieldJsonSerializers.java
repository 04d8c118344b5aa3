/*
 * Returns the shared QuickFormFieldJsonSerializer singleton as the kotlinx KSerializer for
 * QuickFormFieldJson values.
 */
package app.db.migrations;

import com.tordator.app.core.data.db.QuickFormFieldJson;

import kotlinx.serialization.KSerializer;

public final class QuickFormFieldJsonSerializers {
    public final KSerializer<QuickFormFieldJson> serializer() {
        return QuickFormFieldJsonSerializer.INSTANCE;
    }
}
