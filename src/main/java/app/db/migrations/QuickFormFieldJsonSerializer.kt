/*
 * Converts QuickFormFieldJson values to and from a structure of two required strings and an
 * optional Boolean, using the kotlinx.serialization encoder and decoder. The descriptor sets the
 * indices that both directions use. Deserialize records the indices it reads in a bit field and
 * demands the first two. It then picks a constructor call based on whether the third was read.
 * Serialize may leave the third element out, and both paths open and close the structure once.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.db.migrations

import com.tordator.app.core.data.db.QuickFormFieldJson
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

// Serializer for QuickFormFieldJson values
object QuickFormFieldJsonSerializer : GeneratedSerializer<com.tordator.app.core.data.db.QuickFormFieldJson> {
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.tordator.app.core.data.db.QuickFormFieldJson") {
        element("id", String.serializer().descriptor)
        element("label", String.serializer().descriptor)
        // isOptional = true lets deserialize accept input without this element and lets the
        // encoder ask shouldEncodeElementDefault about it.
        element("isOptional", Boolean.serializer().descriptor, isOptional = true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), Boolean.serializer())

    public override fun deserialize(decoder: Decoder): com.tordator.app.core.data.db.QuickFormFieldJson {
        val bitMask0: Int
        var bitField0: Int = 0
        var local0: String? = null
        var local1: String? = null
        // This false is passed on only if index 2 was read; otherwise the two-argument constructor
        // supplies the default.
        var local2: Boolean = false
        val structDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // Sequential mode reads all three elements in order, so the optional one always counts as
        // present.
        if (structDecoder.decodeSequentially()) {
            local0 = structDecoder.decodeStringElement(descriptor, 0)
            bitField0 = bitField0 or 0x00000001
            local1 = structDecoder.decodeStringElement(descriptor, 1)
            bitField0 = bitField0 or 0x00000002
            local2 = structDecoder.decodeBooleanElement(descriptor, 2)
            bitField0 = bitField0 or 0x00000004
        } else {
            var loop: Boolean = true
            while (loop) {
                // -1 ends the loop; elements may come in any order, and a repeated index
                // overwrites the earlier value.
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
                    2 -> {
                        local2 = structDecoder.decodeBooleanElement(descriptor, 2)
                        bitField0 = bitField0 or 0x00000004
                    }
                    else -> throw SerializationException("An unknown field for index $elementIndex")
                }
            }
        }
        // Example: id and label alone give mask 3; 3 and 3 is 3, so the check passes, and 3 and 4
        // is 0, so the two-argument constructor runs. Mask 5 (id and isOptional) fails, since 3
        // and 5 is 1.
        bitMask0 = bitField0
        structDecoder.endStructure(descriptor)
        // The mask tells which of the three values were read; without bit 0x4 isOptional keeps its default.
        if (3 != (3 and bitMask0)) throwMissingFieldException(bitMask0, 3, descriptor)
        return if (bitMask0 and 4 == 0) QuickFormFieldJson(local0!!, local1!!) else QuickFormFieldJson(local0!!, local1!!, local2)
    }

    public override fun serialize(encoder: Encoder, value: com.tordator.app.core.data.db.QuickFormFieldJson) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.label)
        // isOptional is written only when it differs from its default or the format asks for defaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.isOptional) {
            // When the format declines defaults, false is left out and true is written, so a
            // reader that finds no key gets the constructor default.
            compositeEncoder.encodeBooleanElement(descriptor, 2, value.isOptional)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
