/*
 * Returns the shared serializer instance for AccountPreferences.
 */
package feature.link;

import kotlinx.serialization.KSerializer;

public final class StatusSerializerHolder {
    public final KSerializer<AccountPreferences> serializer() {
        return AccountPreferencesSerializer.instance;
    }
}
