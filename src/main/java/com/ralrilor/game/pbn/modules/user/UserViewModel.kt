/*
 * Manages an account's sign-in lifecycle against the sync backend. It logs in with the stored
 * openId and access token, moves guest-held local records to a new user id, logs out and refreshes
 * tokens. login copies the returned profile into UserSession; for a new user it rebinds local data
 * through bindNewUser, then starts a data merge and posts login events. refreshToken ends in
 * login(3), which updates the session and gem total but returns before the post-login bookkeeping.
 * Coroutine work runs on AppScope moved to Dispatchers.IO, uncaught errors go to Crashlytics, and
 * state is shared through UserSession, UserInfoStore and KeyValueStore flags such as
 * "select_merge_data".
 */
package com.ralrilor.game.pbn.modules.user

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.db.UnlockRecordRepository
import com.ralrilor.game.pbn.db.UserInfoStore
import com.ralrilor.game.pbn.modules.achievement.db.updateUserIdForAll
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecordDao
import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordDao
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.home.dao.reassignUserId
import com.ralrilor.game.pbn.modules.mine.ui.UserLoginActivity
import com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankStore
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.modules.user.http.RequestUpdateUserInfo
import com.ralrilor.game.pbn.modules.user.http.UpdateUserInfo
import com.ralrilor.game.pbn.modules.user.ui.LoginEmptyActivity
import app.sync.ApiRequest
import app.sync.ApiSuccess
import app.sync.AppScope
import app.sync.Clock
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.GemLedger
import app.sync.GemRewardManager
import app.sync.ConfigHolder as JourneyDataManager
import app.sync.LoginFlow
import app.sync.LoginStateEvent
import app.sync.Logger
import app.sync.MergeDataHelper
import app.sync.MoshiHolder
import app.sync.PaintingProgress
import app.sync.PuzzleRecordStore
import app.sync.RequestBodyFactory
import app.sync.StageRecordRepository
import app.sync.SyncApi
import app.sync.SyncDataHelper
import app.sync.TokenRefreshListener
import app.sync.TokenRefresher
import app.sync.TypeFactory
import app.sync.UserSession
import app.sync.SyncEvent as UserSyncEvent
import app.sync.dataOrNull
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserViewModel {

    /**
     * Sends SyncDataHelper.userId as the fireBaseToken field of an update-user request signed with
     * the session openId and accessToken. It does nothing when that id is empty, and it stamps
     * uploadTime with Clock.now() only on ApiSuccess.
     */
    suspend fun bindFirebaseToken() {
        if (SyncDataHelper.userId.isEmpty()) return

        val userInfo = UserSession.userInfo
        val requestUpdateUserBean = RequestUpdateUserInfo()
        requestUpdateUserBean.openId = userInfo.openID
        requestUpdateUserBean.accessToken = userInfo.accessToken
        requestUpdateUserBean.info = UpdateUserInfo(fireBaseToken = SyncDataHelper.userId)

        val bodyStr = MoshiHolder.moshi
            .adapter(requestUpdateUserBean.javaClass)
            .toJson(requestUpdateUserBean)
        val body = RequestBodyFactory.create(bodyStr)

        val result = ApiRequest.request(SyncApi::class.java) { it.updateUser(body) }
        if (result is ApiSuccess) {
            UserSession.updateUserInfo { uploadTime = Clock.now() }
        }
    }

    /**
     * Reassigns every listed local store's records to uid, one store after another with no
     * rollback. If a call throws partway, the earlier stores are already moved and the later ones
     * are untouched.
     */
    suspend fun bindNewUser(uid: String) {
        ColorRecordDBHelper.bindUser(uid)
        UnlockRecordRepository.claimGuestRecords(uid)
        PropsRepository.transferGuestProps(uid)
        updateUserIdForAll(uid)
        ClockInDao.reassignUserId(uid)
        GemLedger.reassignToUser(uid)
        reassignUserId(uid)
        StageRecordRepository.reassignUser(uid)
        EventDao.transferDrawingRecordsToUser(uid)
        PrivilegeRecordDao.bindToUser(uid)
        PuzzleRecordStore.transferRecords(uid)
        SubscribeRecordDao.reassignRecords(uid)
        PiggyBankStore.transferGuestRecords(uid)
        CollectionRecordManager.transferRecordsToUser(uid)
    }

    /**
     * The outgoing uid is read before clearUserInfo, which runs last, so the three stores are
     * released from the id that was signed in.
     */
    fun clearUserData() {
        val oldUserId = UserSession.uid
        ColorRecordDBHelper.unbindUser(oldUserId)
        UnlockRecordRepository.releaseToGuest(oldUserId)
        PropsRepository.resetPropsToGuest(oldUserId)
        UserSession.clearUserInfo()
    }

    /**
     * Tracks the login-page result at most once per pending login. The flag is cleared first, so
     * further calls do nothing until UserLoginActivity sets it again.
     */
    fun reportLoginResult(loginSuccess: Boolean) {
        if (UserLoginActivity.loginPending) {
            UserLoginActivity.loginPending = false
            EventTracker.trackPageView("mywork", "login", mapOf("result" to if (loginSuccess) "success" else "fail"))
        }
    }

    /**
     * After secondsDelay seconds on the ThreadUtils IO pool, grants new-user gems and grants the
     * props reward only when the session has no access token. It then logs the gem total and syncs
     * props, all for the given userId.
     */
    fun scheduleClearUserData(secondsDelay: Int, userId: String) {
        ThreadUtils.executeByIoWithDelay(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                GemRewardManager.grantNewUserGems(userId)
                if (!UserSession.hasAccessToken()) {
                    PropsRepository.grantNewUserReward(userId)
                }
                GemRewardManager.logGemTotal(userId)
                PropsRepository.syncUserProps(userId)
                return true
            }
            // The task's result is ignored.
            override fun onSuccess(isSuccess: Boolean?) {}
        }, secondsDelay.toLong(), TimeUnit.SECONDS)
    }

    /**
     * Returns at once when no openId is stored. pageSource is passed through to LoginEmptyActivity
     * and to the posted login events.
     */
    fun login(loginWay: Int, pageSource: Int = 0) {
        val currentUser = UserSession.userInfo
        if (currentUser.openID.isEmpty()) return

        val requestBodyMap = mapOf(
            "openId" to currentUser.openID,
            "accessToken" to currentUser.accessToken,
        )
        // A Map<String, String> parameterized type lets Moshi write the body as a flat JSON object
        // with two string fields.
        val mapType: ParameterizedType = TypeFactory.newParameterized(
            Map::class.java, String::class.java, String::class.java,
        )
        val bodyStr = MoshiHolder.moshi.adapter<Map<String, String>>(mapType)
            .toJson(requestBodyMap)
        val body = RequestBodyFactory.create(bodyStr)

        AppScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        ) {
            withContext(Dispatchers.IO) {
                // Exceptions in this block are logged under "log_login" and not rethrown, so the
                // Crashlytics handler only sees failures outside it.
                try {
                    val responseLogin = ApiRequest.request(SyncApi::class.java) { it.fetchUserInfo(body) }
                    // A null here covers both a failed response and a success carrying no data,
                    // and both take the failure branch.
                    val login = responseLogin.dataOrNull()

                    if (login != null) {
                        UserSession.updateUserInfo {
                            nickName = login.nickName
                            createTime = login.createTime
                            // An empty gameNickName from the server keeps the one already stored.
                            if (!TextUtils.isEmpty(login.gameNickName)) {
                                gameNickName = login.gameNickName
                            }
                            userId = login.userUid
                            avatar = login.avatar
                            // Matching is a case-insensitive substring test, so a provider of
                            // "Google.com" sets isBindGoogle to true.
                            isBindGoogle = login.provider.contains("google", true)
                            isBindFacebook = login.provider.contains("facebook", true)
                            isBindGuest = false
                            isSumData = login.isSumData
                            endSumTime = login.endSumTime
                            minSumDataCount = login.minSumDataCount
                        }
                        val scoreTotal = login.scoreInfo.stone
                        GemRewardManager.refreshGemTotal(login.newUser, scoreTotal, login.userUid)

                        // loginWay 3 is the re-login after a token refresh
                        if (loginWay != 3) {
                            // A returning user is reported to LoginEmptyActivity with false; a new
                            // user has local data rebound, the merge flag set and the session
                            // marked logged in.
                            if (!login.newUser) {
                                LoginEmptyActivity.onResult(loginWay, false, pageSource)
                            } else {
                                bindNewUser(login.userUid)
                                KeyValueStore.putBoolean("select_merge_data", true)
                                UserSession.setLoggedIn(true)

                                // The merge and both event posts run in a separate coroutine, so
                                // the bookkeeping below does not wait for the merge to finish.
                                AppScope.launch(CoroutineExceptionHandler { _, throwable ->
                                    FirebaseCrashlytics.getInstance().recordException(throwable)
                                }) {
                                    MergeDataHelper.startMergeData()
                                    EventBus2.post(LoginStateEvent(true, pageSource))
                                    EventBus2.post(UserSyncEvent(loginWay, true, pageSource))
                                }
                            }
                        } else return@withContext

                        // isPrerogative is an int flag, and only the value 1 counts as true.
                        JourneyDataManager.updateLevel(login.strengthCount, login.isPrerogative == 1)
                        EventTracker.setUserId(login.userUid)
                        KeyValueStore.putBoolean("show_login_reward", false)
                        bindFirebaseToken()
                        reportLoginResult(true)
                    } else {
                        // A failed re-login after a token refresh leaves the session as it is.
                        // Other failures clear all stored users, reload the session, reset the
                        // level, notify the user and post a logged-out event.
                        if (loginWay == 3) return@withContext
                        UserInfoStore.clearUsers()
                        UserSession.loadUserInfo()
                        JourneyDataManager.updateLevel()
                        ToastUtils.showShort(R.string.pbn_toast_login_fail)
                        EventBus2.post(LoginStateEvent(false, pageSource))
                        PaintingProgress.saveProgress()
                        // loginWay maps to the platform label: 1 is "facebook", 2 is "google", and
                        // any other value is "device".
                        EventTracker.trackColorError(
                            mapOf(
                                "error_name" to "login",
                                "platform" to if (loginWay == 1) "facebook" else if (loginWay == 2) "google" else "device",
                            )
                        )
                        reportLoginResult(false)
                    }
                } catch (ex: Exception) {
                    Logger.tag("log_login").logException(ex)
                }
            }
        }
    }

    /**
     * loginResult.onRetry, when a flow is given, runs before any local state is reset.
     */
    fun logout(loginResult: LoginFlow?) {
        AppScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        ) {
            withContext(Dispatchers.IO) {
                loginResult?.onRetry()
                Logger.tag("log_login").log("退出登录")

                // "select_merge_data" is set to true when a new user logs in. In that case every
                // stored user is cleared; otherwise the stored user infos are refreshed.
                val selectMerge = KeyValueStore.getBoolean("select_merge_data", false)
                if (selectMerge) {
                    UserInfoStore.clearUsers()
                } else {
                    UserInfoStore.refreshUserInfos()
                }
                UserSession.loadUserInfo()

                JourneyDataManager.updateLevel()
                // A zero delay starts the reward and props sync right away, for the uid loaded
                // after the reload.
                scheduleClearUserData(0, UserSession.uid)
                EventBus2.post(LoginStateEvent(false))
                PaintingProgress.saveProgress()
            }
        }
    }

    /**
     * On success a non-empty token is saved, and login(3) runs even when the token is empty.
     */
    fun refreshToken() {
        TokenRefresher.refresh(object : TokenRefreshListener {
            override fun onSuccess(token: String?, userId: String?) {
                Logger.tag("tag_login").log("refreshToken================")
                if (!TextUtils.isEmpty(token)) {
                    Logger.logMessage("刷新用户 token 成功")
                    UserSession.updateUserInfo { accessToken = token.toString() }
                }
                login(3)
            }

            override fun onTokenInvalid() {
                Logger.tag("tag_login").log("tokenInvalid================")
                UserInfoStore.clearUsers()
                UserSession.loadUserInfo()
            }

            override fun onRefreshFailed(e: Throwable) {
                Logger.tag("tag_login").log("refreshFail================" + Log.getStackTraceString(e))
                when {
                    // Only these two exact messages count as an invalid token, which clears users
                    // and reloads the session. Any other failure still attempts login(3).
                    e is IllegalStateException && e.message == "currentUser is null, please login  first!" -> {
                        onTokenInvalid()
                    }
                    e is Exception && e.message == "response.body() is null!" -> {
                        onTokenInvalid()
                    }
                    else -> {
                        login(3)
                    }
                }
            }
        })
    }

    /**
     * Registered users with a token refresh it, and token holders who are not registered have
     * their data cleared. Users without a token fall back to the stored guest and get the 4-second
     * delayed reward sync. The gem log and props sync at the end run in every case.
     */
    fun refreshUserInfo(userId: String) {
        AppScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        ) {
            withContext(Dispatchers.IO) {
                if (UserSession.hasAccessToken()) {
                    // Credit is captured before refreshing or clearing, and syncGemTotal receives
                    // that earlier value.
                    val originTotal = UserSession.credit
                    if (UserSession.isRegisteredUser()) {
                        refreshToken()
                    } else {
                        clearUserData()
                    }
                    GemRewardManager.syncGemTotal(originTotal, userId)
                } else {
                    UserInfoStore.clearUsers()
                    UserSession.loadUserInfo()
                    scheduleClearUserData(4, UserSession.uid)
                }
                GemRewardManager.logGemTotal(userId)
                PropsRepository.syncUserProps(userId)
            }
        }
    }
}
