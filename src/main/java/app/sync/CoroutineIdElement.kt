/*
 * Tags the current thread's name with the coroutine's name and numeric id while the coroutine runs
 * on it, and puts the old name back when it leaves. The coroutine machinery calls
 * updateThreadContext on each resume, keeps the old name it returns, and hands that name to
 * restoreThreadContext on suspend or finish. A coroutine without a CoroutineName is shown as
 * "coroutine".
 */
package app.sync

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@IgnoreJRERequirement
internal data class CoroutineIdElement(
    val id: Long
) : AbstractCoroutineContextElement(Key), ThreadContextElement<String> {
    companion object Key : CoroutineContext.Key<CoroutineIdElement>

    override fun toString(): String = "CoroutineId($id)"
    override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
        Thread.currentThread().name = oldState
    }

    override fun updateThreadContext(context: CoroutineContext): String {
        val coroutineName = context[CoroutineName.Key]?.name ?: "coroutine"
        val currentThread = Thread.currentThread()
        val oldName = currentThread.name
        // Any earlier " @" suffix is cut off first, so "worker-1 @a#3" becomes "worker-1 @b#7"
        // instead of stacking suffixes; with no " @" the whole name is kept.
        var lastIndex = oldName.lastIndexOf(" @")
        if (lastIndex < 0) lastIndex = oldName.length
        // The extra 10 characters leave room for " @", "#" and the id digits; the capacity is only
        // a sizing hint.
        currentThread.name = buildString(lastIndex + coroutineName.length + 10) {
            append(oldName.substring(0, lastIndex))
            append(" @")
            append(coroutineName)
            append('#')
            append(id)
        }
        return oldName
    }
}
