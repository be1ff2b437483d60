/*
 * Builds Java type attributes and projections for a type parameter. createProjection returns an
 * upper-bound SupertypeProjection when the attributes mark supertype usage and an ErasedProjection
 * otherwise. createAttrs wraps an optional single type parameter into the set that
 * JavaTypeAttributes takes.
 */
package app.sync

object TypeUtils {

    public val CLASS_TYPE: FqName = FqName("java.lang.Class")

    public fun getClassType(): FqName {
        return CLASS_TYPE
    }

    public fun createProjection(
        typeParameter: TypeParameter,
        attr: JavaTypeAttributes
    ): TypeProjection {
        // The === test compares by identity, so only the SUPERTYPE instance itself matches.
        return if (attr.getTypeUsage() === TypeUsage.SUPERTYPE) {
            SupertypeProjection(
                TypeBounds.upperBound(
                    typeParameter
                )
            )
        } else {
            ErasedProjection(
                typeParameter
            )
        }
    }

    public fun createAttrs(
        typeUsage: TypeUsage,
        isForAnnotationParameter: Boolean = false,
        typeParameter: TypeParameter? = null
    ): JavaTypeAttributes {
        // A missing parameter stays null rather than becoming an empty set.
        val typeParameters: Set<TypeParameter>? =
            if (typeParameter == null) null else singletonSet(typeParameter)
        // The remaining constructor parameters keep their defaults
        return JavaTypeAttributes(
            typeUsage,
            isForAnnotationParameter = isForAnnotationParameter,
            typeParameters = typeParameters
        )
    }
}
