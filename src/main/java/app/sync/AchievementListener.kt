package app.sync

import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean

/** What the achievement list reports to its screen: a reward taken, or a level tapped. */
interface AchievementListener {
    fun onReceive(achievementBean: AchievementBean, position: Int, bulbProps: ConstraintLayout, magicProps: ConstraintLayout)

    fun onAchievementClick(
        isFinished: Boolean,
        achievementCode: String,
        medalResId: Int,
        achievementName: String,
        achievementDesc: String,
        nextAchievementDesc: String,
        level: Int,
        nextLevel: Int
    )
}
