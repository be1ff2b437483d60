/*
 * Maps a type's flat argument list onto its classifier and, for inner classes, onto each enclosing
 * class, building a TypeNode chain that links outward. typeOf starts at offset 0, and
 * buildTypeArguments recurses with the offset advanced past each level's parameters.
 * allTypeParameters adds captured parameters from enclosing functions and the enclosing class.
 */
package app.sync

fun AbstractType.typeOf(): TypeNode? {
    return buildTypeArguments(
        this,
        constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters,
        offset = 0
    )
}

fun buildTypeArguments(type: AbstractType, descriptor: ClassifierDescriptorWithTypeParameters?, offset: Int): TypeNode? {
    return if (descriptor == null || ErrorUtils.isError(descriptor)) {
        // no classifier or an error class: nothing to build
        null
    } else {
        val typeArguments = descriptor.declaredTypeParameters.size + offset

        if (!descriptor.isInner) {
            if (typeArguments != type.arguments.size) {
                DescriptorUtils.isLocal(descriptor)
            }

            // A non-inner level is the outermost, so it takes every remaining argument.
            TypeNode(descriptor, type.arguments.subList(offset, type.arguments.size), null)
        } else {
            // For Outer<A>.Inner<B> with arguments [B, A], Inner takes [B], and the recursion at
            // offset 1 gives Outer [A].
            val arguments = type.arguments.subList(offset, typeArguments)
            val outer = descriptor.containingDeclaration as? ClassifierDescriptorWithTypeParameters

            TypeNode(descriptor, arguments, buildTypeArguments(type, outer, typeArguments))
        }
    }
}


fun newParameterRef(
    typeParameter: TypeParameter,
    container: DeclarationDescriptor,
    index: Int
): CapturedTypeParameter {
    return CapturedTypeParameter(typeParameter, container, index)
}

fun ClassifierDescriptorWithTypeParameters.allTypeParameters(): List<TypeParameter> {
    val mine = declaredTypeParameters
    // Only inner classes or classes declared in a callable can see outer type parameters.
    if (!isInner && containingDeclaration !is CallableDescriptor) return mine

    // type parameters of the enclosing functions (constructors excluded) and of the enclosing class
    val fromFunctions = parents
        .takeWhile { it is CallableDescriptor }
        .filter { it !is ConstructorDescriptor }
        .flatMap { (it as CallableDescriptor).typeParameters.asSequence() }
        .toList()
    val fromClass = (parents.firstOrNull { it is ClassDescriptor } as ClassDescriptor?)
        ?.typeConstructor?.parameters.orEmpty()

    if (fromFunctions.isEmpty() && fromClass.isEmpty()) return declaredTypeParameters

    // Captured parameters follow the classifier's own parameters, so the declared ones keep their
    // positions.
    return mine + (fromFunctions + fromClass).map { newParameterRef(it, this, mine.size) }
}
