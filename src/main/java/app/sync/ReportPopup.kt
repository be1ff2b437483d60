package app.sync

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ralrilor.game.pbn.databinding.LayoutReportBinding

/**
 * The report menu of the team screens: one entry that reports either the team (team mode) or the
 * member picked before, through the listener.
 */
class ReportPopup(context: Context, private val listener: Listener) : PopupWindow(context) {

    interface Listener {
        fun onReportSelected(isTeam: Boolean)
    }

    private val binding = LayoutReportBinding.inflate(LayoutInflater.from(context))
    private var teamMode = false

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        binding.tvReport.setOnClickListener { listener.onReportSelected(teamMode) }
    }

    fun setTeamMode(isTeam: Boolean) {
        teamMode = isTeam
    }
}
