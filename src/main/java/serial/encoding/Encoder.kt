/*
 * Contract for writing values: primitive and enum writers, beginStructure for fields, and
 * encodeSerializableValue, which hands this encoder to the serializer so that it calls back into
 * these methods.
 */
package serial.encoding

import app.action.ActionFactory
import app.model.Cursor2
import app.serialization.SerializationStrategy

interface Encoder {
    val serializersModule: ActionFactory

    fun encodeByte(value: Byte)

    fun encodeShort(value: Short)

    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun encodeFloat(value: Float)

    fun encodeDouble(value: Double)

    fun encodeBoolean(value: Boolean)

    fun encodeChar(value: Char)

    fun encodeString(value: String)

    fun encodeEnum(enumDescriptor: Cursor2, index: Int)

    fun beginStructure(descriptor: Cursor2): CompositeEncoder

    /**
     * By default an inline element opens a structure on the same descriptor.
     */
    fun encodeInlineElement(
        descriptor: Cursor2,
        index: Int
    ): CompositeEncoder = beginStructure(descriptor)

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        serializer.serialize(this, value)
    }
}
