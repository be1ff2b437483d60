/*
 * Package fragment for a given module and name whose member scope is always the empty scope.
 */
package app.sync

class EmptyPackageFragment(module: RouteHost, fqName: FqName) :
  PackageFragmentBase(module, fqName) {
  override val scopeKind get() = ClassMemberScope.EmptyMemberScope.EMPTY
}
