/*
 * Base encoder that sends every primitive and enum through one encodeValue call and treats
 * structures as flat. beginStructure returns the same encoder and endStructure does nothing. Each
 * typed element write first asks encodeElement whether to write that index, then calls the
 * matching primitive encoder. A subclass therefore supplies only encodeValue and encodeElement.
 * Enums are written as their index.
 */
package serial.encoding

import app.model.Cursor2
import app.serialization.SerializationStrategy

abstract class AbstractEncoder : Encoder, CompositeEncoder {
    /**
     * Every primitive arrives here boxed as Any; for example, encodeInt(5) becomes encodeValue(5).
     */
    abstract fun encodeValue(value: Any)

    override fun encodeEnum(enumDescriptor: Cursor2, index: Int) = encodeValue(index)

    /**
     * No nesting state is kept, so nested structures write into the same output as their parent.
     */
    override fun beginStructure(descriptor: Cursor2): CompositeEncoder = this

    override fun endStructure(descriptor: Cursor2) {}

    override fun encodeString(value: String) = encodeValue(value)

    override fun encodeShort(value: Short) = encodeValue(value)

    override fun encodeInt(value: Int) = encodeValue(value)

    override fun encodeLong(value: Long) = encodeValue(value)

    override fun encodeByte(value: Byte) = encodeValue(value)

    override fun encodeBoolean(value: Boolean) = encodeValue(value)

    override fun encodeFloat(value: Float) = encodeValue(value)

    override fun encodeDouble(value: Double) = encodeValue(value)

    override fun encodeChar(value: Char) = encodeValue(value)

    /*
     * Structure encoders
     */

    abstract fun encodeElement(descriptor: Cursor2, index: Int): Boolean

    /**
     * Final, so subclasses cannot bypass the encodeElement check for primitive elements.
     */
    final override fun encodeBooleanElement(descriptor: Cursor2, index: Int, value: Boolean) {
        if (encodeElement(descriptor, index)) encodeBoolean(value)
    }

    final override fun encodeByteElement(descriptor: Cursor2, index: Int, value: Byte) {
        if (encodeElement(descriptor, index)) encodeByte(value)
    }

    final override fun encodeShortElement(descriptor: Cursor2, index: Int, value: Short) {
        if (encodeElement(descriptor, index)) encodeShort(value)
    }

    final override fun encodeIntElement(descriptor: Cursor2, index: Int, value: Int) {
        if (encodeElement(descriptor, index)) encodeInt(value)
    }

    final override fun encodeLongElement(descriptor: Cursor2, index: Int, value: Long) {
        if (encodeElement(descriptor, index)) encodeLong(value)
    }

    final override fun encodeFloatElement(descriptor: Cursor2, index: Int, value: Float) {
        if (encodeElement(descriptor, index)) encodeFloat(value)
    }

    final override fun encodeDoubleElement(descriptor: Cursor2, index: Int, value: Double) {
        if (encodeElement(descriptor, index)) encodeDouble(value)
    }

    final override fun encodeCharElement(descriptor: Cursor2, index: Int, value: Char) {
        if (encodeElement(descriptor, index)) encodeChar(value)
    }

    final override fun encodeStringElement(descriptor: Cursor2, index: Int, value: String) {
        if (encodeElement(descriptor, index)) encodeString(value)
    }

    /**
     * Not final, unlike the primitive element writers, so a subclass may change how nested
     * serializable values are written.
     */
    override fun <T> encodeSerializableElement(
        descriptor: Cursor2,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        if (encodeElement(descriptor, index)) encodeSerializableValue(serializer, value)
    }
}
