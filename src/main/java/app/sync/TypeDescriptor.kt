/*
 * Describes types as a closed set of three cases: primitives by kind, objects by internal name,
 * and arrays wrapping an element descriptor; toString renders any case through TypeRenderer.
 */
package app.sync

sealed class TypeDescriptor {
    class PrimitiveType(val primitiveType: PrimitiveKind) :
        TypeDescriptor()

    class ObjectType(val internalName: String) : TypeDescriptor()

    /**
     * Nesting builds deeper arrays, e.g. ArrayType(ArrayType(intType)) for a two-level int array.
     */
    class ArrayType(val elementType: TypeDescriptor) : TypeDescriptor()

    override fun toString(): String = TypeRenderer.render(this)

    companion object {
        //常见类型描述符
        val booleanType = PrimitiveType(PrimitiveKind.BOOLEAN)
        val charType = PrimitiveType(PrimitiveKind.CHAR)
        val byteType = PrimitiveType(PrimitiveKind.BYTE)
        val shortType = PrimitiveType(PrimitiveKind.SHORT)
        val intType = PrimitiveType(PrimitiveKind.INT)
        val floatType = PrimitiveType(PrimitiveKind.FLOAT)
        val longType = PrimitiveType(PrimitiveKind.LONG)
        val doubleType = PrimitiveType(PrimitiveKind.DOUBLE)
    }
}
