package app.sync

open class JsonTreeDecoder(
        json: Json,
        override val value: JsonObject,
        private val polyDiscriminator: String? = null,
        private val polyDescriptor: SerialDescriptor? = null
) : AbstractTreeDecoder(json, value) {

    override fun currentElement(tag: String): JsonElement = value.getValue(tag)

    private var position = 0
    /**
     * Set when the current element is absent from [value] but is decoded as null because explicit nulls
     * are off and the element is nullable and not optional. [decodeNotNullMark] then reports a null.
     */
    private var nullSkipped = false

    /**
     * An absent element that was taken as an implicit null reports null here without reading
     * value.
     */
    override fun decodeNotNullMark(): Boolean = !nullSkipped && super.decodeNotNullMark()

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        while (position < descriptor.elementsCount) {
            // position moves past this element before returning, so the next call resumes after
            // it.
            val name = descriptor.getTag(position++)
            val index = position - 1
            // Cleared for each element so a skip flag from an earlier element never applies to
            // this one.
            nullSkipped = false
            // Present or implicitly null elements are decoded, unless their value has to be coerced away
            if ((name in value || updateSkipFlag(descriptor, index))
                    && (!configuration.coerceInputValues || !matchesAlternativeName(descriptor, index, name))) {
                return index
            }
        }
        return CompositeDecoder.DECODE_DONE
    }

    /**
     * Marks an absent element as null when explicit nulls are off, the element is not optional
     * and its descriptor is nullable. The flag is reset every time [decodeElementIndex] moves on.
     */
    private fun updateSkipFlag(descriptor: SerialDescriptor, index: Int): Boolean {
        val flag =
                !json.configuration.explicitNulls && !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        nullSkipped = flag
        return flag
    }

    /**
     * Returns `true` if the value under [tag] can't be used for the element: a null for a non-nullable
     * element, or a string that names no constant of an enum element.
     */
    private fun matchesAlternativeName(descriptor: SerialDescriptor, index: Int, tag: String): Boolean {
        val json = json
        val elementDescriptor = descriptor.getElementDescriptor(index)

        // With coerceInputValues on, such elements are skipped instead of decoded.
        if (!elementDescriptor.isNullable && currentElement(tag) is JsonNull) return true

        if (elementDescriptor.kind == SerialKind.ENUM) {
            // A value that is not a ValueNode gives null here and is never treated as an unknown
            // enum name.
            val enumValue = (value[tag] as? ValueNode)?.contentOrNull
            if (enumValue != null
                    && getJsonNameIndex(elementDescriptor, json, enumValue) == CompositeDecoder.UNKNOWN_NAME) return true
        }
        return false
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        // Unknown keys are not checked when they are ignored, or for polymorphic descriptors.
        if (configuration.ignoreUnknownKeys || descriptor.kind is PolymorphicKind) return
        // Cached alternative names also count as known keys; with no cache entry, none are added.
        val names =
                if (!configuration.useAlternativeNames) descriptor.toStringSet() else descriptor.toStringSet() + (json.schemaCache.getOrNull(
                        descriptor,
                        JsonAlternativeNamesKey)?.keys ?: emptySet())
        for (key in value.keys) {
            // The polymorphic discriminator key is allowed even though it names no element.
            if (key !in names && key != polyDiscriminator) {
                throw unknownKeysException(key, value.toString())
            }
        }
    }

    override fun elementName(desc: SerialDescriptor, i: Int): String {
        val baseName = desc.getElementName(i)
        if (!configuration.useAlternativeNames) return baseName
        // An exact key match wins over any alternative name.
        if (baseName in value.keys) return baseName

        // Look for a key of the object that is an alternative name of this element
        val alternativeNamesMap = json.schemaCache.getOrPut(desc, JsonAlternativeNamesKey, desc::buildAlternativeNamesMap)
        // Example: if key "n" is present and maps to index i, "n" is returned; with no matching
        // key, the base name is used.
        return value.keys.firstOrNull { alternativeNamesMap[it] == i } ?: baseName
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        // The polymorphic descriptor reuses this decoder instead of opening a nested one.
        if (descriptor === polyDescriptor) return this
        return super.beginStructure(descriptor)
    }

}
