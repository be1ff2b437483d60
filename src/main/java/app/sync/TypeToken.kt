/*
 * Wraps a reflected Java Type, and equality and hashing follow that type alone. create chooses a
 * subclass by the kind of type it gets.
 */
package app.sync

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class TypeToken : KotlinType {

    abstract val type: Type

    /**
     * Tokens of different subclasses are equal when their wrapped types are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is TypeToken && type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return javaClass.name + ": " + type
    }

    companion object {
        /**
         * A primitive class is tested before arrays, and any type that is not primitive, array or
         * wildcard, including parameterized types, falls to ClassTypeToken.
         */
        fun create(type: Type): TypeToken {
            return when {
                type is Class<*> && type.isPrimitive -> PrimitiveTypeToken(type)

                type is GenericArrayType || (type is Class<*> && type.isArray) -> ArrayTypeToken(type)

                type is WildcardType -> WildcardTypeToken(type)

                else -> ClassTypeToken(type)
            }
        }
    }
}
