/*
 * Full-screen settings dialog for the match game, with music, sound and vibrate toggles, a close
 * icon and an optional quit button. buildDialog inflates the view binding and stores it on the
 * fragment, and createContentView reads that binding, so buildDialog must run first. Each toggle
 * keeps its state in its ImageView tag, which updateSwitch sets. A click reads the tag, flips it,
 * and writes the new value to AudioSettings and KeyValueStore. It then notifies resultListener
 * with the control's code: 0 close, 1 music, 2 sound, 3 vibrate, 4 quit.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralrilor.game.pbn.databinding.DialogMatchgameSettingBinding
import com.ralrilor.game.pbn.db.KeyValueStore

class MatchSettingDialog : BaseDialogFragment() {
    private lateinit var binding: DialogMatchgameSettingBinding
    private var dialog: BindingDialog? = null
    /**
     * Read once in createContentView; it decides whether the quit button is shown.
     */
    var showQuit: Boolean = false

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding.tvQuit.visibility = if (showQuit) View.VISIBLE else View.GONE
        val userInfo = MatchGameUserManager.getUserInfo()
        binding.tvUserId.text = ResourceStringProvider.getString(R.string.match_game_game_user_id, userInfo.userId)
        val isMusicOn = AudioSettings.musicOn
        val isSoundOn = AudioSettings.soundOn
        val isVibrateOn = AudioSettings.vibrateOn
        // Sets the initial tags; the click handlers cast the tag to Boolean, so these calls must
        // come before any click.
        updateSwitch(binding.ivSwitchMusic, isMusicOn)
        updateSwitch(binding.ivSwitchSound, isSoundOn)
        updateSwitch(binding.ivSwitchVibrate, isVibrateOn)
        binding.ivSwitchMusic.setOnClickListener(this::onMusicClick)
        binding.ivSwitchSound.setOnClickListener(this::onSoundClick)
        binding.ivSwitchVibrate.setOnClickListener(this::onVibrateClick)
        binding.ivClose.setOnClickListener(this::onCloseClick)
        binding.tvQuit.setOnClickListener(this::onQuitClick)
    }

    private fun onMusicClick(view: View) {
        // Music plays the click effect before changing state, while sound and vibrate play it
        // after writing theirs.
        AudioSettings.playClickEffect()
        val oldStatus = binding.ivSwitchMusic.tag as Boolean
        updateSwitch(binding.ivSwitchMusic, !oldStatus)
        AudioSettings.musicOn = !oldStatus
        KeyValueStore.putBoolean("match_game_music_switch_on", !oldStatus)
        // Music sends "on" or "off" as the payload; the other controls send an empty string.
        resultListener?.onResult(1, if (!oldStatus) "on" else "off")
    }

    private fun onSoundClick(view: View) {
        val oldStatus = binding.ivSwitchSound.tag as Boolean
        updateSwitch(binding.ivSwitchSound, !oldStatus)
        AudioSettings.soundOn = !oldStatus
        KeyValueStore.putBoolean("match_game_sound_switch_on", !oldStatus)
        AudioSettings.playClickEffect()
        EventTracker.trackClickView(
            this.getPageName(),
            "sound",
            mapOf("music_state" to if (!oldStatus) "on" else "off")
        )
        resultListener?.onResult(2, "")
    }

    private fun onVibrateClick(view: View) {
        val oldStatus = binding.ivSwitchVibrate.tag as Boolean
        updateSwitch(binding.ivSwitchVibrate, !oldStatus)
        AudioSettings.vibrateOn = !oldStatus
        KeyValueStore.putBoolean("match_game_vibrate_switch_on", !oldStatus)
        AudioSettings.playClickEffect()
        EventTracker.trackClickView(
            this.getPageName(),
            "vibrate",
            mapOf("vibrate_state" to if (!oldStatus) "on" else "off")
        )
        resultListener?.onResult(3, "")
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    private fun onQuitClick(view: View) {
        AudioSettings.playClickEffect()
        // Quit dismisses first, then logs the click and reports code 4.
        dismiss()
        EventTracker.trackClickView(getPageName(), "quit")
        resultListener?.onResult(4, "")
    }

    /**
     * Close path: click effect, dismiss, then report code 0.
     */
    private fun dismissDialog() {
        AudioSettings.playClickEffect()
        dismiss()
        resultListener?.onResult(0, "")
    }

    private fun updateSwitch(iv: ImageView, status: Boolean) {
        // The tag is the only place the handlers read the toggle state from.
        iv.tag = status
        iv.setImageResource(if (status) R.drawable.switch_on_icon else R.drawable.switch_off_icon)
    }

    override fun buildDialog(): Dialog {
        return BindingDialog(requireContext()) { config, it ->
            config.fullScreen = true
            it.setCanceledOnTouchOutside(false)
            val binding = DialogMatchgameSettingBinding.inflate(it.layoutInflater)
            // Stored on the fragment so createContentView and the handlers can reach the views;
            // the local name shadows the field.
            this@MatchSettingDialog.binding = binding
            config.binding = binding
        }.also { this.dialog = it }
    }

    private fun getPageName():String = "eliminate_setting"
}
