/*
 * Loads team and player leaderboards and team details on the IO dispatcher and publishes the
 * results through LiveData. Each loader first posts 4 to loadState. A leaderboard loader then
 * posts 0 on success or 2 on failure, or only 1 when offline, and posts a triple whose load-more
 * flag is false in every case here. Both leaderboard loaders write the page token of their last
 * successful response into the same status field. loadTeamDetail uses the volatile loading flag to
 * ignore calls while a detail request is running.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.ralrilor.game.pbn.modules.leaderboard.bean.PlayerLeaderBoardBean
import com.ralrilor.game.pbn.modules.leaderboard.bean.TeamLeaderBoardBean
import com.ralrilor.game.pbn.modules.team.bean.TeamBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import org.json.JSONObject

class LeaderBoardViewModel : ViewModel() {

    val loadState: MutableLiveData<Int> by lazy { MutableLiveData() }
    /**
     * Volatile so that the reset made on the IO thread is visible to the thread that later checks
     * it in loadTeamDetail.
     */
    @Volatile
    private var loading: Boolean = false

    // <load more,no more data,bean>
    val teamLeaderBoard: MutableLiveData<Triple<Boolean, Boolean, TeamLeaderBoardBean?>> by lazy { MutableLiveData() }

    // <load more,no more data,bean>
    val playerLeaderBoard: MutableLiveData<Triple<Boolean, Boolean, PlayerLeaderBoardBean?>> by lazy { MutableLiveData() }

    // <loadmore,teambean>
    val teamDetail: MutableLiveData<Pair<Boolean, TeamBean?>> by lazy { MutableLiveData() }

    /**
     * Whichever leaderboard call succeeded last overwrites this token, whether it was a team or a
     * player call.
     */
    private var status: String = ""
    /**
     * Both leaderboard requests send the same JSON shape, for example {"range":"week"} when range
     * is "week".
     */
    private fun buildRequestBody(range: String): RequestBody {
        return JSONObject().apply {
            put("range", range)
        }.toString().let { RequestBodyFactory.create(it) }
    }

    /**
     * 团队排行
     * @param range 排行范围
     */
    fun loadTeamLeaderBoard(range: String) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // The network check runs before state 4 is posted, so an offline call sends no request
            // and reports only 1.
            if (!NetworkUtils.isConnected()) {
                loadState.postValue(1)
                return@launch
            }
            loadState.postValue(4)
            val body = buildRequestBody(range = range)
            ApiRequest.request(LeaderBoardApi::class.java) {
                getTeamLeaderBoard(body)
            }.let {
                if (it is ApiSuccess) {
                    status = it.pageInfo.pageToken
                    // Only a page token of exactly "end" marks the last page. Any other value,
                    // including empty, leaves more to load.
                    val noMore = status == "end"
                    loadState.postValue(0)
                    teamLeaderBoard.postValue(Triple(false, noMore, it.data))
                } else {
                    teamLeaderBoard.postValue(Triple(false, false, null))
                    loadState.postValue(2)
                }

            }
        }
    }

    /**
     * 团队详情数据
     */

    fun loadTeamDetail(teamUid: String, loadmore: Boolean) {
        // While a detail request is in flight, later calls return at once and are dropped rather
        // than queued.
        if (loading) {
            return
        }
        loading = true
        viewModelScope.launch(Dispatchers.IO) {
            loadState.postValue(4)
            val param = JSONObject().apply {
                put("uid", teamUid)
            }.toString().let { RequestBodyFactory.create(it) }
            ApiRequest.request(TeamApi::class.java) {
                getTeamDetail(param)
            }.dataOrNull()?.let {
                teamDetail.postValue(Pair(loadmore, it))
            } ?: teamDetail.postValue(Pair(loadmore, null))
            loading = false
        }
    }

    /**
     * 获取用户相关排行榜
     * @param range 排行范围
     */
    fun loadPlayerLeaderBoard(range: String) {
        viewModelScope.launch(context = Dispatchers.IO) {
            if (!NetworkUtils.isConnected()) {
                loadState.postValue(1)
                return@launch
            }
            loadState.postValue(4)
            val body = buildRequestBody(range = range)
            ApiRequest.request(LeaderBoardApi::class.java) {
                getPlayerLeaderBoard(body)
            }.let {
                if (it is ApiSuccess) {
                    status = it.pageInfo.pageToken
                    // For example, a token "end" posts Triple(false, true, bean), while "abc"
                    // posts Triple(false, false, bean).
                    val noMore = status == "end"
                    // Unlike the team loader, this posts the data before state 0, so observers see
                    // the two updates in the opposite order.
                    playerLeaderBoard.postValue(Triple(false, noMore, it.data))
                    loadState.postValue(0)
                } else {
                    playerLeaderBoard.postValue(Triple(false, false, null))
                    loadState.postValue(2)
                }

            }
        }
    }

}
