/*
 * Gathers the four routes from the host's config into one collection.
 */
package app.sync

/**
 * 收集 [RouteHost.config] 中的四个路由
 */
fun RouteHost.collectRoutes(): Collection<AbstractType> {
    return ArrayUtils.toCollection(config.routeA, config.routeB, config.routeC, config.routeD)
}
