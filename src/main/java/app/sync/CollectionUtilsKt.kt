/*
 * Helpers that union two collections, and that keep only the class member scopes that are neither
 * null nor the EMPTY singleton.
 */
package app.sync

fun <T> Collection<T>?.merge(collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) {
        return this
    }
    return if (this != null) {
        (this as? LinkedHashSet)?.apply {
            addAll(collection)
        } ?: LinkedHashSet(this).apply {
            addAll(collection)
        }
    } else {
        collection
    }
}

fun filterActiveScopes(scopes: Iterable<ClassMemberScope?>): ScopeList<ClassMemberScope> =
    ScopeList<ClassMemberScope>().also { result ->
        for (elem in scopes) {
            if (elem != null && elem !== ClassMemberScope.EmptyMemberScope.EMPTY) {
                result.add(elem)
            }
        }
    }
