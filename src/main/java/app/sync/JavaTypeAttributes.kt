/*
 * Holds immutable attributes for how a type is used; each with* method returns a changed copy and
 * leaves the receiver as it was.
 */
package app.sync

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameter>? = null,
    val defaultType: DefaultType? = null
) {
    fun withDefaultType(type: DefaultType?): JavaTypeAttributes {
        val defaultType = type
        return this.copy(defaultType = defaultType)
    }

    fun withFlexibility(flexibility: Flexibility): JavaTypeAttributes {
        return this.copy(flexibility = flexibility)
    }

    fun withVisitedTypeParameter(typeParameter: TypeParameter): JavaTypeAttributes {
        val visited = visitedTypeParameters
        // A null set means nothing has been visited yet, so the first call makes a one-element
        // set. Later calls build a new set with the parameter added, and adding a parameter
        // already present leaves the contents unchanged.
        val set = if (visited != null) visited + typeParameter else setOf(typeParameter)
        return this.copy(visitedTypeParameters = set)
    }
}
