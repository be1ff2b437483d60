/*
 * Shows the journey pause menu, with continue, restart and quit buttons plus music and vibration
 * switches, and forwards each choice to mOnCallBack as an integer code. The caller sets
 * isMusicOpen and isShakeOpen before the view is built, because initView reads them once to set up
 * the switches. Only continue dismisses the dialog itself. The shake switch also stores its new
 * setting in FeedbackSettings and vibrates briefly when turned on.
 */
package com.ralrilor.game.pbn.modules.journey.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.databinding.DialogJourneyPauseBinding
import app.sync.FeedbackSettings
import app.sync.JourneyDialog
import app.sync.SoundPlayer as SoundHelper
import app.sync.addClickScale as scaleBigger

class PauseDialog : BaseDialogFragment() {

    private lateinit var binding: DialogJourneyPauseBinding

    private var journeyDialog: JourneyDialog? = null

    /**
     * These are the initial switch states; initView reads them only once, so later changes do not
     * update the switches already shown.
     */
    var isMusicOpen = false
    var isShakeOpen = false

    override fun createDialog(): Dialog {

        return JourneyDialog(requireContext()) {
            it.setCanceledOnTouchOutside(false)
            binding = DialogJourneyPauseBinding.inflate(it.layoutInflater)
            viewBinding = binding
        }.apply {
            journeyDialog = this
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, view: Bundle?) {

        binding.apply {

            // The invalidate calls redraw each switch after its checked value is assigned
            // directly.
            sbMusic.checked = isMusicOpen
            sbMusic.invalidate()

            sbShake.checked = isShakeOpen
            sbShake.invalidate()

            ivContinue.scaleBigger()
            ivRestart.scaleBigger()
            ivQuit.scaleBigger()

            // Callback codes: 0 continue (sent after dismiss), 1 restart, 2 quit, 3 and 4 music on
            // and off, 5 and 6 vibration on and off.
            ivContinue.setOnClickListener {
                SoundHelper.play(2)
                dismiss()
                mOnCallBack?.onResult(0, "")
            }
            ivRestart.setOnClickListener {
                SoundHelper.play(2)
                mOnCallBack?.onResult(1, "")
            }
            ivQuit.setOnClickListener {
                SoundHelper.play(2)
                mOnCallBack?.onResult(2, "")
            }
            sbMusic.setOnClickListener {
                SoundHelper.play(2)
                // Flips the switch from its current state, then picks code 3 or 4 from the state
                // read back after the flip.
                sbMusic.checked = !sbMusic.state
                sbMusic.invalidate()
                if (sbMusic.state) {
                    mOnCallBack?.onResult(3, "")
                } else {
                    mOnCallBack?.onResult(4, "")
                }
            }
            sbShake.setOnClickListener {
                SoundHelper.play(2)
                sbShake.checked = !sbShake.state
                sbShake.invalidate()
                val open = if (sbShake.state) {
                    mOnCallBack?.onResult(5, "")
                    true
                } else {
                    mOnCallBack?.onResult(6, "")
                    false
                }
                // Saves the new vibration setting before any test vibration runs.
                FeedbackSettings.isVibratorOpen(open)
                if (open) {
                    // Short vibration as feedback; failures are ignored
                    try {
                        context?.let {
                            (it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200L)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

}
