/*
 * Holds two identifiers for suspend: a fixed qualified name and a class id.
 */
package app.sync

object SuspendNames {
    @JvmField
    val suspendFqName: FqName = FqName("kotlin.suspend")

    val suspendClassId = ClassId(StandardNames.COROUTINES_PACKAGE_FQ_NAME, MemberName.identifier("suspend"))
}
