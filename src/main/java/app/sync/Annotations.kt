/*
 * Wraps reflected annotations in AnnotationDescriptor objects.
 */
package app.sync

fun Array<Annotation>.findAnnotation(fqName:FqName):AnnotationDescriptor?{
    // Returns null when no annotation class maps to fqName.
    return this.firstOrNull { it.annotationClass.java.classId.asSingleFqName() == fqName }
        ?.let { AnnotationDescriptor(it) }
}

fun Array<Annotation>.toAnnotationList():List<AnnotationDescriptor>{
    return this.map { AnnotationDescriptor(it) }
}
