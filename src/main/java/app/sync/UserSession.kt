/*
 * Keeps the current user in memory, loaded from the user store at startup; updates post it to a
 * LiveData and save it back. The init block loads the user and records its uid, which
 * hasUidChanged later compares against. Reads clamp negative points, coins and magic to zero and
 * map an empty user id to the default uid. Login state comes from openID and the binding flags.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import com.ralrilor.game.pbn.db.UserInfoStore
import com.ralrilor.game.pbn.modules.user.UserInfo

object UserSession {
    /**
     * The JvmName annotations keep the JVM getter and setter names from clashing with the explicit
     * functions below, such as getUserInfoLiveData and setLoggedIn.
     */
    @get:JvmName("liveUserInfo")
    val userInfoLiveData by lazy { MutableLiveData<UserInfo>() }
    lateinit var  mUserInfo: UserInfo
    @set:JvmName("assignLoggedIn")
    var loggedIn: Boolean = false


    const val defaultUid = "0000000"

    //上次登录用户id
    @set:JvmName("assignLastUid")
    var lastUid = ""

    init{
        loadUserInfo()
        // Captures the uid as loaded, so hasUidChanged turns true once a later update changes the
        // user id.
        lastUid = UserSession.uid
    }

    /**
     * 清除用户信息
     */
    fun clearUserInfo(){
        // Resets only identity and login fields; points, coins and magic stay as they are.
        // updateUserInfo then publishes and saves the result.
        mUserInfo.openID = ""
        mUserInfo.accessToken= ""
        mUserInfo.userId = defaultUid
        mUserInfo.avatar = ""
        mUserInfo.isBindFacebook = false
        mUserInfo.isBindGoogle = false
        mUserInfo.isBindGuest = false
        updateUserInfo(mUserInfo)
    }

    @get:JvmName("currentPoints")
    val points: Int
        get() {
            // Clamps without writing back: a stored point of -3 reads as 0 but stays -3.
            return if(mUserInfo.point <= 0) 0 else mUserInfo.point
        }


    //现金
    fun getCredit():Int{
        if(mUserInfo.coin < 0) {
            // Unlike the other getters, this repairs the stored value in memory, but nothing is
            // posted or saved until a later update.
            mUserInfo.coin = 0
        }
        return mUserInfo.coin
    }

    //用户uid
    @get:JvmName("currentUid")
    val uid: String
        get() {
            return if(mUserInfo.userId.isEmpty()) defaultUid else mUserInfo.userId
        }

    @get:JvmName("currentLevel")
    val level: Int
        get() {
            return if(mUserInfo.magic <= 0) 0 else mUserInfo.magic
        }

    fun hasUidChanged():Boolean{
        return lastUid != uid
    }

    /**
     * 加载用户信息
     */
    fun loadUserInfo(){
        // With no stored user, a fresh UserInfo is used. postValue delivers it to observers later,
        // on the main thread.
        mUserInfo = UserInfoStore.getCurrentUser() ?: UserInfo()
        userInfoLiveData.postValue(mUserInfo)
    }

    // 是否为游客
    fun isGuest():Boolean{
        //游客模式 ：true
        // 切换游客模式 ：判断openid 是否有值 ， 有值 就属于 游客模式， 为空 = 未登录状态
        val isHasOpenId = mUserInfo.openID.isNotEmpty()  //openID为空表示当前是未登录状态
        var isGuest = isHasOpenId
        // Examples: openID set with no binding gives true; openID set with Google bound gives
        // false; an empty openID gives false whatever the flags are.
        if (mUserInfo.isBindFacebook || mUserInfo.isBindGoogle) isGuest= false//如果绑定FB 就不是匿名状态
        return isGuest
    }

    //openid
    fun hasAccessToken():Boolean{
        //openID为空表示当前是未登录状态
        return mUserInfo.openID.isNotEmpty()
    }

    /**
     * True only when openID is set and a Facebook or Google binding exists, because among set
     * openIDs isGuest is false in just that case.
     */
    @get:JvmName("registeredUser")
    val isRegisteredUser: Boolean
        get() = hasAccessToken() && !isGuest()

    @get:JvmName("notLoggedIn")
    val isNotLoggedIn: Boolean
        get() = !hasAccessToken()

    fun updateUserInfo(newUserInfo: UserInfo) {
        mUserInfo = newUserInfo
        userInfoLiveData.postValue(mUserInfo)
        UserInfoStore.saveUserInfo(mUserInfo)
    }

    /** Changes the current user in place (the block runs on it), then publishes and saves it. */
    fun updateUserInfo(update: UserInfo.() -> Unit) {
        mUserInfo.update()
        updateUserInfo(mUserInfo)
    }

    /**
     * The block gets the current user as both receiver and argument; the result is then posted,
     * saved and logged with its user id.
     */
    fun editUserInfo(userInfoFun: UserInfo.(UserInfo) -> Unit) {
        mUserInfo.userInfoFun(mUserInfo)
        userInfoLiveData.postValue(mUserInfo)
        UserInfoStore.saveUserInfo(mUserInfo)
        Logger.e("log_login").e("updateUserInfo，userid is ${mUserInfo.userId}")
    }

    // The names other callers use for the same values.
    const val DEFAULT_UID = defaultUid
    /**
     * These constants equal defaultUid, and the functions below return the same values as the
     * properties above.
     */
    const val DEFAULT_USER_ID = defaultUid
    const val DEFAULT = defaultUid

    fun getDefaultUid(): String = defaultUid

    fun getUid(): String = uid

    fun getUserId(): String = uid

    fun userId(): String = uid

    fun currentUserId(): String = uid

    @get:JvmName("currentUserInfo")
    val userInfo: UserInfo
        get() = mUserInfo

    fun getUserInfo(): UserInfo = mUserInfo

    fun userInfo(): UserInfo = mUserInfo

    fun currentUser(): UserInfo = mUserInfo

    fun getUserInfoLiveData(): MutableLiveData<UserInfo> = userInfoLiveData

    fun userInfoLiveData(): MutableLiveData<UserInfo> = userInfoLiveData

    fun userInfoData(): MutableLiveData<UserInfo> = userInfoLiveData

    /** The gems (coins) the user holds. */
    @get:JvmName("currentCredit")
    val credit: Int
        get() = getCredit()

    fun getCoin(): Int = getCredit()

    fun getBalance(): Int = getCredit()

    fun getGems(): Int = getCredit()

    fun getStoneSum(): Int = getCredit()

    fun stoneCount(): Int = getCredit()

    fun getPoints(): Int = points

    fun getLevel(): Int = level

    /** Magic wands: the same count as [level]. */
    fun getMagicCount(): Int = level

    fun magicCount(): Int = level

    /** Hint bulbs: the same count as [points]. */
    @get:JvmName("currentBulbCount")
    val bulbCount: Int
        get() = points

    fun getBulbCount(): Int = points

    fun tipCount(): Int = points

    fun isLoggedIn(): Boolean = hasAccessToken()

    fun isLogin(): Boolean = hasAccessToken()

    fun setLoggedIn(value: Boolean) {
        loggedIn = value
    }

    fun setLastUid(uid: String) {
        lastUid = uid
    }

    fun isRegisteredUser(): Boolean = isRegisteredUser

    fun isNotLoggedIn(): Boolean = isNotLoggedIn

    fun update(userInfoFun: (UserInfo) -> Unit) = editUserInfo { userInfoFun(it) }
}
