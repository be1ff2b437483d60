/*
 * Decides what happens when the player taps a stage on a journey scene, then opens the matching
 * dialog and, on confirm, starts JourneyFillColorActivity. check2JourneyFillColor is the entry
 * point. It reads the user's level, lives and stars from JourneyUserManager, the nickname from the
 * session or the ObjectBox store, and the stage's own record. It then picks the nickname, lives,
 * unlock, start or replay dialog. The code treats each scene as ten stages, so level numbers are
 * built as sceneIndex * 10 + stageIndex, plus one when shown to the player. The nickname dialog's
 * confirm calls check2JourneyFillColor again, so the same checks rerun once a name exists.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.content.Intent
import android.text.TextUtils
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.common.base.BaseFragment
import com.ralrilor.game.pbn.db.KVStringDao
import com.ralrilor.game.pbn.db.KVStringDao_ as KVStringProperties
import com.ralrilor.game.pbn.modules.events.db.EventRecord
import com.ralrilor.game.pbn.modules.events.db.EventRecord_ as EventRecordProperties
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.dialog.HeartDialog
import com.ralrilor.game.pbn.modules.journey.dialog.NicknameDialog
import com.ralrilor.game.pbn.modules.journey.dialog.PlayStageDialog
import com.ralrilor.game.pbn.modules.journey.dialog.UnlockStageDialog
import com.ralrilor.game.pbn.modules.journey.http.ResponseStageRequirementInfo
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import io.objectbox.query.QueryBuilder
import app.sync.CrashReporter
import app.sync.BoxStoreHolder
import app.sync.EventTracker
import app.JourneyPageState
import app.JourneyUserManager
import app.sync.Logger
import com.ralrilor.game.pbn.db.KeyValueStore as SpUtils
import app.sync.Clock
import app.sync.UserSession as UserManager
import androidx.viewbinding.ViewBinding

/**
 * Subclasses supply the view binding and call check2JourneyFillColor when a stage is tapped.
 */
abstract class BaseSceneFragment<T : ViewBinding> : BaseFragment<T>() {
    /**
     * Reached only when lives are zero or less, and shows the current lives count in HeartDialog.
     */
    private fun showAddActionPointDialog() {
        parentFragmentManager.let {
            HeartDialog().apply {
                actionPoint = JourneyUserManager.userInfo().lives
            }.show(it, "")
        }
    }

