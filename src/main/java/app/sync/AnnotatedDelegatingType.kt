/*
 * Wraps a RouteItem with a fixed set of annotations, and replaceDelegate rewraps a new delegate
 * while keeping the same annotations.
 */
package app.sync

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl

class AnnotatedDelegatingType(delegate: RouteItem, override val annotations: Annotations): DelegatingSimpleTypeImpl(delegate) {

    override fun replaceDelegate(delegate: RouteItem): AnnotatedDelegatingType {
        return AnnotatedDelegatingType(delegate, annotations)
    }

}
