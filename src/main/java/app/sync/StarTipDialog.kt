package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralrilor.game.pbn.R

/**
 * Tells the player, once, that the match game's second level is played for four stars. A tap
 * anywhere closes it.
 */
class StarTipDialog : BaseDialogFragment() {
    private lateinit var tipView: TextView

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        tipView.text = ResourceStringProvider.getString(R.string.match_star_tip)
        tipView.setOnClickListener { dismiss() }
    }

    override fun buildDialog(): Dialog {
        return BindingDialog(requireContext()) { config, dlg ->
            dlg.setCanceledOnTouchOutside(true)
            tipView = TextView(dlg.context).apply { gravity = Gravity.CENTER }
            config.binding = ViewBinding { tipView }
        }
    }
}
