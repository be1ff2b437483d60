/*
 * Short constant typed as the module's built-in short, printed as Int.toShort().
 */
package app.sync

class ShortConstant(value: Short) : ValueHolder<Short>(value) {
    override fun getType(module: ModuleContext): RouteItem = module.builtIns.shortType

    override fun toString(): String = "${value.toInt()}.toShort()"
}
