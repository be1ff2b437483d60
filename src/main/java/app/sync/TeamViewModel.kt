/*
 * Backs the team screens: it loads the team list and a team's detail, and it joins, leaves,
 * reports, creates and edits teams. Each action reads the current UserSession and builds a request
 * bean. It serializes the bean to a body with Moshi on the caller's thread, then launches a
 * coroutine on Dispatchers.IO in viewModelScope that calls TeamApi through ApiRequest. The outcome
 * is posted to the LiveData that the public getters expose. Every action except teamCreate also
 * drives the shared loadingStateLive, and every action except getTeamDetail returns silently when
 * openID is empty.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.modules.team.bean.TeamBean
import com.ralrilor.game.pbn.modules.team.bean.TeamDataBean
import com.ralrilor.game.pbn.modules.team.bean.TeamDetailBean
import com.ralrilor.game.pbn.modules.team.bean.TeamEditBean
import com.ralrilor.game.pbn.modules.team.bean.TeamExtraBean
import com.ralrilor.game.pbn.modules.team.bean.TeamLeaveBean
import com.ralrilor.game.pbn.modules.team.bean.TeamLeaveRequestBean
import com.ralrilor.game.pbn.modules.team.bean.TeamListBean
import com.ralrilor.game.pbn.modules.team.bean.TeamOperateBean
import com.ralrilor.game.pbn.modules.team.bean.TeamOperateEditBean
import com.ralrilor.game.pbn.modules.team.bean.TeamRequestBean
import com.ralrilor.game.pbn.modules.team.bean.TeamUidBean
import com.ralrilor.game.pbn.modules.team.bean.TeamUserUidBean
import com.ralrilor.game.pbn.modules.team.bean.UserReportBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TeamViewModel : ViewModel() {
    /**
     * The property is private and delegated, so Kotlin still generates a JVM getter named after
     * it, which would have the same signature as the public getTeamListLive() below. JvmName
     * renames that getter so the two can coexist. The same applies to each annotated field that
     * follows.
     */
    @get:JvmName("teamListLiveValue")
    private val teamListLive by lazy { MutableLiveData<List<TeamListBean>>() }
    @get:JvmName("teamLiveValue")
    private val teamLive by lazy { MutableLiveData<TeamBean?>() }
    /**
     * The first value is success; the second is the new team's uid, or "" on every failure path of
     * teamCreate.
     */
    @get:JvmName("createResultLiveValue")
    private val createResultLive by lazy { MutableLiveData<Pair<Boolean, String>>() }
    @get:JvmName("editResultLiveValue")
    private val editResultLive by lazy { MutableLiveData<Boolean>() }
    @get:JvmName("leaveResultLiveValue")
    private val leaveResultLive by lazy { MutableLiveData<Boolean>() }
    @get:JvmName("joinResultLiveValue")
    private val joinResultLive by lazy { MutableLiveData<Pair<Boolean, Int>>() }
    @get:JvmName("reportResultLiveValue")
    private val reportResultLive by lazy { MutableLiveData<Boolean>() }
    /**
     * teamCreate posts true for API code 20005 and false for 20006, and teamEdit posts false for
     * 20006. In those cases this LiveData receives the outcome instead of createResultLive or
     * editResultLive, so screens must observe both.
     */
    @get:JvmName("uidInvalidLiveValue")
    private val uidInvalidLive by lazy { MutableLiveData<Boolean>() }
    /**
     * All requests share this one loading state. It needs no JvmName because its public getter,
     * getLoadingState, has a different name from its generated getter.
     */
    private val loadingStateLive by lazy { MutableLiveData<LoadState>() }
    private val pairBooleanLive by lazy { MutableLiveData<Pair<Boolean, Boolean>>() }
    fun getLoadingState(): MutableLiveData<LoadState> {
        return loadingStateLive
    }

    /**
     * 获取队伍详情
     */
    fun getTeamDetail(teamUid: String) {
        // postValue lets this run from any thread. If the request finishes before the main thread
        // dispatches, only the last posted value reaches observers, so an observer may never see
        // StartLoading.
        loadingStateLive.postValue(LoadState.StartLoading)
        val userInfo = UserSession.userInfo
        // The detail request reuses TeamDetailBean's fields: title holds the access token,
        // description the openID, icon the client id, and createUser wraps the team uid. leaveTeam
        // and reportTeam send this same shape.
        val requestBean = TeamDetailBean()
        requestBean.title = userInfo.accessToken
        requestBean.description = userInfo.openID
        requestBean.icon = "YOUR_CLIENT_ID"
        val teamUidBean = TeamUidBean()
        teamUidBean.uid = teamUid
        requestBean.createUser = teamUidBean
        val adapter = MoshiHolder.moshi.adapter(TeamDetailBean::class.java)
        // The body is built before launch, so it captures the session values from the moment of
        // the call, not from when the request runs.
        val bodyString = adapter.toJson(requestBean)
        val body = RequestBodyFactory.create(bodyString)
        // Requests started here are cancelled when the ViewModel is cleared. Because the work runs
        // on IO, every LiveData update inside uses postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiRequest.request(TeamApi::class.java) {
                getTeamDetail(body)
            }
            val data = result.dataOrNull()
            // A failed detail load posts null to teamLive, so observers can clear any team shown
            // from an earlier call.
            if (data == null) {
                loadingStateLive.postValue(LoadState.LoadingFail)
                teamLive.postValue(null)
            } else {
                val currentOpenId = UserSession.userInfo.openID
                // isOwner compares each member's avatar with the current openID.
                // The team's isOwner is assigned only inside this loop, so it is left untouched
                // when memberList is null or empty. isIncludeMe is only ever set to true here,
                // never cleared.
                data.memberList?.forEach {
                    it.isOwner = (it.avatar == currentOpenId)
                    // Team ownership compares createUserUid with userId, a different pair of
                    // fields than the member check above. So the team can be marked as owned by
                    // the user even when no member's avatar matches openID.
                    data.isOwner = data.createUserUid == UserSession.userInfo.userId
                    if (it.isOwner) {
                        data.isIncludeMe = true
                    }
                }
                loadingStateLive.postValue(LoadState.LoadingSuc)
                teamLive.postValue(data)
            }
        }
    }

    fun getTeamLive(): MutableLiveData<TeamBean?> {
        return teamLive
    }

    /**
     * 举报结果
     */
    fun getReportResultLive(): MutableLiveData<Boolean> {
        return reportResultLive
    }

    /**
     * 创建队伍结果
     */
    fun getCreateResultLive(): MutableLiveData<Pair<Boolean, String>> {
        return createResultLive
    }

    /**
     * 编辑队伍结果
     */
    fun getEditResultLive(): MutableLiveData<Boolean> {
        return editResultLive
    }

    fun getUidInvalidLive(): MutableLiveData<Boolean> {
        return uidInvalidLive
    }

    /**
     * 加入队伍结果，第一个是否成功。
     * 第二个：0 成功，1 请求失败，2 对应错误码 20001，3 对应 20002，4 对应 20003
     */
    fun getJoinResultLive(): MutableLiveData<Pair<Boolean, Int>> {
        return joinResultLive
    }

    fun getLeaveResultLive(): MutableLiveData<Boolean> {
        return leaveResultLive
    }


    /**
     * 获取队伍列表
     */
    fun getTeamList(titleString: String) {
        val userInfo = UserSession.userInfo
        // Returning here happens before any LiveData is posted, so the caller gets no loading or
        // result callback at all.
        if (userInfo.openID.isEmpty()) {
            return
        }
        loadingStateLive.postValue(LoadState.StartLoading)
        val requestBean = TeamRequestBean()
        requestBean.accessToken = userInfo.accessToken
        requestBean.openId = userInfo.openID
        requestBean.clientId = "YOUR_CLIENT_ID"
        // The level sent is the journey count plus two, raised to at least 11. For example, a
        // count of 5 gives 7, which becomes 11; a count of 12 gives 14.
        var level = ConfigHolder.journey.count + 1
        level+=1
        // 已完成关卡数最少按 11 计
        if(level<11){
            level=11
        }
        val dataBean = TeamExtraBean()
        dataBean.title=titleString
        dataBean.userFinishedLevelCount=level
        requestBean.data = dataBean
        val adapter = MoshiHolder.moshi.adapter(TeamRequestBean::class.java)
        val bodyString = adapter.toJson(requestBean)
        val body = RequestBodyFactory.create(bodyString)
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiRequest.request(TeamApi::class.java) {
                getTeamList(body)
            }
            // On failure only the loading state changes; teamListLive keeps its previous list
            // rather than being cleared.
            val teams = result.dataOrNull()
            if (teams == null) {
                loadingStateLive.postValue(LoadState.LoadingFail)
            } else {
                loadingStateLive.postValue(LoadState.LoadingSuc)
                teamListLive.postValue(teams)
            }
        }
    }

    fun getTeamListLive(): MutableLiveData<List<TeamListBean>> {
        return teamListLive
    }


    /**
     * 加入队伍
     * @param teamUid 队伍 id
     */
    fun joinTeam(teamUid: String) {
        val userInfo = UserSession.userInfo
        if (userInfo.openID.isEmpty()) {
            return
        }
        loadingStateLive.postValue(LoadState.StartLoading)
        val requestBean = TeamLeaveRequestBean()
        requestBean.accessToken = userInfo.accessToken
        requestBean.openId = userInfo.openID
        requestBean.clientId = "YOUR_CLIENT_ID"
        val dataBean = TeamLeaveBean()
        dataBean.uid = teamUid
        // The level is the journey count plus two with no minimum, unlike getTeamList. For
        // example, a count of 5 sends 7.
        var level = ConfigHolder.journey.count + 1
        level+=1
        dataBean.userFinishedLevelCount=level
        requestBean.data = dataBean
        val adapter = MoshiHolder.moshi.adapter(TeamLeaveRequestBean::class.java)
        val bodyString = adapter.toJson(requestBean)
        val body = RequestBodyFactory.create(bodyString)
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiRequest.request(TeamApi::class.java) {
                joinTeam(body)
            }
            // Every branch posts LoadingSuc, so the loading state only signals that the request
            // ended; success or failure is carried by joinResultLive.
            if (result is ApiError) {
                loadingStateLive.postValue(LoadState.LoadingSuc)
                when (result.code) {
                    20001 -> {
                        // Code 20001 also posts RequiredFieldError("uid") on EventBus2 before the
                        // join result is posted.
                        EventBus2.post(RequiredFieldError("uid"))
                        joinResultLive.postValue(Pair(false, 2))

                    }

                    20002 -> {
                        joinResultLive.postValue(Pair(false, 3))
                    }

                    20003 -> {
                        joinResultLive.postValue(Pair(false, 4))
                    }
                }
            } else if (result is ErrorResult) {
                loadingStateLive.postValue(LoadState.LoadingSuc)
                joinResultLive.postValue(Pair(false, 1))
            } else if (result is ApiSuccess) {
                loadingStateLive.postValue(LoadState.LoadingSuc)
                joinResultLive.postValue(Pair(true, 0))
            }

        }
    }

    /**
     * 离开队伍
     * @param teamUid 队伍 id
     */
    fun leaveTeam(teamUid: String) {
        val userInfo = UserSession.userInfo
        if (userInfo.openID.isEmpty()) {
            return
        }
        loadingStateLive.postValue(LoadState.StartLoading)
        val requestBean = TeamDetailBean()
        requestBean.title = userInfo.accessToken
        requestBean.description = userInfo.openID
        requestBean.icon = "YOUR_CLIENT_ID"
        val teamUidBean = TeamUidBean()
        teamUidBean.uid = teamUid
        requestBean.createUser = teamUidBean
        val adapter = MoshiHolder.moshi.adapter(TeamDetailBean::class.java)
        val bodyString = adapter.toJson(requestBean)
        val body = RequestBodyFactory.create(bodyString)
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiRequest.request(TeamApi::class.java) {
                leaveTeam(body)
            }
            // Both failure kinds collapse to false. As in joinTeam, LoadingSuc is posted on each
            // path to end the loading state.
            if (result is ApiError || result is ErrorResult) {
                leaveResultLive.postValue(false)
                loadingStateLive.postValue(LoadState.LoadingSuc)
            } else if (result is ApiSuccess) {
                leaveResultLive.postValue(true)
                loadingStateLive.postValue(LoadState.LoadingSuc)
            }
        }
    }

    /**
     * 举报成员
     * @param memberId 成员 id
     */
    fun reportMember(memberId: String) {
        val userInfo = UserSession.userInfo
        if (userInfo.openID.isEmpty()) {
            return
        }
        loadingStateLive.postValue(LoadState.StartLoading)
        val requestBean = UserReportBean()
        requestBean.accessToken = userInfo.accessToken
        requestBean.openId = userInfo.openID
        requestBean.clientId = "YOUR_CLIENT_ID"
        val dataBean = TeamUserUidBean()
        // The reported member's id travels as userUid inside the data wrapper; the credentials sit
        // on the outer UserReportBean.
        dataBean.userUid = memberId
        requestBean.data = dataBean
        val adapter = MoshiHolder.moshi.adapter(UserReportBean::class.java)
        val bodyString = adapter.toJson(requestBean)
        val body = RequestBodyFactory.create(bodyString)
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiRequest.request(TeamApi::class.java) {
                tipOffUser(body)
            }
            // Any result other than ApiSuccess, including an ApiError of any code, counts as a
            // failed report.
            if (result is ApiSuccess) {
                loadingStateLive.postValue(LoadState.LoadingSuc)
                // reportMember and reportTeam post to this same LiveData, so an observer cannot
                // tell from the value which report finished.
                reportResultLive.postValue(true)
            } else {
                loadingStateLive.postValue(LoadState.LoadingSuc)
                reportResultLive.postValue(false)
            }
        }
    }

    /**
     * 举报队伍
     * @param teamUid 队伍 id
     */
    fun reportTeam(teamUid: String) {
        val userInfo = UserSession.userInfo
        if (userInfo.openID.isEmpty()) {
            return
        }
        loadingStateLive.postValue(LoadState.StartLoading)
        val requestBean = TeamDetailBean()
        requestBean.title = userInfo.accessToken
        requestBean.description = userInfo.openID
        requestBean.icon = "YOUR_CLIENT_ID"
        val teamUidBean = TeamUidBean()
        teamUidBean.uid = teamUid
        requestBean.createUser = teamUidBean
        val adapter = MoshiHolder.moshi.adapter(TeamDetailBean::class.java)
        val bodyString = adapter.toJson(requestBean)
        val body = RequestBodyFactory.create(bodyString)
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiRequest.request(TeamApi::class.java) {
                // Apart from this endpoint, the request is identical to getTeamDetail and
                // leaveTeam.
                tipOffTeam(body)
            }
            if (result is ApiSuccess) {
                loadingStateLive.postValue(LoadState.LoadingSuc)
                reportResultLive.postValue(true)
            } else {
                loadingStateLive.postValue(LoadState.LoadingSuc)
                reportResultLive.postValue(false)
            }
        }
    }

    /**
     * 创建队伍
     * @param teamDataBean 创建对象
     */
    fun teamCreate(teamDataBean: TeamDataBean) {
        val userInfo = UserSession.userInfo
        if (userInfo.openID.isEmpty()) {
            return
        }
        // Unlike the other actions, creation never posts to loadingStateLive, so a screen shows
        // its own progress if it needs one.
        val requestBean = TeamOperateBean()
        requestBean.accessToken = userInfo.accessToken
        requestBean.openId = userInfo.openID
        requestBean.clientId = "YOUR_CLIENT_ID"
        requestBean.data = teamDataBean
        val adapter = MoshiHolder.moshi.adapter(TeamOperateBean::class.java)
        val bodyString = adapter.toJson(requestBean)
        val body = RequestBodyFactory.create(bodyString)
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiRequest.request(TeamApi::class.java) {
                // Create and edit share the operateTeam endpoint and differ only in the request
                // bean's type and its data object.
                operateTeam(body)
            }
            // Codes 20005 and 20006 are reported only through uidInvalidLive; createResultLive is
            // posted for every other ApiError code.
            if (result is ApiError) {
                val code = result.code
                when (code) {

                    20005 -> {
                        uidInvalidLive.postValue(true)
                    }

                    20006 -> {
                        uidInvalidLive.postValue(false)
                    }

                    else -> {
                        createResultLive.postValue(Pair(false, ""))
                    }
                }
            } else if(result is ErrorResult){
                createResultLive.postValue(Pair(false, ""))
            }else if (result is ApiSuccess) {
                var data: TeamBean? = null
                // Even a successful response with code 20001 is treated as a failure: it posts
                // RequiredFieldError("uid") and data stays null.
                if (result.code == 20001) {
                    EventBus2.post(RequiredFieldError("uid"))
                } else {
                    data = result.data as TeamBean
                }
                // A team without a uid counts as failure. On success the pair carries the server's
                // uid, so the caller can open the new team.
                if (data == null || data.uid.isEmpty()) {
                    createResultLive.postValue(Pair(false, ""))
                } else {
                    createResultLive.postValue(Pair(true, data.uid))
                }
            }
        }
    }

    /**
     * 编辑队伍
     * @param teamDataBean 编辑对象
     */
    fun teamEdit(teamDataBean: TeamEditBean) {
        val userInfo = UserSession.userInfo
        if (userInfo.openID.isEmpty()) {
            return
        }
        loadingStateLive.postValue(LoadState.StartLoading)
        val requestBean = TeamOperateEditBean()
        requestBean.accessToken = userInfo.accessToken
        requestBean.openId = userInfo.openID
        requestBean.clientId = "YOUR_CLIENT_ID"
        requestBean.data = teamDataBean
        val adapter = MoshiHolder.moshi.adapter(TeamOperateEditBean::class.java)
        val bodyString = adapter.toJson(requestBean)
        val body = RequestBodyFactory.create(bodyString)
        viewModelScope.launch(Dispatchers.IO) {
            val result = ApiRequest.request(TeamApi::class.java) {
                // This uses the same endpoint as teamCreate, with the edit bean as the body.
                operateTeam(body)
            }
            if (result is ApiError) {
                loadingStateLive.postValue(LoadState.LoadingSuc)
                val code = result.code

                // For an ApiError, the outcome reaches observers only through uidInvalidLive and
                // only for code 20006; editResultLive is not posted on this path.
                if (code == 20006) {
                    uidInvalidLive.postValue(false)
                }
            } else if(result is ErrorResult){
                loadingStateLive.postValue(LoadState.LoadingSuc)
                // An ErrorResult posts false and an ApiSuccess posts true. Loading ends with
                // LoadingSuc either way.
                editResultLive.postValue(false)
            }else if (result is ApiSuccess) {
                loadingStateLive.postValue(LoadState.LoadingSuc)
                editResultLive.postValue(true)
            }
        }
    }
}
