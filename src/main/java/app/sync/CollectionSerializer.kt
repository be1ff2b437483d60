package app.sync

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

/**
 * Base class for collection serializers.
 * [Element] is the type of element the collection has, [Collection] is the type of the collection itself.
 * [Builder] is a temporary state of a collection that is used during its construction.
 */
internal abstract class CollectionSerializer<Element, Collection, Builder> constructor(
    protected val serializer: KSerializer<Element>
) : TextViewZ<Element, Collection, Builder>() {

    /**
     * Descriptor for the resulting collection.
     */
    abstract override val descriptor: SerialDescriptor

    /**
     * Inserts [element] into [builder] at a given [index].
     */
    internal abstract fun Builder.insertElement(index: Int, element: Element)

    final override fun decodeElements(
        decoder: CompositeDecoder,
        builder: Builder,
        startIndex: Int,
        size: Int) {
        // A negative size means the count is unknown, and this bulk path needs it up front.
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        for (i in 0 until size)
            // Indices run contiguously from startIndex, so each one is skipped from validation.
            decodeElement(decoder, startIndex + i, builder, checkIndex = false)
    }

    override fun decodeElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean) {
        // The same index serves as the descriptor element index and as the position in the
        // builder.
        builder.insertElement(
            index,
            decoder.decodeSerializableElement(descriptor, index, serializer)
        )
    }

    override fun serialize(encoder: Encoder, value: Collection) {
        val size = value.collectionSize()
        val compositeOutput = encoder.beginCollection(descriptor, size)
        val iterator = value.collectionIterator()
        // Exactly collectionSize() elements are written, so the iterator must yield at least that
        // many.
        for (index in 0 until size)
            compositeOutput.encodeSerializableElement(descriptor, index, serializer, iterator.next())

        compositeOutput.endStructure(descriptor)
    }
}
