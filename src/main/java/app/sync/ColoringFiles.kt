/*
 * Builds file paths for a coloring item's stored data under the shared root from PathHelper, and
 * checks that its resource files are present. Paths come from the entity's coloringId, the current
 * UserSession uid, or the base name of the entity's zip URL.
 */
package app.sync

import android.text.TextUtils
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import java.io.File
import app.sync.PathHelper as AppPathUtils
import com.blankj.utilcode.util.FileUtils

object ColoringFiles {
    fun hasResourceFiles(resDirPath: String): Boolean {
        val f_b = File(resDirPath, "b")
        val f_c = File(resDirPath, "c")
        val f_d = File(resDirPath, "d")
        // True only when all three of b, c and d exist and each has a non-zero length, so an empty
        // file counts as missing.
        return FileUtils.isFileExists(f_b) && FileUtils.isFileExists(f_c) && FileUtils.isFileExists(f_d) && f_b.length() > 0 && f_c.length() > 0 && f_d.length() > 0
    }
    /**
     * 动态壁纸路径
     */
    val dynamicWallpaperDir: String
        get() = AppPathUtils.rootPath() + File.separator + "dynamicWallpaper"

    fun getFinishedImageFile(coloringEntity: ColoringEntity): File {
        val fileName = "finish_colored.jpg"
        // Sits directly under root/coloringId, one level above the per-uid folder that holds the
        // thumbnail.
        return File(AppPathUtils.rootPath() + File.separator + coloringEntity.coloringId, fileName)
    }

    @JvmStatic
    fun getColoringDirectory(coloringEntity: ColoringEntity): String {
        // Per-user folder is root/coloringId/uid, so each uid gets its own thumbnail for the same
        // coloring.
        return AppPathUtils.rootPath() + File.separator + coloringEntity.coloringId + File.separator + UserSession.uid
    }

    fun getThumbnailFile(coloringEntity: ColoringEntity): File {
        val parent = getColoringDirectory(coloringEntity)
        val name = "thumb.jpg"
        return File(parent, name)
    }

    fun getColoringRootPath(coloringEntity: ColoringEntity): String {
        var fileName = coloringEntity.coloringId
        val urlPar = getFileNameFromUrl(coloringEntity)
        // The zip's base name wins over coloringId whenever it is non-empty; for example, a
        // zipFile ending in /abc.zip gives root/abc.
        if (!TextUtils.isEmpty(urlPar)) {
            fileName = urlPar
        }
        return AppPathUtils.rootPath() + File.separator + fileName
    }

    fun getRootDir(): String {
        return AppPathUtils.rootPath()
    }

    fun getFileNameFromUrl(coloringEntity: ColoringEntity): String {
        val url = coloringEntity.zipFile
        return if (!TextUtils.isEmpty(url)) {
            try {
                // Takes the zip's file name up to its first ".": "http://host/x/y/z.zip" gives "z".
                // With no "/", the name is taken from the start of the URL.
                val get =
                    url.substring(url.lastIndexOf("/") + 1).split(".")
                // A name without a dot comes back whole, and any exception yields an empty string,
                // as an empty zipFile does.
                get[0]
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
    }
}
