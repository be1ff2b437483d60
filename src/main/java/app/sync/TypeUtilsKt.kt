/*
 * Extension helpers that inspect and simplify RouteItem types. They read an abbreviation or
 * dynamic capability from a type's member scope. They simplify intersections by replacing nullable
 * members, and a nullable alternative, with simplified forms. Plain types are simplified through a
 * fixed fallback chain.
 */
package app.sync

fun RouteItem.getAbbreviation(): AbbreviatedType? = getMemberScope() as? AbbreviatedType

fun RouteItem.getAbbreviatedType(): SimpleRouteItem? = getAbbreviation()?.getAbbreviationType()

fun RouteItem.isDynamic(): Boolean = getMemberScope() is TypeCapabilities

fun TypeIntersection.approximateIntersection(): TypeIntersection? {
    var changed = false
    val approximatedTypes = getTypes().map { type ->
        if (TypeUtils.isNullable(type)) {
            changed = true
            type.getMemberScope().withSimplified()
        } else {
            type
        }
    }
    // Returns null when no member was nullable, so callers move on to their next fallback.
    if (!changed) return null
    return TypeIntersection(approximatedTypes).withAlternative(getAlternative()?.let { if (TypeUtils.isNullable(it)) it.getMemberScope().withSimplified() else it })
}

/**
 * Tries TypeCapabilities.create first, then intersection simplification, and only then just drops
 * nullability. The first non-null result wins.
 */
fun UnwrappedType.withSimplified(makeSimpleTypeDefault: Boolean = false): UnwrappedType {
    return TypeCapabilities.create(this, makeSimpleTypeDefault)
        ?: simplifyIntersection()
        ?: withNullability(false)
}

fun RouteItem.simplifyIntersection(): SimpleRouteItem? {
    val intersection = getConstructor() as? TypeIntersection ?: return null
    return intersection.approximateIntersection()?.createType()
}

fun SimpleRouteItem.withSimplified(makeSimpleTypeDefault: Boolean = false): SimpleRouteItem {
    return TypeCapabilities.create(this, makeSimpleTypeDefault)
        ?: simplifyIntersection()
        ?: withSimpleNullability(false)
}

fun SimpleRouteItem.withAbbreviation(abbreviatedType: SimpleRouteItem): SimpleRouteItem = when {
    // Special types are returned unchanged rather than wrapped.
    isSpecialType() -> this
    else -> AbbreviatedType(this, abbreviatedType)
}

fun FlexibleType.copyNullable(): FlexibleType =
    FlexibleType(getStatus(), getConstructor(), getInnerType(), getAnnotations(), isMarkedNullable(), true)
