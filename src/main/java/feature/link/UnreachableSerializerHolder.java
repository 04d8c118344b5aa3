/*
 * Returns the shared LinkStartResponseSerializer.INSTANCE as the KSerializer for
 * LinkStartResponse.
 */
package feature.link;

import kotlinx.serialization.KSerializer;

public final class UnreachableSerializerHolder {
    public final KSerializer<LinkStartResponse> serializer() {
        return LinkStartResponseSerializer.INSTANCE;
    }
}
