/*
 * Resolves a state of type T for each qualified name from the given map, through a StorageManager
 * memoized lookup keyed by name.
 */
package app.sync

internal class NullabilityAnnotationStates<T : Any>(
    val states: Map<FqName, T>
) : Resolver<T> {

    private val storageManager = StorageManager("Java nullability annotation states")
    private val stateCache = storageManager.createMemoizedFunction({ fqName: FqName ->
        resolveNullabilityState(
            fqName,
            states
        )
    })

    override operator fun get(fqName: FqName): T? = stateCache(fqName)
}
