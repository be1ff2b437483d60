/*
 * Annotation set that reports only one name as present: looking it up returns a shared placeholder
 * descriptor, any other name returns null, and iteration yields nothing.
 */
package app.sync

class SingleFqNameAnnotations(fqNameToMatch: FqName) : Annotations {
  val targetFqName: FqName= fqNameToMatch

  override fun findAnnotation(fqName: FqName): EmptyAnnotationDescriptor? {
    return if (fqName == targetFqName) {
      EmptyAnnotationDescriptor.INSTANCE
    } else {
      null
    }
  }

  override val isEmpty: Boolean
    get() = false

  override fun iterator(): Iterator<AnnotationDescriptor> = ArrayUtils.emptyList<AnnotationDescriptor>().iterator()
}
