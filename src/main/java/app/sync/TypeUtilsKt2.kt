/*
 * Adds type checks: isSpecialType is true when memberScope is a SpecialType or a delegated type
 * wrapping one.
 */
package app.sync

public val AbstractType.isSpecialType: Boolean
    get() {
        val type = memberScope
        return type is SpecialType ||
                type is DelegatedType<*> && type.delegate is SpecialType
    }

public val AbstractType.isInlineType: Boolean
    get() = isInlineType()
