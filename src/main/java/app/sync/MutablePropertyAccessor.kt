package app.sync

import kotlin.jvm.internal.CallableReference

open class MutablePropertyAccessor : ReflectiveProperty {
	/**
	 * Creates a new reflected mutable property without a receiver.
	 *
	 * @param owner the class where the property is declared.
	 * @param name the name of the property.
	 * @param signature the signature of the property.
	 */
	constructor(owner: Class<*>, name: String, signature: String, flags: Int) : super(CallableReference.NO_RECEIVER, owner, name, signature, flags)

	/**
	 * The container must also be a ClassProvider or the cast throws. Flags are 0 for a Callable2
	 * container, otherwise 1.
	 */
	constructor(container: Member2, name: String, signature: String) : super(CallableReference.NO_RECEIVER, (container as ClassProvider)
			.targetClass, name, signature, if(container is Callable2) 0 else 1)

	override fun get(receiver: Any?): Any? {
		return reflectedGetter().call(receiver)
	}

	override operator fun set(receiver: Any?, value: Any?) {
		reflectedSetter().call(receiver, value)
	}
}
