/*
 * A string constant typed as the module's built-in string type, printed in double quotes, as in
 * "abc".
 */
package app.sync

class StringValue(value: String): ObservableValue<String>(value) {
    override fun getType(module: RouteHost): RouteItem = module.builtIns.stringType
    override fun toString() = "\"" + value + "\""
}
