/*
 * Turns ChecklistItemJson values into a structure of two strings and back, through the
 * kotlinx.serialization encoder and decoder interfaces. The descriptor fixes the element indices
 * that serialize writes and deserialize reads. Deserialize records each index it decodes in a bit
 * field and checks that field against the required set before it builds the object. Both paths
 * open the structure and close it in a matching pair.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.db.migrations

import com.tordator.app.core.data.db.ChecklistItemJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer for ChecklistItemJson values
object ChecklistItemJsonSerializer : GeneratedSerializer<com.tordator.app.core.data.db.ChecklistItemJson> {
    /**
     * Element order fixes the indices used below; index 0 is "id", 1 is "label". Both are
     * required, so deserialize rejects a missing one.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.tordator.app.core.data.db.ChecklistItemJson") {
        element("id", String.serializer().descriptor)
        element("label", String.serializer().descriptor)
    }

    /**
     * The order must match the descriptor: indices 0 and 1 both hold a String.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    public override fun deserialize(decoder: Decoder): com.tordator.app.core.data.db.ChecklistItemJson {
        val bitMask0: Int
        var bitField0: Int = 0
        // These stay null until decoded; the bit field, not the null, proves a value arrived, so
        // the later !! runs only after the missing-field check.
        var local0: String? = null
        var local1: String? = null
        val structDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // Sequential mode lets the format hand over elements in descriptor order, so both are read
        // without asking for indices.
        if (structDecoder.decodeSequentially()) {
            local0 = structDecoder.decodeStringElement(descriptor, 0)
            bitField0 = bitField0 or 0x00000001
            local1 = structDecoder.decodeStringElement(descriptor, 1)
            bitField0 = bitField0 or 0x00000002
        } else {
            var loop: Boolean = true
            while (loop) {
                // -1 ends the structure; any other index comes from the descriptor, and a repeated
                // index overwrites the earlier value.
                val elementIndex: Int = structDecoder.decodeElementIndex(descriptor)
                when (elementIndex) {
                    (-1) -> loop = false
                    0 -> {
                        local0 = structDecoder.decodeStringElement(descriptor, 0)
                        bitField0 = bitField0 or 0x00000001
                    }
                    1 -> {
                        local1 = structDecoder.decodeStringElement(descriptor, 1)
                        bitField0 = bitField0 or 0x00000002
                    }
                    else -> throw SerializationException("An unknown field for index $elementIndex")
                }
            }
        }
        // Example: an object with only id leaves the mask at 1; 3 and 1 is 1, not 3, so the
        // missing-field exception is thrown.
        bitMask0 = bitField0
        // The structure is ended before the check, so a missing field is reported only after the
        // decoder has finished the object.
        structDecoder.endStructure(descriptor)
        // The mask tells absent fields from decoded ones; both are required.
        if (3 != (3 and bitMask0)) throwMissingFieldException(bitMask0, 3, descriptor)
        return ChecklistItemJson(local0!!, local1!!)
    }

    public override fun serialize(encoder: Encoder, value: com.tordator.app.core.data.db.ChecklistItemJson) {
        // Writes id and then label under indices 0 and 1, the same order the sequential branch of
        // deserialize expects.
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.label)
        compositeEncoder.endStructure(descriptor)
    }
}
