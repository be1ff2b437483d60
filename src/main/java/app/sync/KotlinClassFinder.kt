/*
 * Looks up classes for Kotlin or Java requests and returns a sealed result: Found holds a binary
 * class, ClassData optional bytes, and binaryClass reads Found only.
 */
package app.sync

interface KotlinClassFinder : StreamOpener {
    fun findKotlinClass(request: KotlinClassRequest): ClassLookupResult
    fun findJavaClass(request: JavaClassRequest): ClassLookupResult
    sealed class ClassLookupResult {
        class Found(val kotlinJvmBinaryClass: KotlinJvmBinaryClass, classData: ByteArray? = null) : ClassLookupResult()
        class ClassData(var data: ByteArray? = null) : ClassLookupResult()
        val binaryClass: KotlinJvmBinaryClass?
            get() = (this as? Found)?.kotlinJvmBinaryClass
    }
}
