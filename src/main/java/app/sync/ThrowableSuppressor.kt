/*
 * Adds one throwable to another's suppressed list by calling Throwable.addSuppressed through
 * reflection. The method is looked up once when the holder object is first used. Subclasses can
 * override the delegate factory or the adding step.
 */
package app.sync

import java.lang.reflect.Method

open class ThrowableSuppressor {
    private object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // getSuppressed 的查找结果未被使用
            throwableMethods.find { it.name == "getSuppressed" }
        }
    }

    open fun createDelegate(): SuppressionDelegate {
        return DefaultSuppressionDelegate()
    }

    /**
     * 将 exception 作为被抑制的异常添加到 cause 上
     *
     * @param cause         要添加异常的主异常。
     * @param exception     应添加到主异常的异常
     */
    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        // If no matching method was found, the field is null and this call does nothing.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}
