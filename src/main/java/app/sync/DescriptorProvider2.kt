/*
 * Declares four class-descriptor lookups (constructors, nested class names, functions by name,
 * static functions), with a nested implementation that answers every lookup with an empty list.
 */
package app.sync

interface DescriptorProvider2 {
    fun getConstructors( classDescriptor: ClassDescriptor): Collection<ScopedContext>

    fun getNestedClassNames( classDescriptor: ClassDescriptor): Collection<MemberName?>

    fun getFunctions(
        name: MemberName,
        classDescriptor: ClassDescriptor
    ): Collection<PropertyDescriptor>

    fun getStaticFunctions( classDescriptor: ClassDescriptor): Collection<AbstractType?>

    class NoOpProvider : DescriptorProvider2 {
        override fun getConstructors(
            classDescriptor: ClassDescriptor
        ): Collection<ScopedContext> {
            return emptyList()
        }

        override fun getNestedClassNames(
            classDescriptor: ClassDescriptor
        ): Collection<MemberName?> {
            return emptyList()
        }

        override fun getFunctions(
            name: MemberName,
            classDescriptor: ClassDescriptor
        ): Collection<PropertyDescriptor> {
            return emptyList()
        }

        override fun getStaticFunctions(
            classDescriptor: ClassDescriptor
        ): Collection<AbstractType?> {
            return emptyList()
        }

        // A shared instance, so callers that need no lookups can reuse it instead of constructing
        // a new NoOpProvider.
        companion object {
            val EMPTY: NoOpProvider = NoOpProvider()
        }
    }
}
