/*
 * Extension functions that map Kotlin reflection references to their Java members and back.
 * Functions and constructors are resolved through their caller's member, and each cast gives null
 * when the member is of another kind. Property getters and setters reuse toMethod.
 */
package app.sync

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type

fun <T> FunctionRef<out T>.toConstructor(): Constructor<T>? {
    @Suppress("UNCHECKED_CAST")
    return ReflectImpls.asFunctionImpl(this)?.caller()?.member() as? Constructor<T>
}
fun PropertyRef<*>.toJavaField(): Field? = ReflectImpls.asPropertyImpl(this)?.javaField()
fun PropertyRef<*>.toJavaMethod(): Method? = getter().toMethod()
fun FunctionRef<*>.toMethod(): Method? = ReflectImpls.asFunctionImpl(this)?.caller()?.member() as? Method
fun MutablePropertyRef<*>.toSetterMethod(): Method? = setter().toMethod()
/**
 * When the implementation has no Java type, one is computed from the reference.
 */
internal fun TypeRef.toJavaType(): Type = (this as TypeRefImpl).javaType() ?: JavaTypes.computeJavaType(this)

private fun Member.getKotlinPackage(): DeclarationContainer? {
    val kotlinClassHeader = ReflectKotlinClass.create(declaringClass)?.classHeader()

    // File facades and multifile classes hold top-level declarations, so their members are
    // searched as a package; any other class gives null.
    return when (kotlinClassHeader?.kind()) {
        ClassHeader.Kind.FILE_FACADE,
        ClassHeader.Kind.MULTIFILE_CLASS,
        ClassHeader.Kind.MULTIFILE_CLASS_PART -> PackageImpl(declaringClass)
        else -> null
    }
}

fun Field.findKotlinProperty(): PropertyRef<*>? {
    // Synthetic fields map to no property.
    if (isSynthetic) return null

    val kotlinPackage = getKotlinPackage()

    if (kotlinPackage != null) {
        return kotlinPackage.members()
            .filterIsInstance<PropertyRef<*>>()
            .firstOrNull { it.toJavaField() == this }
    }

    // Otherwise the field's declaring class is searched for a property whose backing field is this
    // one.
    return JvmClassMappings.kotlinClass(declaringClass)
        .filterIncludedDescriptors()
        .firstOrNull { it.toJavaField() == this } as? PropertyRef<*>
}
