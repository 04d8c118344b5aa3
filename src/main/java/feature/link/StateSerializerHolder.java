/*
 * Returns the shared AccountSerializer instance as the KSerializer for Account.
 */
package feature.link;

import kotlinx.serialization.KSerializer;

public final class StateSerializerHolder {
    public final KSerializer<Account> serializer() {
        return AccountSerializer.instance;
    }
}
