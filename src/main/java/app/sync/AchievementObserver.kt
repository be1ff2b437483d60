package app.sync

import androidx.lifecycle.Observer
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementHintActivity

/**
 * Puts the loaded achievements into the hint screen's pager and shows the rewards of the first one.
 */
class AchievementObserver(private val activity: AchievementHintActivity) : Observer<List<AchievementBean>> {
    override fun onChanged(value: List<AchievementBean>) {
        activity.adapter.setList(value)
        value.firstOrNull()?.let { activity.bindRewards(it) }
    }
}
