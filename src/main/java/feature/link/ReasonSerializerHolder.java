/*
 * Returns the shared serializer instance for LinkClaimRequest.
 */
package feature.link;

import kotlinx.serialization.KSerializer;

public final class ReasonSerializerHolder {
    public final KSerializer<LinkClaimRequest> serializer() {
        return LinkClaimRequestSerializer.instance;
    }
}
