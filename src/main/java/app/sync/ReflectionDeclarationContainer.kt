/*
 * Describes a class when Kotlin reflection is absent: reading members throws, and equality,
 * hashing and text use targetClass alone.
 */
package app.sync

class ReflectionDeclarationContainer
constructor(
    override val targetClass: Class<*>,
    moduleName: String
) : ClassProvider {
    override val members: Collection<ReflectMember<*>>
        get() = throw KotlinReflectionUnavailableError()

    // moduleName is ignored here, so containers for one class are equal across modules.
    override fun equals(other: Any?): Boolean {
        return other is ReflectionDeclarationContainer && targetClass == other.targetClass
    }

    override fun hashCode(): Int {
        return targetClass.hashCode()
    }

    override fun toString(): String {
        return "$targetClass (Kotlin reflection is not available)"
    }
}
