/*
 * Wraps an annotation as a source element that reports no containing source file.
 */
package app.sync

import java.lang.annotation.Annotation

class AnnotationSourceElement(val annotation: Annotation) : SourceElement {
    override val containingFile: SourceFile get() = SourceFile.NO_SOURCE_FILE
}
