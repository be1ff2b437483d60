package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrilor.game.pbn.db.KeyValueStore

/** Whether the magic-tool guide is still to be shown; it is offered once per install. */
class GuideViewModel : ViewModel() {
    private val magicGuide = MutableLiveData<Boolean>()

    fun magicGuide(): LiveData<Boolean> = magicGuide

    /** Posts true the first time only, and marks the guide as shown. */
    fun checkMagicGuide() {
        val shown = KeyValueStore.getBoolean("has_show_magic_guide", false)
        if (!shown) {
            KeyValueStore.putBoolean("has_show_magic_guide", true)
        }
        magicGuide.value = !shown
    }
}
