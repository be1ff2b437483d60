/*
 * An observable list of observable values whose type is computed per RouteHost.
 */
package app.sync

open class ListValue(
    value: List<ObservableValue<*>>,
    val computeType: (RouteHost) -> AbstractType
):ObservableValue<List<ObservableValue<*>>>(value){
    override fun getType(module: RouteHost): AbstractType = computeType(module).also {
        // Only real types are detached; error and placeholder types are returned untouched.
        if (!it.isErrorType && !it.isPlaceholder) it.detach()
    }
}
