/*
 * Forwards every ClassMemberScope lookup unchanged to the scope a subclass supplies as delegate,
 * so a subclass only overrides the lookups it wants to change.
 */
package app.sync

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter

abstract class DelegatingMemberScope : ClassMemberScope {

    /**
     * Read anew on every call, so a subclass may return a different scope over time.
     */
    abstract val delegate: ClassMemberScope

    override fun getFunctionNames(): Set<MemberName> = this.delegate.getFunctionNames()

    override fun getContributedFunctions(name: MemberName, location: UsageLocation): Collection<SimpleFunctionDescriptor> =
        this.delegate.getContributedFunctions(name, location)

    override fun getVariableNames(): Set<MemberName> = this.delegate.getVariableNames()

    override fun getContributedVariables(name: MemberName, location: UsageLocation): Collection<PropertyDescriptor> =
        this.delegate.getContributedVariables(name, location)

    override fun findClassifier(name: MemberName, location: UsageLocation): ClassifierDescriptor? = this.delegate.findClassifier(name, location)

    /**
     * A null result from the delegate is passed through as is.
     */
    override fun getClassifierNames(): Set<MemberName>? = this.delegate.getClassifierNames()

    /**
     * Both filters go to the delegate unchanged; no filtering happens here.
     */
    override fun getDescriptors(kindFilter: DescriptorKindFilter, nameFilter: Function1<in MemberName, Boolean>): Collection<DeclarationDescriptor> =
        this.delegate.getDescriptors(kindFilter, nameFilter)

    // Unwraps nested delegating scopes down to the innermost one
    val actualScope: ClassMemberScope
        get() = if (this.delegate is DelegatingMemberScope) (this.delegate as DelegatingMemberScope).actualScope else this.delegate
}
