package app.sync

// Returns null as soon as any scope cannot list its classifier names.
fun Iterable<ClassMemberScope>.unionOfSets(): Set<MemberName>? {
    // Names shared by several scopes appear once. An empty receiver gives an empty set.
    val result = HashSet<MemberName>()
    for (scope in this) {
        val names = scope.classifierNames ?: return null
        result.addAll(names)
    }
    return result
}
