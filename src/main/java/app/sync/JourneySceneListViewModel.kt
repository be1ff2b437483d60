/*
 * Loads scene data one page at a time from a remote endpoint and publishes it as a list of scene
 * infos ordered by index. loadMoreSceneData sends the page size and offset as a JSON body on the
 * IO dispatcher. It downloads scene files when any scene in the page is not yet ready, then hands
 * the page to buildSceneList. buildSceneList checks each scene, sorts its levels, copies scene
 * details into every level, drops duplicate indexes and posts the result to sceneList. The loading
 * flag is cleared on every exit path, so a later call can run; reachedEnd records whether the
 * server reported the last page.
 */
package app.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import com.ralrilor.game.pbn.modules.journey.http.ResponseSceneInfo
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class JourneySceneListViewModel : ViewModel() {

    /**
     * The LiveData is created on first access to sceneList, using the shared factory instance as
     * the initializer.
     */
    private val sceneListLazy = lazy(SceneListLiveDataFactory.instance)
    val sceneList by sceneListLazy
    /**
     * Set before the coroutine starts and cleared in every branch, including a failed download, so
     * a call made while a request is still running returns at once.
     */
    val loading = AtomicBoolean(false)
    /**
     * Updated only when a non-empty page arrives; an empty or failed response leaves the previous
     * value.
     */
    val reachedEnd = AtomicBoolean(false)

    fun loadMoreSceneData(userId: String, offset: Int, size: Int) {
        if (loading.get()) {
            return
        }
        loading.set(true)
        viewModelScope.launch(Dispatchers.IO) {
            EventTracker.instance.trackEvent("request_scene_start")
            // The offset travels as a string page token, while the size stays numeric.
            val map = mapOf(
                "size" to size, "pageToken" to offset.toString()
            )
            // A Map<String, Object> type lets one adapter serialize both the number and the string
            // value.
            val type =
                Types.newParameterizedType(MutableMap::class.java, String::class.java, Object::class.java)
            val jsonAdapter = MoshiHolder.getMoshi().adapter<Map<String, Any>>(type)
            val json = jsonAdapter.toJson(map)
            val body = RequestBodyFactory.create(json)

            val result =
                ApiRequest.request(RemoteApi::class.java) {
                    this@request.fetchSecondTheme(body)
                }
            if (result is ApiSuccess && result.data.isNotEmpty()) {
                reachedEnd.set(result.pageInfo.pageToken == "end")
                val data = result.data
                val list = data.filter { !SceneLoadHelper.isSceneFileReady(it.uid) }
                if (list.isNotEmpty()) {
                    SceneDownloader.download(data, object : DownloadCallback {
                        override fun onSuccess() {
                            // After the download, the list is built only if every scene in the
                            // page is ready; otherwise nothing is posted, but loading is still
                            // cleared.
                            if (data.all { SceneLoadHelper.isSceneFileReady(it.uid) }) {
                                buildSceneList(userId, offset, data)
                            }
                            loading.set(false)
                        }

                        override fun onFailure() {
                            loading.set(false)
                        }
                    })
                } else {
                    buildSceneList(userId, offset, data)
                    loading.set(false)
                }
            } else {
                EventTracker.instance.trackEvent("request_scene_empty")
                loading.set(false)
            }
        }

    }

    private fun buildSceneList(
        userId: String, offset: Int,
        pageData: List<ResponseSceneInfo>
    ) {

        Logger.debug("场景个数：${pageData.size}" + "  thread is " + Thread.currentThread().name)
        val list = mutableListOf<SceneInfo>()
        // Stops at the first scene whose level list is malformed; scenes with an index already added are skipped
        for ((index, response) in pageData.withIndex()) {
            // Each scene must carry exactly 10 levels.
            if (response.levelInfoList.size != 10) {
                EventTracker.instance.trackDataError("/second/theme", "levelInfoList size is not 10,uid is ${response.uid}")
                break
            }
            response.levelInfoList.apply {
                if (size > 1) {
                    // This sorts the response's own level list in place, ordered by level index.
                    sortWith(Comparator { o1, o2 -> compareValues(o1.index, o2.index) })
                }
            }
            // The page position becomes a global scene index, for example offset 20 and position 2
            // give 22.
            val sceneIndex = offset + index
            val sceneInfo = SceneLoadHelper.loadSceneInfo(userId, sceneIndex, response)
            if (sceneInfo == null) {
                EventTracker.instance.trackEvent("request_scene_fail")
            } else {
                sceneInfo.stageList.forEach { level ->
                    level.sceneIndex = sceneInfo.index
                    level.sceneTitle = sceneInfo.name
                    level.sceneDesc = sceneInfo.description
                    level.sceneIcon = sceneInfo.thumbnailFile
                }
                val none = list.none { added -> added.index == sceneInfo.index }
                if (none) {
                    list.add(sceneInfo)
                }
            }
        }

        // The final sort orders the list by scene index, whatever order loadSceneInfo returned the
        // scenes in.
        if (list.size > 1) {
            list.sortWith(Comparator { o1, o2 -> compareValues(o1.index, o2.index) })
        }
        // postValue can be called from any thread, which matters here because this runs on the IO
        // dispatcher or inside the download callback.
        sceneList.postValue(list)


    }


}
