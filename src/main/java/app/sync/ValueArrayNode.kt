/*
 * Turns each array element into an unnamed ArgumentValue child node through the shared factory.
 */
package app.sync

class ValueArrayNode(member: MemberName?, val values: Array<out Any?>) : ArgumentValue(member), ValueNodeContainer {
    override fun toNodes(): List<ArgumentValue>
            = values.map { ArgumentValue.FACTORY.create(name = null, value = it!!) }
}
