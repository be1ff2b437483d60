/*
 * Wraps an EnumMap of DefaultQualifiers keyed by AnnotationQualifier, read through index syntax.
 */
package app.sync

import java.util.EnumMap

class DefaultQualifiers2(val defaultQualifiers: EnumMap<AnnotationQualifier, DefaultQualifiers>) {

    operator fun get(type: AnnotationQualifier): DefaultQualifiers? = defaultQualifiers[type]

}
