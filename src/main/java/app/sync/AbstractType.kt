/*
 * Base type whose hash is computed once and cached, and whose equality compares nullability plus
 * member scopes. Subclasses supply the constructor, arguments, scope and nullability that both of
 * these read.
 */
package app.sync

abstract class AbstractType : Hashable2, TypeMarker {
    /**
     * Zero means not yet computed, so a type whose computed hash is 0 is recomputed on every call.
     */
    protected var cachedHash = 0

    /**
     * Special types use the identity hash. Otherwise, a constructor hash of 2, an arguments hash
     * of 3 and a nullable type give (2*31+3)*31+1 = 2016.
     */
    fun computeHashCode(): Int {
        return if (TypeChecks.isSpecialType(this)) super.hashCode()
        else (getConstructor().hashCode() * 31 +
                getArguments().hashCode()) * 31 +
                if (isMarkedNullable()) 1 else 0
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractType){
            return false
        }
        if (isMarkedNullable() != other.isMarkedNullable() ||
                !TypeEquality.equalTypes(getMemberScope(), other.getMemberScope())) return false

        return true
    }

    final override fun hashCode(): Int {
        if (cachedHash != 0) return cachedHash
        cachedHash = computeHashCode()
        return cachedHash
    }


    abstract fun getDeclarationDescriptor(): ClassMemberScope
    abstract fun isMarkedNullable(): Boolean
    abstract fun refine(refiner: TypeRefiner): AbstractType
    abstract fun getMemberScope(): UnwrappedType
    abstract fun getConstructor(): TypeConstructor
    abstract fun getArguments(): List<TypeArgument>

}
