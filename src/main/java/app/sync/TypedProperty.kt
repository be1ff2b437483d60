/*
 * Describes a member by name and type, and whether it is nullable.
 */
package app.sync

interface TypedProperty : AnnotatedBase {
    val isNullable: Boolean
    val name: MemberName
    val type: KotlinType
}
