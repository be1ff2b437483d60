package app.sync

import com.blankj.utilcode.util.Utils

/** The raw sound resources by name: the music tracks that the colouring screens play. */
object SoundResources {
    /** The id of res/raw/<name>, or -1 when the app has no such sound. */
    fun getSoundResId(name: String): Int {
        val app = Utils.getApp()
        val id = app.resources.getIdentifier(name, "raw", app.packageName)
        return if (id == 0) -1 else id
    }
}
