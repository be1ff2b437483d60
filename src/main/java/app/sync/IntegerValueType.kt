/*
 * A type constructor for an integer value with no declaration. It has no parameters and a
 * supertype list that starts empty, refine returns itself, and its built-ins come from delegate.
 * Because delegate is lateinit, getBuiltIns throws until it is assigned.
 */
package app.sync

class IntegerValueType : TypeConstructor {
    var value: Long = 0L
    lateinit var delegate: RouteHost
    private var supertypes: ArrayList<AbstractType> = ArrayList()
    override fun getSupertypes(): Collection<AbstractType> {
        return supertypes
    }

    override fun getParameters(): List<TypeParameter> {
        return ArrayUtils.emptyList()
    }

    override fun getBuiltIns(): KotlinBuiltIns {
        return delegate.getBuiltIns()
    }

    override fun getDeclarationDescriptor(): Nothing? {
        return null
    }

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeConstructor {
        return this
    }

    override fun toString(): String {
        return "IntegerValueType($value)"
    }

    override fun isDenotable(): Boolean {
        return false
    }
}
