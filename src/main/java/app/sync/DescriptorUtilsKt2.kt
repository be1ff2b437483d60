/*
 * Looks up entries of a provider that must be an FqProvider, or the casts throw: the first
 * function whose descriptor is eligible, and every property entry whose descriptor has a null
 * target.
 */
package app.sync

internal fun <T> DescriptorProvider<T>.findFirstEligible(): FunctionEntry<T>? {
    val provider = this as FqProvider
    for (element in provider.functions) {
        val item = element as FunctionEntry<T>
        val descriptor = (item as FunctionEntryImpl<*>).descriptor as EntryDescriptor
        if (descriptor.isEligible) { return item }
    }
    return null
}
private fun CallableEntry<*>.hasNonNullTarget() = descriptor.target != null
private fun CallableEntry<*>.isUnlinked() = !hasNonNullTarget()
@Suppress("UNCHECKED_CAST")
internal fun <T> DescriptorProvider<T>.filterIncludedDescriptors(): Collection<PropertyEntry<T, *>> {
    // Calls data again on every call and keeps the order of allEntries; the result is empty when
    // no property entry is unlinked.
    return (this as FqProvider)
            .data
            .invoke()
            .allEntries
            .filter { it.isUnlinked() && it is PropertyEntry<*, *> } as Collection<PropertyEntry<T, *>>
}
