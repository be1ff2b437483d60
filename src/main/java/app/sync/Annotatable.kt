package app.sync

/**
 * Implemented by declarations that expose the annotations placed on them.
 */
interface Annotatable {
    /**
     * Annotations defined on this declaration.
     */
    val annotations: List<Annotation>
}
