/*
 * Data source contract adding a route host, qualified name and member scope.
 */
package app.sync

interface DiscoveryDataSource : BaseDataSource {
    val routeHost: RouteHost
    val fqName: FqName
    val memberScope: ClassMemberScope
}
