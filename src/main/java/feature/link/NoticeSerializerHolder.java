/*
 * Returns the shared LinkClaimResponseSerializer instance as the KSerializer for
 * LinkClaimResponse.
 */
package feature.link;

import kotlinx.serialization.KSerializer;

public final class NoticeSerializerHolder {
    public final KSerializer<LinkClaimResponse> serializer() {
        return LinkClaimResponseSerializer.instance;
    }
}
