/*
 * Adds two extensions to RefinableClass that pass the receiver to ScopeRefiner and return a
 * TypeScope; one also passes a type substitution.
 */
package app.sync

fun RefinableClass.refineWithSubstitution(typeSubstitution: TypeSubstitution, kotlinTypeRefiner: KotlinTypeRefiner): TypeScope {
    return ScopeRefiner.refineScopeWithSubstitution(this, typeSubstitution, kotlinTypeRefiner)
}

fun RefinableClass.refineType(kotlinTypeRefiner: KotlinTypeRefiner): TypeScope {
    return ScopeRefiner.refineScope(this, kotlinTypeRefiner)
}