    // Looks up the user's record for the given event, null if the store is not ready
    private fun findEventRecord(userId: String, eventId: String): EventRecord? {
        val box = BoxStoreHolder.boxStore?.boxFor(EventRecord::class.java) ?: return null
        // Both userId and eventId match case-insensitively, and findFirst yields null when no
        // record matches.
        return box.query()
            .equal(EventRecordProperties.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .and()
            .equal(EventRecordProperties.eventId, eventId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .findFirst()
    }

    /**
     * Used only for the tenth stage of a scene. It opens the start dialog when there is no
     * requirement, or when the star target is met and the requirement has either no event or an
     * event the user has completed at least once. In every other case it opens the unlock dialog.
     */
    private fun showFinalStage(isNewGame: Boolean, sceneIndex: Int, stageIndex: Int, sceneStageInfo: SceneStageInfo) {
        val stageRequirementInfo = sceneStageInfo.responseStageInfo.requirement
        if (stageRequirementInfo == null) {
            showStartStageDialog(isNewGame, sceneIndex, stageIndex, sceneStageInfo)
        } else {
            val starLimit = stageRequirementInfo.stars
            val event = stageRequirementInfo.event
            // Example: the requirement asks for 30 stars and the user has 28, so the unlock dialog
            // opens whatever the event state.
            if (starLimit <= JourneyUserManager.userInfo().stars) {
                event?.let {
                    // The == true turns a missing record, or a store that is not ready, into "not
                    // collected", which keeps the stage locked.
                    if (findEventRecord(UserManager.userId(), it.eventId)?.let { it.count > 0 } == true) {
                        showStartStageDialog(isNewGame, sceneIndex, stageIndex, sceneStageInfo)
                    } else {
                        showFinalStageDialog(sceneIndex, stageIndex, stageRequirementInfo)
                    }
                } ?: showStartStageDialog(isNewGame, sceneIndex, stageIndex, sceneStageInfo)
            } else {
                showFinalStageDialog(sceneIndex, stageIndex, stageRequirementInfo)
            }
        }
    }

    /**
     * Shows how many stars the user has against how many are required, plus the stamp state.
     * Result 1 sends the user to MainActivity to earn more stars. Result 2 opens MainActivity on
     * its events tab to collect the stamp.
     */
    private fun showFinalStageDialog(sceneIndex: Int, stageIndex: Int, info: ResponseStageRequirementInfo) {
        parentFragmentManager.let {
            UnlockStageDialog().apply {
                starMax = info.stars
                starCurrent = JourneyUserManager.userInfo().stars
                // The stamp fields are set only when the requirement has an event. Completion uses
                // the same count > 0 test as showFinalStage, so the dialog and the gate agree.
                info.event?.let { event ->
                    stampComplete = findEventRecord(UserManager.userId(), event.eventId)?.let { it.count > 0 } == true
                    stampCornerUrl = event.stampCornerUrl
                    stampName = event.stampName
                }
                onDialogCallbackListener = object : BaseDialogFragment.DialogCallback {
                    override fun onResult(result: Int, state: String) {
                        when (result) {
                            1 -> {
                                this@BaseSceneFragment.activity?.let {
                                    it.startActivity(Intent(it, MainActivity::class.java))
                                }
                                dismiss()
                                //上报事件埋点
                                val levelId = sceneIndex * 10 + stageIndex + 1
                                // The level id is 1-based. Example: sceneIndex 2 and stageIndex 9
                                // give 2 * 10 + 9 + 1 = 30.
                                EventTracker.onEvent("click_get_more_stars", mapOf("level_id" to levelId))
                            }
                            2 -> {
                                dismiss()
                                this@BaseSceneFragment.activity?.let {
                                    val intent = Intent(it, MainActivity::class.java)
                                    // This extra is the only difference from result 1's launch,
                                    // which passes no tab.
                                    intent.putExtra("LocalMainTab", "events")
                                    it.startActivity(intent)
                                }
                                //上报事件埋点
                                val levelId = sceneIndex * 10 + stageIndex + 1
                                EventTracker.onEvent("click_collect_stamp", mapOf("level_id" to levelId))
                            }
                        }
                    }
                }
            }.show(it, "")
        }
    }

    /**
     * On confirm (result 1) it closes the dialog and reruns check2JourneyFillColor. With a
     * nickname now present, the lives and stage checks run. Any exception from that rerun is
     * reported to CrashReporter instead of escaping the dialog callback.
     */
    private fun showNickNameDialog(isNewGame: Boolean, sceneIndex: Int, stageIndex: Int, sceneStageInfo: SceneStageInfo) {
        parentFragmentManager.let {
            NicknameDialog().apply {
                onDialogCallbackListener = object : BaseDialogFragment.DialogCallback {
                    override fun onResult(result: Int, state: String) {
                        when (result) {
                            1 -> {
                                dismiss()
                                EventTracker.onEvent("save_nickname", emptyMap())
                                try {
                                    check2JourneyFillColor(sceneIndex, stageIndex, sceneStageInfo, isNewGame)
                                } catch (e: Exception) {
                                    CrashReporter.getInstance().report(e)
                                }
                                // The key is per user and written only while its stored value is 0
                                // or less, so it keeps the time of the first confirm.
                                val key = "start_stage_time_pre_${UserManager.userId()}"
                                if (SpUtils.getLong(key, 0L) <= 0) {
                                    SpUtils.putLong(key, Clock.now())
                                }
                            }
                        }
                    }
                }
            }.show(it, "")
        }
        // Tracked right after show() is called, whatever the user later chooses.
        EventTracker.onEvent("show_nickname", emptyMap())
    }

    /**
     * Used for stages that already have a record. The dialog is in restart mode and shows the
     * record's stars and time, with 0 when the record is null. Confirming opens the fill-color
     * activity for the stage's levelId.
     */
    private fun showRePlayStageDialog(isNewGame: Boolean, sceneIndex: Int, stageIndex: Int, sceneStageInfo: SceneStageInfo) {
        parentFragmentManager.let {
            var playDialog = PlayStageDialog()
            playDialog.apply {
                reStart = true
                actionPoint = JourneyUserManager.userInfo().lives
                stars = sceneStageInfo.stageRecord?.stars ?: 0
                // The stage number shown is 1-based. Example: sceneIndex 1 and stageIndex 3 give 3
                // + 1 + 10 = 14.
                stage = stageIndex + 1 + sceneIndex * 10
                time = sceneStageInfo.stageRecord?.time ?: 0L
                actionPoint = JourneyUserManager.userInfo().lives
                onDialogCallbackListener = object : BaseDialogFragment.DialogCallback {
                    override fun onResult(result: Int, state: String) {
                        when (result) {
                            1 -> {
                                playDialog.dismiss()
                                this@BaseSceneFragment.context?.let {
                                    JourneyFillColorActivity.start(
                                        it, isNewGame, sceneStageInfo.responseStageInfo.levelInfo.levelId, sceneIndex,
                                        sceneStageInfo, false
                                    )
                                }
                            }
                        }
                    }
                }
            }.show(it, "")
        }
    }

    /**
     * Used for stages not played yet. The dialog shows zero stars and the stage's time limit from
     * the server response, and confirming opens the same activity as the replay path.
     */
    private fun showStartStageDialog(isNewGame: Boolean, sceneIndex: Int, stageIndex: Int, sceneStageInfo: SceneStageInfo) {
        parentFragmentManager.let {
            var playDialog = PlayStageDialog()
            playDialog.apply {
                reStart = false
                stars = 0
                actionPoint = JourneyUserManager.userInfo().lives
                stage = stageIndex + 1 + sceneIndex * 10
                time = sceneStageInfo.responseStageInfo.timing.seconds
                actionPoint = JourneyUserManager.userInfo().lives
                onDialogCallbackListener = object : BaseDialogFragment.DialogCallback {
                    override fun onResult(result: Int, state: String) {
                        when (result) {
                            1 -> {
                                playDialog.dismiss()
                                this@BaseSceneFragment.context?.let {
                                    JourneyFillColorActivity.start(
                                        it, isNewGame, sceneStageInfo.responseStageInfo.levelInfo.levelId, sceneIndex,
                                        sceneStageInfo, false
                                    )
                                }
                            }
                        }
                    }
                }
            }.show(it, "")
        }
    }

    /**
     * Public entry called when a stage is tapped. After the level guard, it sets the page state
     * and loads the nickname. It then shows exactly one dialog, in this priority: nickname, lives,
     * then start, unlock or replay. Finally it reports click_stage and the page event with the
     * label of that choice.
     */
    fun check2JourneyFillColor(sceneIndex: Int, stageIndex: Int, stageInfo: SceneStageInfo, isNewGame: Boolean) {
        Logger.e("点击了第 ${sceneIndex + 1} 场景的第 ${stageIndex + 1} 关")
        val journeyUserInfo = JourneyUserManager.userInfo()
        // Example: level 4 gives lastLevel 5, so stages with a 0-based currentLevel up to 5 can be
        // tapped.
        val lastLevel = journeyUserInfo.level + 1 //上一关的index + 1 = 这一关的关卡号
        val currentLevel = sceneIndex * 10 + stageIndex
        // Example: sceneIndex 0 and stageIndex 6 give currentLevel 6, which is above 5, so the tap
        // returns without any dialog or tracking.
        if (currentLevel > lastLevel) return

        // Set before any dialog, including in the nickname and lives branches.
        JourneyPageState.setState(2)
        // A logged-in user's nickname comes from the account. Otherwise it comes from the stored
        // key-value entry "journey_notlogin_nickname", and an empty result or a store that is not
        // ready gives "".
        val nickname = if (UserManager.isLoggedIn()) {
            UserManager.account().nickname()
        } else {
            val list = BoxStoreHolder.boxStore?.boxFor(KVStringDao::class.java)?.query()
                ?.equal(KVStringProperties.key, "journey_notlogin_nickname", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                ?.build()
                ?.find()
            if (list.isNullOrEmpty()) "" else list.first().value
        }
        // An empty or null nickname blocks everything else, so a nameless player never reaches the
        // lives or stage dialogs.
        val showPage = if (TextUtils.isEmpty(nickname)) {
            showNickNameDialog(isNewGame, sceneIndex, stageIndex, stageInfo)
            "show_nickname"
        } else {
            // Zero or negative lives stop the stage from opening and show the lives dialog
            // instead.
            if (journeyUserInfo.lives <= 0) {
                showAddActionPointDialog()
                "get_lives"
            } else {
                // A null stageRecord means the stage has not been played, so it gets the start
                // path. Otherwise the player gets the replay dialog.
                if (null == stageInfo.stageRecord) {
                    if (currentLevel <= lastLevel) {
                        // stageIndex 9 is the tenth and last stage of a scene, and it must pass
                        // showFinalStage's star and stamp requirement.
                        if (stageIndex == 9) {
                            showFinalStage(isNewGame, sceneIndex, stageIndex, stageInfo)
                        } else showStartStageDialog(isNewGame, sceneIndex, stageIndex, stageInfo)
                    }
                } else {
                    showRePlayStageDialog(isNewGame, sceneIndex, stageIndex, stageInfo)
                }
                "enter_page"
            }
        }
        EventTracker.onEvent("click_stage", mapOf("showPage" to showPage))
        // level_id here is built from stageInfo.index, also 1-based, with the scene's ten-stage
        // offset.
        EventTracker.onPageEvent("page_journey", "pos_stage", mapOf("own_stars" to journeyUserInfo.stars,
            "show_page" to showPage,
            "level_id" to (stageInfo.index + sceneIndex * 10 + 1)
        ))
    }
}
