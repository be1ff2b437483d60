/*
 * A CallableDescriptor that also reports owned and locked flags and a KotlinType.
 */
package app.sync

interface ProductInfo : CallableDescriptor {
    val isOwned: Boolean
    val isLocked: Boolean
    val type: KotlinType
}
