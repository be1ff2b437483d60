package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.ralrilor.game.pbn.modules.home.http.ResponseCheckUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The main screen's start-up state: whether the server offers a newer version of the app. */
class HomeStateViewModel : ViewModel() {
    /** The server's answer; null when the request failed. */
    val checkUpdateData by lazy { MutableLiveData<ResponseCheckUpdate?>() }

    fun checkUpdate() {
        viewModelScope.launch(Dispatchers.IO) {
            val body = JSONObject()
                .put("versionCode", AppUtils.getAppVersionCode())
                .put("versionName", AppUtils.getAppVersionName())
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            val result = ApiRequest.service(CheckUpdateApi::class.java) { checkUpdate(body) }
            checkUpdateData.postValue(result.dataOrNull())
        }
    }
}
