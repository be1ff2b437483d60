/*
 * Declares member lookup by name for functions, variables and classifiers, plus an empty scope
 * whose three name sets are all empty.
 */
package app.sync

/**
 * 按名称提供函数、变量和分类器的成员作用域
 */
interface ClassMemberScope : MemberScope {
    fun getFunctionNames(): Set<MemberName>
    fun getContributedFunctions(
        name: MemberName,
        location: LookupLocation
    ): Collection<FunctionDescriptor>

    fun getVariableNames(): Set<MemberName>

    fun getContributedVariables(
        name: MemberName,
        location: LookupLocation
    ): Collection<PropertyDescriptor>

    /**
     * Nullable, unlike the function and variable name sets; the empty scope returns an empty set,
     * not null.
     */
    fun getClassifierNames(): Set<MemberName>?

    // 不含任何名称的空作用域
    object EmptyMemberScope : AbstractClassMemberScope() {
        override fun getFunctionNames(): Set<MemberName> {
            return emptySet()
        }

        override fun getVariableNames(): Set<MemberName> {
            return emptySet()
        }

        override fun getClassifierNames(): Set<MemberName>? {
            return emptySet()
        }
    }

    companion object {
        /**
         * A predicate that accepts every name.
         */
        val ALWAYS_TRUE: (MemberName) -> Boolean = { true }
    }
}
