/*
 * Builds the intersection of a list of types, combining plain types directly and, when flexible
 * types are present, intersecting lower and upper bounds.
 */
package app.sync

fun intersectionType(types: List<UnwrappedType>): UnwrappedType {
    return when (types.size) {
        // An empty list throws IllegalStateException.
        0 -> error("Expected some types")
        1 -> types.single()
        else -> {
            var defaultTypes = ArrayList<DefaultType>(types.size)
            var hasFlexibleTypes = false
            var hasError = false
            for (type in types) {
                hasError = hasError || type.isErrorType()
                val delegate = when (type) {
                    is DefaultType -> {
                        type
                    }
                    is DelegatingType -> {
                        hasFlexibleTypes = true

                        // A special delegating type ends the loop and becomes the whole result,
                        // before the error check below.
                        if (type.isSpecialType()) {
                            return type
                        }

                        type.delegate
                    } else -> throw NoWhenBranchMatchedException()
                }
                defaultTypes.add(delegate)
            }
            // Any error member turns the whole result into an error type whose message lists the
            // inputs.
            if (hasError) {
                return ErrorUtils.createErrorType("Intersection of error types: $types")
            }
            if (!hasFlexibleTypes) {
                return SimpleTypeFactory.create(defaultTypes)
            }

            // With flexible members, intersect the lower and the upper bounds separately.
            var flexibleTypes = ArrayList<SimpleType>(types.size)
            types.forEach {
                // Upper bounds come from converting each original type, not from the collected
                // delegates.
                flexibleTypes.add(SimpleTypeConverter.convert(it))
            }
            val lower = SimpleTypeFactory.create(defaultTypes)
            val upper = SimpleTypeFactory.create(flexibleTypes)

            return TypeIntersector.intersect(lower, upper)
        }
    }
}
