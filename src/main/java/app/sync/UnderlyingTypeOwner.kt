/*
 * Marks a KotlinType that exposes another KotlinType as its underlying type.
 */
package app.sync

interface UnderlyingTypeOwner : KotlinType {
    val underlyingType: KotlinType
}
