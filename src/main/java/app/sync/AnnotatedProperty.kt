/*
 * Declares a property descriptor that carries annotations and its corresponding property.
 */
package app.sync

class AnnotatedProperty(
    annotations: Annotations,
    val correspondingProperty: PropertyDescriptor
) : AnnotatedBaseDescriptor(annotations), PropertyMetadata
