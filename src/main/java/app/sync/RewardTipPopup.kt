package app.sync

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ralrilor.game.pbn.databinding.PopDailyTipBinding

/**
 * The tip over the discovery page's daily reward icon: the daily tip layout in a popup that a tap
 * outside closes.
 */
class RewardTipPopup(activity: Activity?) : PopupWindow(activity) {
    private val binding = PopDailyTipBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
