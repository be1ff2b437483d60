/*
 * Return type, null by default, plus a list of parameter descriptions.
 */
package app.sync

class MethodSignature(
    val returnType: ParamInfo? = null,
    val parametersInfo: List<ParamInfo> = emptyList()
)
