/*
 * A type reference made of its classifier, its type arguments and an optional outer type node.
 */
package app.sync

class TypeNode(
    val classifierDescriptor: TypeClassifier,
    val arguments: List<TypeArgument>,
    val outerType: TypeNode?
)
