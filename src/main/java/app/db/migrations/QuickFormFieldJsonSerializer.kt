package app.db.migrations

import com.tordator.app.core.data.db.QuickFormFieldJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Serializer for QuickFormFieldJson values
object QuickFormFieldJsonSerializer : GeneratedSerializer<com.tordator.app.core.data.db.QuickFormFieldJson> {
    /**
     * Three elements: "id" (0), "label" (1) and "isOptional" (2); only isOptional is marked
     * optional, so input may omit it.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.tordator.app.core.data.db.QuickFormFieldJson", this, 3).apply {
        addElement("id", false)
        addElement("label", false)
        addElement("isOptional", true)
    }

    /**
     * One serializer per element, in descriptor order: String, String, Boolean.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), Boolean.serializer())

    public override fun deserialize(decoder: Decoder): com.tordator.app.core.data.db.QuickFormFieldJson {
        val bitMask0: Int
        var bitField0: Int = 0
        var local0: String? = null
        var local1: String? = null
        // false is a placeholder; if isOptional is absent, bit 0x4 stays clear and the
        // constructor's default applies.
        var local2: Boolean = false
        val structDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // Sequential mode reads all three elements in order, so every bit is set.
        if (structDecoder.decodeSequentially()) {
            local0 = structDecoder.decodeStringElement(descriptor, 0)
            bitField0 = bitField0 or 0x00000001
            local1 = structDecoder.decodeStringElement(descriptor, 1)
            bitField0 = bitField0 or 0x00000002
            local2 = structDecoder.decodeBooleanElement(descriptor, 2)
            // Bits 0x1, 0x2 and 0x4 map to indices 0, 1 and 2; all present gives 7, while missing
            // isOptional gives 3.
            bitField0 = bitField0 or 0x00000004
        } else {
            var loop: Boolean = true
            while (loop) {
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
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        bitMask0 = bitField0
        structDecoder.endStructure(descriptor)
        // The mask tells the constructor which of the three values were read; null fills the final
        // slot.
        return QuickFormFieldJson(bitMask0, local0, local1, local2, null)
    }

    public override fun serialize(encoder: Encoder, value: com.tordator.app.core.data.db.QuickFormFieldJson) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // Whether isOptional is written is decided inside the class's own write method.
        com.tordator.app.core.data.db.QuickFormFieldJson.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
