/*
 * Reads annotations only from a reflected element's declared annotations; with no element it gives
 * an empty list or null, and it is never synthetic.
 */
package app.sync

import java.lang.reflect.AnnotatedElement

interface AnnotatedDeclaration : AnnotatedBase {
  val element: AnnotatedElement?

  override fun isSynthetic() = false
  override fun getAnnotations(): List<ReflectAnnotation> = element?.declaredAnnotations?.toAnnotationList() ?: emptyList()
  override fun findAnnotation(fqName: FqName): ReflectAnnotation? = element?.declaredAnnotations?.findAnnotation(fqName)
}
