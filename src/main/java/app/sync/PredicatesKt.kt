/*
 * True when the type's member scope is a SpecialScope instance.
 */
package app.sync

internal fun AbstractType.isSpecialType(): Boolean =

    memberScope.run { this is SpecialScope }
