/*
 * Backs a storage-cleanup screen with two groups: a cache group (the Glide disk cache plus log,
 * share and feedback folders) and a sketch group (32-character-named folders under the sketch root
 * plus the dynamic wallpaper folder). Load methods sum sizes on the IO dispatcher and post
 * formatted text and a has-data flag. Clear methods set status 1 with setValue, so they must be
 * called on the main thread, and then post a result code from the IO dispatcher.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import app.sync.PathHelper as AppPathUtils
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CacheClearViewModel : ViewModel() {

    // 需要清理的缓存目录
    val cacheDirs: List<String> by lazy {
        listOf(
            AppPathUtils.getCacheRoot() + File.separator + "image_manager_disk_cache",
            AppPathUtils.getAppRoot() + File.separator + "log",
            AppPathUtils.getAppRoot() + File.separator + "share",
            AppPathUtils.getAppRoot() + File.separator + "feedback"
        )
    }

    val sketchRootPath: String = AppPathUtils.getSketchRootPath()

    // 缓存大小
    val cacheSizeText: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    // 草稿大小
    val sketchSizeText: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    // 清理状态 1: 清理中  2、4: 清理缓存的结果  3、5: 清理草稿的结果
    val clearStatus: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    // 缓存是否有数据
    val cacheHasData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    // 草稿是否有数据
    val sketchHasData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }


    /**
     * Picks the largest unit that keeps the value below 1024 and rounds to a whole number: 1536
     * becomes 1.5 KB, printed as "2 KB"; 1023 stays "1023 B"; 1048575 rounds up to "1024 KB"; a
     * negative size reads "0 B".
     */
    fun formatSize(size: Long): String {
        return when {
            size < 0 -> "0 B"
            size < 1024 -> "%.0f B".format(size.toDouble())
            size < 1024 * 1024 -> "%.0f KB".format(size.toDouble() / 1024)
            size < 1024 * 1024 * 1024 -> "%.0f MB".format(size.toDouble() / (1024 * 1024))
            else -> "%.0f GB".format(size.toDouble() / (1024 * 1024 * 1024))
        }
    }

    fun clearCache() {
        clearStatus.value = 1
        viewModelScope.launch(Dispatchers.IO) {
            Glide.get(Utils.getApp()).clearDiskCache()

            // These directories are emptied. Status 4 means at least one could not be emptied, and
            // 2 means all were.
            val logDirExist = !FileUtils.deleteAllInDir(cacheDirs[1])
            val shareDirExist = !FileUtils.deleteAllInDir(cacheDirs[2])
            val feedbackDirExist = !FileUtils.deleteAllInDir(cacheDirs[3])
            // All three deletions have already run by this point, so one failure does not skip the
            // others; a true flag means that folder's deletion reported failure.
            if (logDirExist || shareDirExist || feedbackDirExist) {
                clearStatus.postValue(4)
            } else {
                clearStatus.postValue(2)
            }
        }
    }

    fun clearSketch() {
        clearStatus.value = 1
        viewModelScope.launch(Dispatchers.IO) {
            val sketchDirExist = FileUtils.deleteFilesInDirWithFilter(sketchRootPath) { child -> isSketchDir(child) }
            // Runs even if the sketch deletion failed, because both results are taken before the
            // check.
            val dynamicWallpaperDirExist = FileUtils.deleteAllInDir(ColoringFiles.dynamicWallpaperDir)
            // Status 3 needs both the sketch directories and the wallpaper files to be deleted; in
            // every other case the status is 5.
            if (sketchDirExist && dynamicWallpaperDirExist) {
                clearStatus.postValue(3)
            } else {
                clearStatus.postValue(5)
            }
        }
    }

    // 统计缓存大小
    fun loadCacheSize() {
        viewModelScope.launch(Dispatchers.IO) {
            var totalSize = 0L
            cacheDirs.forEach {
                totalSize += FileUtils.getLength(it)
            }
            cacheSizeText.postValue(formatSize(totalSize))
            cacheHasData.postValue(totalSize > 0)
        }
    }

    /**
     * Uses the same isSketchDir filter as clearSketch; the wallpaper folder is listed
     * non-recursively, so only its direct children are summed.
     */
    fun loadSketchSize() {
        viewModelScope.launch(Dispatchers.IO) {
            var totalSize = 0L
            val files = FileUtils.listFilesInDirWithFilter(sketchRootPath) { child -> isSketchDir(child) }.asSequence()
            files.forEach {
                totalSize += FileUtils.getLength(it)
            }

            val dynamicWallpaperPath = ColoringFiles.dynamicWallpaperDir
            val dynamicWallpaperFiles = FileUtils.listFilesInDir(dynamicWallpaperPath, false).asSequence()
            dynamicWallpaperFiles.forEach {
                totalSize += FileUtils.getLength(it)
            }

            sketchSizeText.postValue(formatSize(totalSize))
            sketchHasData.postValue(totalSize > 0)
        }
    }


    /**
     * Counts only directories whose name is exactly 32 characters long; files and other
     * directories under the sketch root are neither sized nor deleted.
     */
    private fun isSketchDir(file: File): Boolean = FileUtils.isDir(file) && file.name.length == 32

}
