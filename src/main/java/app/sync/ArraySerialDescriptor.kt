/*
 * Reuses SetSerializer behaviour for an element descriptor but reports the name kotlin.Array.
 */
package app.sync

class ArraySerialDescriptor(elementDesc: ElementDescriptor) : SetSerializer(elementDesc) {
    override val name: String
        get() = "kotlin.Array"
}
