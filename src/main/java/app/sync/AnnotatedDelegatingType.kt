package app.sync

class AnnotatedDelegatingType(delegate: RouteItem, override val annotations: Annotations): xs0(delegate) {

    /**
     * Keeps the same annotations when only the delegate changes.
     */
    override fun replaceDelegate(delegate: RouteItem): AnnotatedDelegatingType {
        return AnnotatedDelegatingType(delegate, annotations)
    }

}
