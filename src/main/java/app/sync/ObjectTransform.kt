/*
 * Base class for a nullable-to-nullable transform; toString joins two helper results with '@'.
 */
package app.sync

abstract class ObjectTransform {

    abstract fun transform(input: Any?): Any?

    override fun toString(): String = "${classSimpleName(this)}@${hexAddress(this)}"
}
