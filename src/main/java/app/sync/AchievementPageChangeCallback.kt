package app.sync

import androidx.viewpager2.widget.ViewPager2
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementHintActivity

/**
 * Marks the page in the middle as selected in the hint screen's adapter and shows its rewards.
 */
class AchievementPageChangeCallback(private val activity: AchievementHintActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val adapter = activity.adapter
        if (position !in adapter.data.indices) return
        adapter.selectIndex = position
        adapter.notifyDataSetChanged()
        activity.bindRewards(adapter.data[position])
    }
}
