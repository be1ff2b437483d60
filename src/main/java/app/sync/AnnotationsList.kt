/*
 * Wraps a list of AnnotationInfo as Annotations, forwarding emptiness, iteration and text form to
 * that list.
 */
package app.sync

class AnnotationsList(val annotations: List<AnnotationInfo>) : Annotations {
    override val isEmpty: Boolean
        get() = annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationInfo> {
        return annotations.iterator()
    }

    override fun toString(): String {
        return annotations.toString()
    }
}
