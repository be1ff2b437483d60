package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The switches of the general settings screen, kept in FeedbackSettings: high performance turns
 * every effect off at once, shake is the vibration, sound the background music, painting
 * animation the colouring animation, list GIF the animated list items. Every change reloads all
 * five, since high performance and the others depend on each other.
 */
class UniversalSettingViewModel : ViewModel() {
    private val highPerformance = MutableLiveData<Boolean>()
    private val shake = MutableLiveData<Boolean>()
    private val sound = MutableLiveData<Boolean>()
    private val paintingAnimation = MutableLiveData<Boolean>()
    private val listGif = MutableLiveData<Boolean>()

    fun highPerformance(): LiveData<Boolean> = highPerformance
    fun shake(): LiveData<Boolean> = shake
    fun sound(): LiveData<Boolean> = sound
    fun paintingAnimation(): LiveData<Boolean> = paintingAnimation
    fun listGif(): LiveData<Boolean> = listGif

    fun load() {
        highPerformance.value = FeedbackSettings.isAllOff()
        shake.value = FeedbackSettings.isVibratorOpen()
        sound.value = FeedbackSettings.isBgmOpen()
        paintingAnimation.value = FeedbackSettings.isColorAnimOpen()
        listGif.value = FeedbackSettings.isListGifOpen()
    }

    fun setHighPerformance(on: Boolean) {
        FeedbackSettings.isAllOff(on)
        load()
    }

    fun setShake(on: Boolean) {
        FeedbackSettings.isVibratorOpen(on)
        load()
    }

    fun setSound(on: Boolean) {
        FeedbackSettings.isBgmOpen(on)
        load()
    }

    fun setPaintingAnimation(on: Boolean) {
        FeedbackSettings.isColorAnimOpen(on)
        load()
    }

    fun setListGif(on: Boolean) {
        FeedbackSettings.isListGifOpen(on)
        load()
    }
}
