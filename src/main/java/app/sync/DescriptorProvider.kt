/*
 * Gives implementers a single read-only ClassifierDescriptor property.
 */
package app.sync

interface DescriptorProvider {
    val descriptor: ClassifierDescriptor
}
