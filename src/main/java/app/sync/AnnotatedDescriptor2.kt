/*
 * Returns the first annotation whose class resolves to the given fully qualified name, or null
 * when none match.
 */
package app.sync

interface AnnotatedDescriptor2 : AnnotatedBase {
    fun findAnnotation(fqName: FqName): AnnotationEntry? {
        for (annotation in annotations) {
            val annotationFqName = annotation.classId?.asSingleFqName()
            if (annotationFqName == fqName) return annotation
        }
        return null
    }
}
