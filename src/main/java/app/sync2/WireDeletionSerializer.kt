/*
 * Serializes WireDeletion as a structure with one required string element, id, at index 0.
 * Decoding reads id either in sequential mode or through an index loop, and records in a bitmask
 * whether id was seen. After the structure ends, it raises a missing-field error if id was not
 * seen, and only then constructs the object. Encoding writes the single element.
 */
package app.sync2

import kotlinx.serialization.InternalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object WireDeletionSerializer :
  GeneratedSerializer<WireDeletion> {
  /**
   * The descriptor holds one element, id, at index 0, and marks it as non-optional.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor(
        "com.tordator.app.feature.sync.WireDeletion",
        this,
        1,
      )
      .apply { addElement("id", isOptional = false) }

  /**
   * Element 0 uses the built-in String serializer, which matches the descriptor's single slot.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  override fun deserialize(decoder: Decoder): WireDeletion {
    val descriptor = descriptor
    var id: String? = null
    // Bit 0 records whether "id" was read; this mask is checked before construction to enforce
    // the required field.
    var seen0 = 0
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    // In sequential mode the format delivers elements in declared order, so id is read directly
    // without looking up its index.
    if (composite.decodeSequentially()) {
      id = composite.decodeStringElement(descriptor, 0)
      seen0 = 1
    } else {
      var cont = true
      while (cont) {
        // A repeated id key overwrites the earlier value, and the mask stays at 1.
        when (val index = composite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> cont = false
          0 -> {
            id = composite.decodeStringElement(descriptor, 0)
            seen0 = seen0 or 1
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    // Example: the input {} leaves seen0 at 0, and 0 and 1 is 0, so the error is thrown; the id!!
    // below is reached only when id is set.
    if ((seen0 and 1) != 1) throwMissingFieldException(seen0, 1, descriptor)
    return WireDeletion(id!!)
  }

  override fun serialize(encoder: Encoder, value: WireDeletion) {
    val descriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.id)
    composite.endStructure(descriptor)
  }
}
