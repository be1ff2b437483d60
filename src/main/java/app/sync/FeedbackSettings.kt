/*
 * Holds four feedback switches (vibration, background music, coloring animation and list GIFs) in
 * memory. They are read once from KeyValueStore when the object initializes, and each defaults to
 * true. Each setter writes the store first, then the cached field, and then recomputes allOff,
 * which is true only when all four switches are off. reconcileSwitches can later force music and
 * animation off based on the stored values.
 */
package app.sync

import com.ralrilor.game.pbn.db.KeyValueStore

object FeedbackSettings {
    private const val VIBRATO_SWITCH = "vibrator_open"
    private const val BGM_SWITCH = "bgm_open"
    private const val COlOR_ANIM_SWITCH = "color_anim_open"
    private const val LIST_GIF_SWITCH = "list_gif_open"
    private const val JOURNEY_MUSIC_SWITCH = "journey_music_switch_on"

    private var vibratorOpen = KeyValueStore.instance.getBoolean(VIBRATO_SWITCH, true)
    private var bgmOpen = KeyValueStore.instance.getBoolean(BGM_SWITCH, true)
    private var colorAnimOpen = KeyValueStore.instance.getBoolean(COlOR_ANIM_SWITCH, true)
    private var listGifOpen = KeyValueStore.instance.getBoolean(LIST_GIF_SWITCH, true)
    private var allOff = !(vibratorOpen || bgmOpen || colorAnimOpen || listGifOpen)

    /**
     * 按存储的值关闭背景音乐和涂色动画开关
     */
    fun reconcileSwitches() {
        // Below Oreo a missing BGM key is read as false, so false is written back and the cached
        // default of true is overridden. A stored true is left alone.
        if(AppUtils2.isBelowOreo()){
            val open = KeyValueStore.instance.getBoolean(BGM_SWITCH, false)
            if(!open) {
                KeyValueStore.instance.putBoolean(BGM_SWITCH, false)
                bgmOpen = false
                allOff = !(vibratorOpen || bgmOpen || colorAnimOpen || listGifOpen)
            }
        }
        // When the journey music switch is off, background music is forced off unless BGM is
        // stored as true. This key is read only here and plays no part in allOff.
        val open1 = KeyValueStore.instance.getBoolean(JOURNEY_MUSIC_SWITCH, true)
        if (!open1){
            var bgmValue = KeyValueStore.instance.getBoolean(BGM_SWITCH, false)
            if (!bgmValue) {
                KeyValueStore.instance.putBoolean(BGM_SWITCH, false)
                bgmOpen = false
                allOff = !(vibratorOpen || bgmOpen || colorAnimOpen || listGifOpen)
            }
        }
        if(AppUtils2.isBelowOreo()){
            // This local shadows the field, so the field is set through this. The allOff line
            // below reads the local, which is false at that point and so matches the field.
            val colorAnimOpen = KeyValueStore.instance.getBoolean(COlOR_ANIM_SWITCH,false)
            if(!colorAnimOpen) {
                KeyValueStore.instance.putBoolean(COlOR_ANIM_SWITCH, false)
                this.colorAnimOpen = false
                allOff = !(vibratorOpen || bgmOpen || colorAnimOpen || listGifOpen)
            }
        }
    }

    /**
     * Both Kotlin functions are named isBgmOpen, so JvmName gives Java callers setBgm and
     * isBgmOpen instead. The other switches follow the same pattern.
     */
    @JvmName("setBgm")
    fun isBgmOpen(flag: Boolean) {
        KeyValueStore.instance.putBoolean(BGM_SWITCH, flag)
        bgmOpen = flag
        allOff = !(vibratorOpen || bgmOpen || colorAnimOpen || listGifOpen)
    }
    @JvmName("isBgmOpen")
    fun isBgmOpen() = bgmOpen

    @JvmName("setColorAnim")
    fun isColorAnimOpen(flag: Boolean) {
        KeyValueStore.instance.putBoolean(COlOR_ANIM_SWITCH, flag)
        colorAnimOpen = flag
        allOff = !(vibratorOpen || bgmOpen || colorAnimOpen || listGifOpen)
    }
    @JvmName("isColorAnimOpen")
    fun isColorAnimOpen() = colorAnimOpen

    @JvmName("setListGif")
    fun isListGifOpen(flag: Boolean) {
        KeyValueStore.instance.putBoolean(LIST_GIF_SWITCH, flag)
        listGifOpen = flag
        allOff = !(vibratorOpen || bgmOpen || colorAnimOpen || listGifOpen)
    }
    @JvmName("isListGifOpen")
    fun isListGifOpen() = listGifOpen

    @JvmName("setVibrator")
    fun isVibratorOpen(flag: Boolean) {
        KeyValueStore.instance.putBoolean(VIBRATO_SWITCH, flag)
        vibratorOpen = flag
        allOff = !(vibratorOpen || bgmOpen || colorAnimOpen || listGifOpen)
    }
    @JvmName("isVibratorOpen")
    fun isVibratorOpen() = vibratorOpen

    /**
     * true stores every switch as off. false turns all four on; for example, setAllOff(false) sets
     * allOff to false and each switch to true.
     */
    @JvmName("setAllOff")
    fun isAllOff(flag: Boolean) {
        KeyValueStore.instance.putBoolean(VIBRATO_SWITCH, !flag)
        KeyValueStore.instance.putBoolean(BGM_SWITCH, !flag)
        KeyValueStore.instance.putBoolean(COlOR_ANIM_SWITCH, !flag)
        KeyValueStore.instance.putBoolean(LIST_GIF_SWITCH, !flag)
        vibratorOpen = !flag
        bgmOpen = !flag
        colorAnimOpen = !flag
        listGifOpen = !flag
        allOff = flag
    }
    @JvmName("isAllOff")
    fun isAllOff() = allOff
}
