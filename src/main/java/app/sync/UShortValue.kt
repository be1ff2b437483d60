/*
 * Wraps a Short constant as a UShort value, or an error type if no module defines UShort; toString
 * prints 5 as 5.toUShort().
 */
package app.sync

class UShortValue(value: Short) : ConstantValue<Short>(value) {
    override fun getType(module: RouteHost): AbstractType {
        return ModuleClassLookup.findClassAcrossModules(module, BuiltinTypeNames.names.uShort)?.defaultType
            ?: ErrorTypes.createErrorType("Unsigned type UShort not found")
    }

    override fun toString(): String = "${value.toInt()}.toUShort()"
}
