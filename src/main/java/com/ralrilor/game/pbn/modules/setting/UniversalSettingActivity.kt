/*
 * Shows a screen of five setting switches and an icon, backed by UniversalSettingViewModel. A
 * click toggles its switch at once, hands the new state to the view model and logs a click event
 * with "on" or "off". The view model's LiveData then drives the switches, so the observers also
 * set each switch from the loaded values. The observers are registered before viewModel.load() in
 * initView so those values reach them. A snapshot of FeedbackSettings.isListGifOpen() taken in
 * initView is compared in onDestroy, and a Marker is posted only if it changed.
 */
package com.ralrilor.game.pbn.modules.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.activity.viewModels
import app.sync.BaseBindingActivity
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.FeedbackSettings
import app.sync.Flag
import app.sync.Marker
import app.sync.UniversalSettingViewModel
import app.sync.setOnClickListeners
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityUniversalSettingBinding

class UniversalSettingActivity : BaseBindingActivity<ActivityUniversalSettingBinding>(ActivityUniversalSettingBinding::inflate) {

    companion object Launcher {
        /**
         * Extension on Context: callers with Launcher in scope call context.start() to open this
         * screen.
         */
        fun Context.start() {
            startActivity(Intent(this, UniversalSettingActivity::class.java))
        }
    }

    private val viewModel by viewModels<UniversalSettingViewModel>()

    /**
     * Assigned in initView before observeViewModel runs, so the shake observer never reads it
     * uninitialised.
     */
    private lateinit var mVibrator: Vibrator

    private fun observeViewModel() {
        viewModel.highPerformance().observe(this){ checked ->
            binding.musicSwitch.setChecked(checked)
            // Posted on every emitted value, whether it came from load() or from a click, not only
            // on user changes.
            EventBus2.post(Flag(checked))
        }

        viewModel.shake().observe(this){ checked ->
            binding.autoSaveSwitch.setChecked(checked)
            // Vibrate only when the change comes from the user's own click
            if (isListGifOpenClick) {
                // Cleared on the first emission after a click, whether the value is on or off, so
                // a later emission not caused by a click does not vibrate.
                isListGifOpenClick = false
                if (checked) {
                    // Vibrates for 200 ms only when the switch was turned on; any exception from
                    // the vibrator is swallowed, so the setting change still stands.
                    try {
                        mVibrator.vibrate(200L)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        viewModel.sound().observe(this){
            binding.soundSwitch.setChecked(it)
        }

        viewModel.paintingAnimation().observe(this){
            binding.vibrationSwitch.setChecked(it)
        }
        viewModel.listGif().observe(this){
            binding.notificationSwitch.setChecked(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        observeViewModel()
        // load() runs after observeViewModel so its values reach observers that are already
        // registered.
        viewModel.load()
        // Baseline for the check in onDestroy; the field stays false until this line runs.
        initSettings = FeedbackSettings.isListGifOpen()
        EventTracker.trackPageView("setgeneral")
    }

    private var initSettings = false

    override fun onDestroy() {
        super.onDestroy()
        // Compares against the initView snapshot only, so turning the setting on and then off
        // again within one visit posts nothing.
        if (initSettings != FeedbackSettings.isListGifOpen()) {
            EventBus2.post(Marker())
        }
    }

    /**
     * Spans one click-to-emission round trip: set in the auto_save_switch branch, consumed by the
     * next shake emission.
     */
    private var isListGifOpenClick = false

    override fun onViewReady() {
        arrayOf<View>(
            binding.iconImage,
            binding.musicSwitch,
            binding.autoSaveSwitch,
            binding.soundSwitch,
            binding.vibrationSwitch,
            binding.notificationSwitch
        ).setOnClickListeners {
            // Each switch branch toggles first and then reads isChecked, so the view model and the
            // tracked set_state both get the new state; for example, a switch that was off sends
            // true and "on".
            when (it.id) {
                //关闭
                R.id.iv_icon -> {
                    finish()
                }
                //高性能
                R.id.music_switch -> {
                    binding.musicSwitch.toggle()
                    viewModel.setHighPerformance(binding.musicSwitch.isChecked)
                    EventTracker.trackClickView("setgeneral","highperformance",
                        mapOf("set_state" to if(binding.musicSwitch.isChecked) "on" else "off")
                    )
                }
                //摇一摇
                R.id.auto_save_switch -> {
                    // Set before toggle and setShake, so it is already true whenever the resulting
                    // emission arrives.
                    isListGifOpenClick = true
                    binding.autoSaveSwitch.toggle()
                    viewModel.setShake(binding.autoSaveSwitch.isChecked)
                    EventTracker.trackClickView("setgeneral","shake",
                        mapOf("set_state" to if(binding.autoSaveSwitch.isChecked) "on" else "off")
                    )
                }
                //声音
                R.id.sound_switch -> {
                    binding.soundSwitch.toggle()
                    viewModel.setSound(binding.soundSwitch.isChecked)
                    EventTracker.trackClickView("setgeneral","sound",
                        mapOf("set_state" to if(binding.soundSwitch.isChecked) "on" else "off")
                    )
                }
                //涂色动画
                R.id.vibration_switch -> {
                    binding.vibrationSwitch.toggle()
                    viewModel.setPaintingAnimation(binding.vibrationSwitch.isChecked)
                    EventTracker.trackClickView("setgeneral","paitingcartoon",
                        mapOf("set_state" to if(binding.vibrationSwitch.isChecked) "on" else "off")
                    )
                }
                //列表动图
                R.id.notification_switch -> {
                    binding.notificationSwitch.toggle()
                    viewModel.setListGif(binding.notificationSwitch.isChecked)
                    EventTracker.trackClickView("setgeneral","gif_item",
                        mapOf("set_state" to if(binding.notificationSwitch.isChecked) "on" else "off")
                    )
                }
            }
        }
    }

}
