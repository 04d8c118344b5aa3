/*
 * Hands out the shared LinkStartRequestSerializer instance as the KSerializer for
 * LinkStartRequest.
 */
package feature.link;

import kotlinx.serialization.KSerializer;

public final class ConfirmationSerializerHolder {
    public final KSerializer<LinkStartRequest> serializer() {
        return LinkStartRequestSerializer.instance;
    }
}
