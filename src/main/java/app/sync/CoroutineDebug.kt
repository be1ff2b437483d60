/*
 * Builds a fake stack frame whose class is "_COROUTINE." plus the given name, taking its file and
 * line from the throwable's top frame.
 */
package app.sync

/**
 * 构造带 coroutine 标记的堆栈帧。
 */

private val coroutineTag = "_COROUTINE"

fun coroutineFrame(exp: Throwable, className: String): StackTraceElement {
  return exp.buildCoroutineFrame(className)
}

fun Throwable.buildCoroutineFrame(
  className: String
): StackTraceElement {
  // Throws if the stack trace is empty.
  val start = stackTrace[0]

  return StackTraceElement(
      "$coroutineTag.$className",
      "_",
      start.fileName,
      start.lineNumber
  )
}

fun getCoroutineTag() : String{
  return coroutineTag;
}
