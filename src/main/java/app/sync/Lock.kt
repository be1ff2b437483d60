/*
 * Contract for lock and unlock, with a task-handle factory.
 */
package app.sync

interface Lock {

    companion object DEFAULT {

        /**
         * Returns an interruptible handle only when both arguments are non-null; otherwise it
         * returns a plain TaskHandle that receives neither.
         */
        fun createHandle(
            runnable: Runnable?,
            onInterrupt: ((InterruptedException) -> Unit)?
        ): TaskHandle =

            if (runnable != null && onInterrupt != null) InterruptibleTaskHandle(runnable, onInterrupt)
            else TaskHandle()
    }

    fun lock()

    fun unlock()
}
