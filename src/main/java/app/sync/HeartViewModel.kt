/*
 * Sends three requests for the current user through ApiClient and reports the outcomes through
 * LiveData. Each method reads UserManager.userInfo and returns without sending anything if openID
 * is empty. Otherwise it serializes a request bean to JSON with Moshi and launches the call on the
 * IO dispatcher in viewModelScope, so pending calls are cancelled with the view model. Results are
 * published with postValue because they are set off the main thread.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.modules.team.bean.HeartBean
import com.ralrilor.game.pbn.modules.team.bean.HeartListBean
import com.ralrilor.game.pbn.modules.team.bean.MyRequestBean
import com.ralrilor.game.pbn.modules.team.bean.TeamBaseResponseBean
import com.ralrilor.game.pbn.modules.team.bean.TeamDetailBean
import com.ralrilor.game.pbn.modules.team.bean.TeamHomeRequestBean
import com.ralrilor.game.pbn.modules.team.bean.TeamUidBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync.MoshiHolder as JsonHelper
import app.sync.UserSession as UserManager

class HeartViewModel : ViewModel() {

    /**
     * Posted true after heartHelp's request completes; nothing here ever posts false.
     */
    val helpSuccess by lazy { MutableLiveData<Boolean>() }

    /**
     * Posted true after heartAdd's request completes; nothing here ever posts false.
     */
    val addSuccess by lazy { MutableLiveData<Boolean>() }

    /**
     * heartList posts StartLoading, then LoadingSuc or LoadingFail depending on whether the
     * response unwraps to data.
     */
    val loadState by lazy { MutableLiveData<LoadState>() }

    val heartListData by lazy { MutableLiveData<Pair<MyRequestBean, List<HeartListBean>>>() }

    fun heartAdd(){
        val userInfo = UserManager.userInfo
        // With no openID, no request is sent and addSuccess keeps its previous value.
        if (userInfo.openID.isEmpty()) return
        val params = TeamHomeRequestBean().apply {
            accessToken = userInfo.accessToken
            openId = userInfo.openID
            clientId = "YOUR_CLIENT_ID"
        }
        val stringParams =
            JsonHelper.moshi.adapter(TeamHomeRequestBean::class.java).toJson(params)
        val body = RequestBodyFactory.create(stringParams)
        viewModelScope.launch(Dispatchers.IO) {
            val response = ApiClient.request(HelpApi::class.java) { addHelp(body) }
            val addResult = response.unwrap<TeamBaseResponseBean>()
            // The unwrapped result is not inspected, so true is posted whenever unwrap returns
            // without throwing.
            addSuccess.postValue(true)
        }
    }

    fun heartHelp(uidString:String){
        val userInfo = UserManager.userInfo
        if (userInfo.openID.isEmpty()) return
        val params = TeamDetailBean().apply {
            // title, description and icon carry the access token, the open ID and the client ID
            // string in this request.
            title = userInfo.accessToken
            description = userInfo.openID
            icon = "YOUR_CLIENT_ID"

            createUser = TeamUidBean().apply {
                uid = uidString
            }
        }
        val stringParams =
            JsonHelper.moshi.adapter(TeamDetailBean::class.java).toJson(params)
        val body = RequestBodyFactory.create(stringParams)
        viewModelScope.launch(Dispatchers.IO) {
            val response = ApiClient.request(HelpApi::class.java) { operate(body) }
            val addResult = response.unwrap<TeamBaseResponseBean>()
            helpSuccess.postValue(true)
        }
    }

    fun heartList(){
        // StartLoading is posted before the openID check, so an empty openID leaves the state at
        // StartLoading with no later outcome.
        loadState.postValue(LoadState.StartLoading)
        val userInfo = UserManager.userInfo
        if (userInfo.openID.isEmpty()) return
        val params = TeamHomeRequestBean().apply {
            accessToken = userInfo.accessToken
            openId = userInfo.openID
            clientId = "YOUR_CLIENT_ID"
        }
        val stringParams =
            JsonHelper.moshi.adapter(TeamHomeRequestBean::class.java).toJson(params)
        val body = RequestBodyFactory.create(stringParams)
        viewModelScope.launch(Dispatchers.IO) {
            val response = ApiClient.request(HelpApi::class.java) { listRequests(body) }
            val data = response.unwrap<HeartBean?>()
            // Posted for every response, whether data is null or not.
            EventBus2.post(EmptyHolder())
            if (data != null){
                loadState.postValue(LoadState.LoadingSuc)
                // Observers receive the user's own request paired with the help list from the same
                // response.
                heartListData.postValue(data.myRequest to data.helpList)
            }else{
                loadState.postValue(LoadState.LoadingFail)
            }
        }
    }
}
