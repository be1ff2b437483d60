/*
 * Maps an FqName to a T, or null; EMPTY wraps an empty map.
 */
package app.sync

import kotlin.collections.emptyMap

public interface Resolver<T : Any> {
    public fun resolve(fqName: FqName): T?

    public companion object {
        public val EMPTY: Resolver<Nothing> =
            Nullable(emptyMap())
    }
}
