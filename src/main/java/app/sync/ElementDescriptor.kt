/*
 * Declares a named structure whose elements are addressed by index, with name-to-index lookup and
 * per-element annotations, descriptors and optional flags.
 */
package app.sync

import java.lang.annotation.Annotation

internal interface ElementDescriptor {

    val serialName: String

    val kind: SealedBase

    val elementsCount: Int

    fun getElementName(index: Int): String

    fun getElementIndex(name: String): Int

    fun getElementAnnotations(index: Int): List<Annotation>

    fun getElementDescriptor(index: Int): ElementDescriptor

    fun isElementOptional(index: Int): Boolean

    /**
     * Unless overridden: no annotations, not nullable, not inline.
     */
    val annotations: List<Annotation> get() = emptyList()

    val isNullable: Boolean get() = false

    val isInline: Boolean get() = false
}
