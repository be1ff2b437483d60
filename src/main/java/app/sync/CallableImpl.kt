/*
 * Binds a callable reference to the owner's target class and reads values by delegating to
 * caller.call.
 */
package app.sync

import kotlin.jvm.internal.CallableReference

open class CallableImpl : CallableBase {

    constructor(owner: DeclarationContainer, name: String, signature: String) : super(CallableReference.NO_RECEIVER, (owner as ClassProvider).targetClass, name, signature, if (owner !is Callable2<*>) 1 else 0)

    override fun get(obj: Any?): Any? {
        return caller.call(obj)
    }

}
