/*
 * Copies the bundled "videogift" assets into a directory under the base dir and resolves a label
 * to an mp4 file there. findVideoGift runs the copy check on every lookup and returns an empty
 * pair if the check fails or the file is absent.
 */
package app.sync

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils
import app.sync.PathHelper as AppPathUtils
import com.ralrilor.game.pbn.db.KeyValueStore
import java.io.File

object VideoGiftAssets {
    fun getVideoGiftDir(): String {
        return AppPathUtils.getBaseDir() + File.separator + "videogift"
    }

    /**
     * Copies the bundled video gift assets unless the stored version and the file count show they are already there.
     */
    fun copyAssetsIfNeeded(): Boolean {
        val storage = KeyValueStore
        val fileVersion = storage.getInt("asset_effect_file_version", 0)
        val videoGiftDir = getVideoGiftDir()
        FileUtils.createOrExistsDir(videoGiftDir)
        val fileList: List<File> = FileUtils.listFilesInDir(videoGiftDir)
        // A null asset listing returns false before the stored version is read.
        val assetsFiles: Array<String> = Utils.getApp().getAssets().list("videogift")
            ?: return false
        // The copy is skipped only when version 1 is stored and the file counts match; for
        // example, 3 assets and 2 files trigger a full copy.
        if (1 == fileVersion
            && fileList.isNotEmpty()
            && fileList.size == assetsFiles.size
        ) {
            return true
        }
        // The version is written before copying, so after a partial copy only the file-count check
        // makes the next call copy again.
        storage.putInt("asset_effect_file_version", 1)
        Logger.tag("video_gift").e("当前可能存在没有 copy 的文件，进行 copy")
        val copyResult: Boolean = ResourceUtils.copyFileFromAssets("videogift", videoGiftDir)
        Logger.tag("video_gift").e("copy 完成 $videoGiftDir")
        return copyResult
    }

    fun findVideoGift(labelName: String): Pair<String, String> {
        val fileName = "$labelName.mp4"
        val copied: Boolean = copyAssetsIfNeeded()
        if (!copied) {
            return Pair("", "")
        }
        val videoGiftDir = getVideoGiftDir()
        val file = File(videoGiftDir, fileName)
        if (!FileUtils.isFileExists(file)) {
            return Pair("","")
        }
        return Pair(videoGiftDir, fileName)
    }
}
