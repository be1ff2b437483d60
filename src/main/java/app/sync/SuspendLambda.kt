/*
 * Base for suspend lambdas that records their arity. When there is no completion, toString renders
 * the lambda through Reflection; otherwise it uses the continuation's own text.
 */
package app.sync

internal abstract class SuspendLambda(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null) {

    }

    override fun toString(): String {
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
