/*
 * Wraps an annotation argument with its optional member name, choosing the subclass from the
 * value's runtime kind; the first matching check wins, with enums tested first.
 */
package app.sync

internal sealed class ArgumentValue(override val name: MemberName?) : HasName {

    companion object Factory {
        fun create(value: Any, name: MemberName?): ArgumentValue =
            when {
                Types.isEnum(value.javaClass) -> EnumValue(name, value as Enum<*>)
                value is Annotation -> AnnotationValue(name, value)
                value is Array<*> -> ArrayValue(name, value)
                value is Class<*> -> ClassValue(name, value)
                else -> UnsupportedValue(name, value)
            }
    }
}
