package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The journey's scenes for its pages. loadMoreScenes asks the server for a page of scenes, downloads
 * their packages and loads them (SceneLoadHelper) into scenes, ordered by index. sceneStatusLive:
 * 1 loading, 2 loaded, 3 nothing to show, 4 failed; sceneProgressLive: the percent reached.
 */
class JourneyViewModel : ViewModel() {

    val sceneStatusLive = MutableLiveData<Int>()
    val sceneProgressLive = MutableLiveData<Int>()

    /** Replaced, not changed in place, when a page arrives, so a reader never sees it half-built. */
    var scenes: List<SceneInfo> = emptyList()
        private set

    val dataSource: SceneBitmapManager by lazy { SceneBitmapManager() }

    private val loading = AtomicBoolean(false)

    /** A call while a page is loading is dropped. */
    fun loadMoreScenes(userId: String, startIndex: Int, size: Int) {
        if (!loading.compareAndSet(false, true)) return
        sceneStatusLive.postValue(1)
        sceneProgressLive.postValue(0)
        viewModelScope.launch(Dispatchers.IO) {
            val json = MoshiHolder.getMoshi().adapter(Any::class.java)
                .toJson(mapOf("size" to size, "pageToken" to startIndex.toString()))
            val result = ApiRequest.request(RemoteApi::class.java) { fetchSecondTheme(RequestBodyFactory.create(json)) }
            val page = result.dataOrNull()
            if (page == null) {
                sceneStatusLive.postValue(4)
            } else if (page.isEmpty()) {
                sceneStatusLive.postValue(3)
            } else {
                sceneProgressLive.postValue(50)
                var downloaded = false
                SceneDownloader.download(page, object : DownloadCallback {
                    override fun onSuccess() {
                        downloaded = true
                    }

                    override fun onFailure() = Unit
                })
                if (!downloaded) {
                    sceneStatusLive.postValue(4)
                } else {
                    val loaded = page.mapIndexedNotNull { i, scene -> SceneLoadHelper.loadSceneInfo(userId, startIndex + i, scene) }
                    scenes = (scenes + loaded.filter { new -> scenes.none { it.index == new.index } }).sortedBy { it.index }
                    sceneProgressLive.postValue(100)
                    sceneStatusLive.postValue(if (loaded.isEmpty()) 3 else 2)
                }
            }
            loading.set(false)
        }
    }
}
