/*
 * Java reflection WildcardType whose upper bound defaults to Object and whose lower bounds default
 * to none. Equality compares bound arrays, so it matches any WildcardType implementation with the
 * same bounds.
 */
package app.sync

import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Arrays

internal class WildcardTypeImpl private constructor(
    private val upperBound: Type?,
    private val lowerBound: Type?,
) : WildcardType {
    override fun getUpperBounds(): Array<Type> {
        return arrayOf(upperBound ?: Any::class.java)
    }

    override fun getLowerBounds(): Array<Type> {
        return when (lowerBound) {
            null -> arrayOf()
            else -> arrayOf(lowerBound)
        }
    }

    /**
     * A lower bound takes precedence, and an Object upper bound prints as a bare question mark.
     */
    override fun getTypeName(): String {
        if (lowerBound != null) {
            return "? super ${lowerBound.typeToString()}"
        }
        if (upperBound == null || upperBound == Any::class.java) {
            return "?"
        }
        return "? extends ${upperBound.typeToString()}"
    }

    override fun equals(other: Any?): Boolean {
        return other is WildcardType &&
            Arrays.equals(getUpperBounds(), other.upperBounds) &&
            Arrays.equals(getLowerBounds(), other.lowerBounds)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(getUpperBounds()) xor Arrays.hashCode(getLowerBounds())
    }

    override fun toString(): String {
        return getTypeName()
    }

    companion object {
        /**
         * The private constructor means this plain question-mark wildcard is the only instance
         * created here.
         */
        val unbounded: WildcardTypeImpl = WildcardTypeImpl(null, null)
    }
}
