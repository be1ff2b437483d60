/*
 * Gates a tap on a journey stage and routes it to the right dialog before the player reaches the
 * coloring screen. enterStage is the entry point. It ignores taps on stages past the next unlocked
 * one, then asks for a nickname, then for lives, and only then opens a stage dialog. On the last
 * stage of a scene, that dialog waits on checkStageRequirement. The nickname, unlock and stage
 * dialogs report back through result listeners, where result code 1 (and 2 for the unlock dialog)
 * triggers navigation. Stars, lives and progress are read fresh from
 * ConfigHolder.journeyUserInfo() on each call rather than cached.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.sync.BaseBindingFragment2
import app.sync.BaseDialogFragment
import app.sync.Clock
import app.sync.ConfigHolder
import app.sync.EventTracker
import app.sync.JourneyHeartDialog
import com.ralrilor.game.pbn.modules.journey.dialog.PlayStageDialog as JourneyStageDialog
import app.sync.JourneyUnlockStageDialog
import app.sync.Logger
import app.sync.NicknameDialog
import app.sync.ReportHelper
import app.sync.StageRecordProvider
import app.sync.UserSession
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.ui.EventDetailActivity
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.http.ResponseStageRequirementInfo
import com.ralrilor.game.pbn.modules.main.ui.MainActivity

abstract class JourneyBaseFragment<T : ViewBinding>(inflateFun: (LayoutInflater, ViewGroup?, Boolean) -> T) : BaseBindingFragment2<T>(inflateFun) {

    /**
     * The checks run in the order nickname, lives, stage. A player lacking both a nickname and
     * lives therefore sees only the nickname dialog, and show_page records which branch won.
     */
    fun enterStage(sceneIndex: Int, stageIndex: Int, stageInfo: SceneStageInfo, fromList: Boolean) {
        Logger.log("点击了第 ${sceneIndex + 1} 场景的第 ${stageIndex + 1} 关")
        val configCache = ConfigHolder.journeyUserInfo()
        val latestStage = configCache.getStage() + 1
        // Levels are numbered ten per scene, and one past the saved stage is still reachable. With
        // getStage() at 12, latestStage is 13, so scene 1 stage 3 (level 13) continues. Scene 1
        // stage 4 (level 14) returns silently, with no report and no tracking event.
        val levelNumber = sceneIndex * 10 + stageIndex
        if (levelNumber > latestStage) {
            return
        }
        ReportHelper.reportLevel2()
        val showPage: String
        // A logged-in player counts as named when the session has a user id. A guest counts as
        // named once a nickname is stored under journey_notlogin_nickname. An empty value in
        // either case sends the player to the nickname dialog, whose confirm path calls enterStage
        // again.
        if (TextUtils.isEmpty(if (UserSession.hasAccessToken()) UserSession.getUserInfo().userId else KeyValueStore.getString("journey_notlogin_nickname", ""))) {
            // 没有昵称
            showNicknameDialog(fromList, sceneIndex, stageIndex, stageInfo)
            showPage = "show_nickname"
        } else if (configCache.getActionPoint() <= 0) {
            // 心不足
            showLivesDialog()
            showPage = "get_lives"
        } else {
            // Unplayed stages open the start dialog, while played stages open the replay dialog
            // with their stars and completion time.
            if (stageInfo.stageRecord == null) {
                if (levelNumber <= latestStage) {
                    if (stageIndex == 9) {
                        // 最后一关，需先满足解锁条件
                        checkStageRequirement(fromList, sceneIndex, stageIndex, stageInfo)
                    } else {
                        showStageDialog(fromList, sceneIndex, stageIndex, stageInfo)
                    }
                }
            } else {
                showStageRecordDialog(fromList, sceneIndex, stageIndex, stageInfo)
            }
            showPage = "enter_page"
        }
        // level_id is computed from stageInfo.index, not from the stageIndex argument.
        EventTracker.trackClickView("journey", "stage", mapOf("own_stars" to configCache.getStars(), "show_page" to showPage, "level_id" to StageRecordProvider.getStageNumber(sceneIndex, stageInfo.index)))
    }

    fun showLivesDialog() {
        val dialog = JourneyHeartDialog()
        // The heart dialog receives the current action point count through setStars.
        dialog.setStars(ConfigHolder.journeyUserInfo().getActionPoint())
        dialog.show(parentFragmentManager, "")
    }

    /**
     * With no requirement, the stage dialog opens directly. If the required stars exceed the
     * player's stars, the unlock dialog shows regardless of any event; for example, requiring 25
     * with 20 owned. Otherwise, a linked event must be active for this uid, and an inactive one
     * also leads to the unlock dialog.
     */
    fun checkStageRequirement(fromList: Boolean, sceneIndex: Int, stageIndex: Int, stageInfo: SceneStageInfo) {
        val requirementInfo = stageInfo.responseStageInfo.requirement
        if (requirementInfo != null) {
            val stars = requirementInfo.stars
            val eventInfo = requirementInfo.eventInfo
            if (stars > ConfigHolder.journeyUserInfo().getStars()) {
                showRequirementDialog(sceneIndex, stageIndex, requirementInfo)
            } else if (eventInfo != null) {
                if (EventDao.isEventActive(UserSession.uid, eventInfo.uid)) {
                    showStageDialog(fromList, sceneIndex, stageIndex, stageInfo)
                } else {
                    showRequirementDialog(sceneIndex, stageIndex, requirementInfo)
                }
            } else {
                showStageDialog(fromList, sceneIndex, stageIndex, stageInfo)
            }
        } else {
            showStageDialog(fromList, sceneIndex, stageIndex, stageInfo)
        }
    }

    /**
     * Fills the unlock dialog with required and owned stars. When an event is linked, it also sets
     * whether that event is active for the player, plus the event's corner image and name. Result
     * codes other than 1 and 2 are not handled here.
     */
    fun showRequirementDialog(sceneIndex: Int, stageIndex: Int, requirementInfo: ResponseStageRequirementInfo) {
        val dialog = JourneyUnlockStageDialog()
        dialog.total = requirementInfo.stars
        dialog.current = ConfigHolder.journeyUserInfo().getStars()
        requirementInfo.eventInfo?.let {
            dialog.stamped = EventDao.isEventActive(UserSession.uid, it.uid)
            dialog.imageUrl = it.cornerUrl
            dialog.message = it.name
        }
        val eventInfo = requirementInfo.eventInfo
        dialog.setResultListener(object : BaseDialogFragment.ResultListener {
            override fun onResult(resultCode: Int, state: String) {
                when (resultCode) {
                    1 -> {
                        // activity is null once the fragment is detached; navigation is then
                        // skipped, but the dialog is still dismissed.
                        activity?.apply {
                            startActivity(Intent(this, MainActivity::class.java))
                        }
                        dialog.dismiss()
                        StageRecordProvider.getStageNumber(sceneIndex, stageIndex)
                    }
                    2 -> {
                        dialog.dismiss()
                        val eventId = eventInfo?.uid
                        // An event without a uid, or with an empty one, falls back to MainActivity
                        // instead of the event detail screen.
                        if (eventId.isNullOrEmpty()) {
                            activity?.apply { startActivity(Intent(this, MainActivity::class.java)) }
                        } else {
                            activity?.apply { with(EventDetailActivity) { start(eventId) } }
                        }
                        StageRecordProvider.getStageNumber(sceneIndex, stageIndex)
                    }
                }
            }
        })
        dialog.show(parentFragmentManager, "")
    }

    /**
     * On confirm, the dialog re-runs enterStage with the same arguments, so the nickname, lives
     * and stage checks apply again as if the tap repeated. Any exception from that call is
     * recorded to Crashlytics instead of propagating. The current time is then stored under
     * start_stage_time_pre_ plus the uid only when no positive value is there, so the first stored
     * time is kept.
     */
    fun showNicknameDialog(fromList: Boolean, sceneIndex: Int, stageIndex: Int, stageInfo: SceneStageInfo) {
        val dialog = NicknameDialog()
        dialog.setResultListener(object : BaseDialogFragment.ResultListener {
            override fun onResult(resultCode: Int, state: String) {
                when (resultCode) {
                    1 -> {
                        dialog.dismiss()
                        try {
                            enterStage(sceneIndex, stageIndex, stageInfo, fromList)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        if (KeyValueStore.getLong("start_stage_time_pre_" + UserSession.uid, 0L) <= 0) {
                            KeyValueStore.putLong("start_stage_time_pre_" + UserSession.uid, Clock.now())
                        }
                    }
                }
            }
        })
        dialog.show(parentFragmentManager, "")
    }

    /**
     * Opens the stage dialog in replay mode, showing the record's stars and completion time. The
     * 1-based stage number is sceneIndex * 10 + stageIndex + 1, so scene 2 stage 0 shows 21.
     * Result 1 launches JourneyFillColorActivity for the stage's drawing with the last flag false,
     * whereas the list fragment passes true when it opens a played stage directly.
     */
    fun showStageRecordDialog(fromList: Boolean, sceneIndex: Int, stageIndex: Int, stageInfo: SceneStageInfo) {
        val dialog = JourneyStageDialog()
        dialog.reStart = true
        dialog.actionPoint = ConfigHolder.journeyUserInfo().getActionPoint()
        dialog.stars = stageInfo.stageRecord?.getStars() ?: 0
        dialog.stage = sceneIndex * 10 + stageIndex + 1
        dialog.time = stageInfo.stageRecord?.getCompleteTime() ?: 0L
        dialog.actionPoint = ConfigHolder.journeyUserInfo().getActionPoint()
        dialog.setResultListener(object : com.ralrilor.game.pbn.common.base.BaseDialogFragment.DialogCallback {
            override fun onResult(resultCode: Int, state: String) {
                when (resultCode) {
                    1 -> {
                        dialog.dismiss()
                        context?.apply {
                            with(JourneyFillColorActivity.Launcher) { startDetail(fromList, stageInfo.responseStageInfo.drawingInfo.uid, sceneIndex, stageInfo, false) }
                        }
                    }
                }
            }
        })
        dialog.show(parentFragmentManager, "")
    }

    /**
     * Start mode for an unplayed stage shows no stars. Its confirm path launches the coloring
     * screen exactly as in showStageRecordDialog.
     */
    fun showStageDialog(fromList: Boolean, sceneIndex: Int, stageIndex: Int, stageInfo: SceneStageInfo) {
        val dialog = JourneyStageDialog()
        dialog.reStart = false
        dialog.stars = 0
        dialog.actionPoint = ConfigHolder.journeyUserInfo().getActionPoint()
        dialog.stage = sceneIndex * 10 + stageIndex + 1
        // An unplayed stage shows the stage's three-star time limit instead of a completion time.
        dialog.time = stageInfo.responseStageInfo.rewardStandard.threeStarLimit
        dialog.actionPoint = ConfigHolder.journeyUserInfo().getActionPoint()
        dialog.setResultListener(object : com.ralrilor.game.pbn.common.base.BaseDialogFragment.DialogCallback {
            override fun onResult(resultCode: Int, state: String) {
                when (resultCode) {
                    1 -> {
                        dialog.dismiss()
                        context?.apply {
                            with(JourneyFillColorActivity.Launcher) { startDetail(fromList, stageInfo.responseStageInfo.drawingInfo.uid, sceneIndex, stageInfo, false) }
                        }
                    }
                }
            }
        })
        dialog.show(parentFragmentManager, "")
    }
}
