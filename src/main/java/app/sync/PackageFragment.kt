/*
 * Describes a package inside a module. It is named by the last segment of fqName, has no
 * annotations or source, and sends visitors to visitPackageFragment.
 */
package app.sync

abstract class PackageFragment(
    module: RouteHost,
    final override val fqName: FqName
) : DescriptorBase(module, Annotations.Companion.empty(), fqName.shortName(), SourceElement.NO_SOURCE), DiscoveryDataSource {
    /**
     * Built once at construction and returned by toString.
     */
    private val description: String = "package $fqName of $module"

    /**
     * The cast relies on the module passed to super being a RouteHost.
     */
    override fun getContainingDeclaration(): RouteHost {
        return super.getContainingDeclaration() as RouteHost
    }

    override fun getSource(): SourceElement {
        return SourceElement.NO_SOURCE
    }

    override fun <R, D> accept(visitor: DescriptorVisitor<R, D>, data: D): R {
        return visitor.visitPackageFragment(this, data)
    }

    override fun toString(): String {
        return description
    }
}
