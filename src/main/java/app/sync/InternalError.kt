/*
 * An AdError whose equality compares only class and code, ignoring the message; its hash depends
 * on the class alone.
 */
package app.sync

internal class InternalError(
    code: Int,
    message: String? = null
) : AdError(code, message = message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return code == (other as InternalError).code
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
