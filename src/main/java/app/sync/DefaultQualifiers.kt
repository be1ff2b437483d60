/*
 * Immutable value pairing a nullability qualifier with the types it applies to; definitelyNotNull
 * defaults to true exactly when that qualifier is NOT_NULL, unless a caller passes it explicitly.
 */
package app.sync

/**
 * @property qualifierApplicabilityTypes The types to which [nullabilityQualifier] can be applied
 */
data class DefaultQualifiers(
    val nullabilityQualifier: NullabilityQualifierWithMigrationStatus,
    val qualifierApplicabilityTypes: Collection<QualifierApplicabilityType>,
    val definitelyNotNull: Boolean = nullabilityQualifier.qualifier == NullabilityQualifier.NOT_NULL
) {
    /**
     * The text is labelled JavaDefaultQualifiers, not with the class name.
     */
    override fun toString(): String {
        return "JavaDefaultQualifiers(nullabilityQualifier=$nullabilityQualifier, qualifierApplicabilityTypes=$qualifierApplicabilityTypes, definitelyNotNull=$definitelyNotNull)"
    }
}
