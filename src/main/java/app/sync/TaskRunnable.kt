/*
 * Adapts a Runnable into a Task. Because playback.stop() runs in finally, it happens even when the
 * runnable throws.
 */
package app.sync

class TaskRunnable(val runnable: Runnable, submissionTime: Long, playback:Playback) : Task(submissionTime,playback) {

    override fun run() {
        try{
            runnable.run()
        }finally {
            playback.stop()
        }
    }

    override fun toString(): String {
        return "Task[${runnable.className}@${runnable.hashHex}, ${submissionTime}, $playback]"
    }
}
