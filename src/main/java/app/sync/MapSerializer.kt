/*
 * Serializes a Map through kotlinx.serialization with the given key and value serializers,
 * decoding into a HashMap that is returned directly as the result. For encoding, a map that
 * already is a HashMap is used unchanged, and any other map is first copied into one.
 */
package app.sync

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.HashMapClassDesc
import kotlinx.serialization.internal.MapLikeSerializer

class MapSerializer<K, V>(kSerializer: KSerializer<K>, vSerializer: KSerializer<V>) :
    MapLikeSerializer<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: SerialDescriptor =
        HashMapClassDesc(kSerializer.descriptor, vSerializer.descriptor)

    override fun Map<K, V>.collectionSize(): Int = size

    override fun Map<K, V>.toBuilder(): HashMap<K, V> = this as? HashMap<K, V> ?: HashMap(this)

    override fun HashMap<K, V>.toResult(): Map<K, V> = this

    /**
     * Counts keys and values as separate elements, so a map of 3 entries reports 6.
     */
    override fun HashMap<K, V>.builderSize(): Int = size * 2

    override fun Map<K, V>.collectionIterator(): Iterator<Map.Entry<K, V>> = iterator()

    override fun HashMap<K, V>.checkCapacity(size: Int) {}

    override fun builder(): HashMap<K, V> = HashMap()
}
