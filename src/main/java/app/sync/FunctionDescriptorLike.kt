/*
 * Describes a function-like callable: its return type, optional extension receiver, typed value
 * parameters and suspend flag.
 */
package app.sync

interface FunctionDescriptorLike : CallableDescriptor, Annotated {
    val returnType: KotlinType
    val extensionReceiverParameter: HasName?
    val valueParameters: List<TypedProperty>
    val isSuspend: Boolean

    /**
     * True exactly when extensionReceiverParameter is non-null.
     */
    fun getHasExtensionReceiver(): Boolean = extensionReceiverParameter != null
}
