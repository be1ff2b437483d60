/*
 * Substitutes type arguments for type parameters by position. get finds the parameter behind the
 * key's constructor and returns the argument at that parameter's index when the parameter stored
 * there has the same name; anything else yields null. Emptiness depends only on arguments.
 */
package app.sync

class TypeArgumentMap(
    val parameters: Array<TypeParameter>,
    val arguments: Array<TypeProjection>,
    override val isMarkedNullable: Boolean = false
) : TypeSubstitution() {
    constructor(typeParameters: List<TypeParameter>, typeArguments: List<TypeProjection>)
            : this(typeParameters.toTypedArray(), typeArguments.toTypedArray())

    init {
        // sizes are read but not compared
        val parameterCount = parameters.size
        val argumentCount = arguments.size
    }

    override fun get(key: AbstractType): TypeProjection? {
        val parameter = key.constructor.declarationDescriptor as? TypeParameter ?: return null
        if (parameter.index < parameters.size && parameters[parameter.index].name == parameter.name) {
            return arguments[parameter.index]
        }
        return null
    }

    override fun isEmpty(): Boolean {
        return arguments.isEmpty()
    }
}
