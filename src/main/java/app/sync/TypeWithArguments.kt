/*
 * Describes an annotatable type by its declaration, argument list and nullability.
 */
package app.sync

interface TypeWithArguments : Annotatable {
    val declaration: EmptyMarker
    
    val arguments: List<TypeArgument>
    
    val isNullable: Boolean
}
