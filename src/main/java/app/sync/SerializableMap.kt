/*
 * Writes a map as a zero flag byte, an entry count, then alternating key and value objects.
 * readExternal reads the same layout back into a map from MapFactory, and readResolve then makes
 * deserialization yield that map instead of the wrapper. Externalizable needs the no-arg
 * constructor to create the instance before readExternal runs.
 */
package app.sync

import java.io.Externalizable
import java.io.IOException
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Serialized form of a read-only map; deserialization resolves back to the map itself.
 */
class SerializableMap : Externalizable {
    var map: Map<*, *>

    constructor(map: Map<*, *>) {
        this.map = map
    }

    constructor() : this(emptyMap<Any, Any>())

    private fun readResolve(): Any = map

    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte()
        // Any nonzero flag byte is rejected, matching the constant writeExternal emits.
        if (flags.toInt() != 0) {
            throw InvalidObjectException("Unsupported flags value: " + flags.toInt())
        }
        val size = input.readInt()
        // A negative count is rejected before a map is allocated for it.
        if (size < 0) {
            throw InvalidObjectException("Illegal size value: " + size + ".")
        }
        val m = MapFactory.createMap(size)
        repeat(size) {
            val key = input.readObject()
            val value = input.readObject()
            // On a duplicate key, the later value replaces the earlier one.
            m.put(key, value)
        }
        map = MapFactory.optimizeReadOnlyMap(m)
    }

    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        val flags = 0
        output.writeByte(flags)
        output.writeInt(map.size)
        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    private companion object {
        private const val serialVersionUID = 0L
    }
}
