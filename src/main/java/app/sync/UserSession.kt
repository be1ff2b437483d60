package app.sync

import androidx.lifecycle.MutableLiveData
import com.ralrilor.game.pbn.db.UserInfoStore
import com.ralrilor.game.pbn.modules.user.UserInfo

object UserSession {
    val userInfoLiveData by lazy { MutableLiveData<UserInfo>() }
    lateinit var  mUserInfo: UserInfo
    var loggedIn: Boolean = false


    val defaultUid = "0000000"

    //上次登录用户id
    var lastUid = ""

    /**
     * loadUserInfo must run first: uid reads the lateinit mUserInfo, and lastUid keeps the uid
     * seen at startup for hasUidChanged.
     */
    init{
        loadUserInfo()
        lastUid = UserSession.uid
    }

    /**
     * 清除用户信息
     */
    fun clearUserInfo(){
        // Resets the account in place and persists it; afterwards uid reads as defaultUid and
        // hasAccessToken is false.
        mUserInfo.openID = ""
        mUserInfo.accessToken= ""
        mUserInfo.userId = defaultUid
        mUserInfo.avatar = ""
        mUserInfo.isBindFacebook = false
        mUserInfo.isBindGoogle = false
        mUserInfo.isBindGuest = false
        updateUserInfo(mUserInfo)
    }

    val points: Int
        get() {
            // Negative or zero points read as 0; the stored value is left as is.
            return if(mUserInfo.point <= 0) 0 else mUserInfo.point
        }


    //现金
    fun getCredit():Int{
        // Writes the clamp back into mUserInfo, but it is only persisted by a later save.
        if(mUserInfo.coin < 0) {
            mUserInfo.coin = 0
        }
        return mUserInfo.coin
    }

    //用户uid
    val uid: String
        get() {
            // An empty userId falls back to defaultUid, so uid is never empty.
            return if(mUserInfo.userId.isEmpty()) defaultUid else mUserInfo.userId
        }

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
        // With no stored user, a blank UserInfo is used, so mUserInfo is always set after this.
        mUserInfo = UserInfoStore.getCurrentUser() ?: UserInfo()
        userInfoLiveData.postValue(mUserInfo)
    }

    // 是否为游客
    fun isGuest():Boolean{
        //游客模式 ：true
        // 切换游客模式 ：判断openid 是否有值 ， 有值 就属于 游客模式， 为空 = 未登录状态
        val isHasOpenId = mUserInfo.openID.isNotEmpty()  //openID为空表示当前是未登录状态
        // Guest means an openID exists and neither Facebook nor Google is bound.
        var isGuest = isHasOpenId
        if (mUserInfo.isBindFacebook || mUserInfo.isBindGoogle) isGuest= false//如果绑定FB 就不是匿名状态
        return isGuest
    }

    //openid
    fun hasAccessToken():Boolean{
        //openID为空表示当前是未登录状态
        return mUserInfo.openID.isNotEmpty()
    }

    val isRegisteredUser: Boolean
        get() = hasAccessToken() && !isGuest()

    val isNotLoggedIn: Boolean
        get() = !hasAccessToken()

    fun updateUserInfo(newUserInfo: UserInfo) {
        mUserInfo = newUserInfo
        // postValue delivers on the main thread later; saving happens right away.
        userInfoLiveData.postValue(mUserInfo)
        UserInfoStore.saveUserInfo(mUserInfo)
    }

    fun editUserInfo(userInfoFun: (UserInfo) -> Unit) {
        // The lambda mutates the same instance, so observers receive that object again.
        userInfoFun(mUserInfo)
        userInfoLiveData.postValue(mUserInfo)
        UserInfoStore.saveUserInfo(mUserInfo)
        Logger.e("log_login").e("updateUserInfo，userid is ${mUserInfo.userId}")
    }

}
