/*
 * Converts EscalationStepJson values to a structure holding an Int and a Boolean and back, using
 * the kotlinx.serialization encoder and decoder. The order of elements in the descriptor gives the
 * indices that serialize and deserialize share. Deserialize tracks which indices it read in a bit
 * field and rejects the result unless both were present. Encoding and decoding each open and close
 * the structure exactly once.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.db.migrations

import com.tordator.app.core.data.db.EscalationStepJson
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

// Serializer for EscalationStepJson values
object EscalationStepJsonSerializer : GeneratedSerializer<com.tordator.app.core.data.db.EscalationStepJson> {
    /**
     * Index 0 is delayMinutes (Int) and index 1 is useReducedFriction (Boolean); the descriptor
     * marks neither as optional.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.tordator.app.core.data.db.EscalationStepJson") {
        element("delayMinutes", Int.serializer().descriptor)
        element("useReducedFriction", Boolean.serializer().descriptor)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Boolean.serializer())

    public override fun deserialize(decoder: Decoder): com.tordator.app.core.data.db.EscalationStepJson {
        val bitMask0: Int
        var bitField0: Int = 0
        // The primitive locals start at 0 and false, so only the bit field, not the value, can
        // show whether a field was read.
        var local0: Int = 0
        var local1: Boolean = false
        val structDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode both elements are read in index order with no lookup.
        if (structDecoder.decodeSequentially()) {
            local0 = structDecoder.decodeIntElement(descriptor, 0)
            bitField0 = bitField0 or 0x00000001
            local1 = structDecoder.decodeBooleanElement(descriptor, 1)
            bitField0 = bitField0 or 0x00000002
        } else {
            var loop: Boolean = true
            while (loop) {
                // -1 ends the loop; fields may arrive in any order, and a repeated index replaces
                // the earlier value.
                val elementIndex: Int = structDecoder.decodeElementIndex(descriptor)
                when (elementIndex) {
                    (-1) -> loop = false
                    0 -> {
                        local0 = structDecoder.decodeIntElement(descriptor, 0)
                        bitField0 = bitField0 or 0x00000001
                    }
                    1 -> {
                        local1 = structDecoder.decodeBooleanElement(descriptor, 1)
                        bitField0 = bitField0 or 0x00000002
                    }
                    else -> throw SerializationException("An unknown field for index $elementIndex")
                }
            }
        }
        // Example: input with only delayMinutes gives mask 1; 3 and 1 is 1, so the check throws
        // instead of leaving useReducedFriction at false.
        bitMask0 = bitField0
        structDecoder.endStructure(descriptor)
        // The mask is checked for the required fields.
        if (3 != (3 and bitMask0)) throwMissingFieldException(bitMask0, 3, descriptor)
        return EscalationStepJson(local0, local1)
    }

    public override fun serialize(encoder: Encoder, value: com.tordator.app.core.data.db.EscalationStepJson) {
        // Both fields are always written, in index order, because the descriptor marks neither as
        // optional.
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeIntElement(descriptor, 0, value.delayMinutes)
        compositeEncoder.encodeBooleanElement(descriptor, 1, value.useReducedFriction)
        compositeEncoder.endStructure(descriptor)
    }
}
