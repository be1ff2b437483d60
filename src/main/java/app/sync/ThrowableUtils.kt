/*
 * Tells whether a throwable is a ProcessCanceledException by comparing class names, so it needs no
 * compile-time reference to that class.
 */
package app.sync

fun Throwable.isProcessCanceled(): Boolean {
    var cls: Class<*>? = javaClass
    // 沿继承链逐级比较类名
    while (cls != null) {
        if (cls.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        cls = cls.superclass
    }
    return false
}

/**
 * Never returns normally; the RuntimeException return type lets callers write throw
 * sneakyThrow(e).
 */
fun sneakyThrow(e: Throwable): RuntimeException {
    throw e
}
