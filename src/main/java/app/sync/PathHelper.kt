package app.sync

import com.ralrilor.game.pbn.base.MyApplication
import java.io.File

/**
 * Where the colouring screen keeps its files: the unpacked drawing packages, progress thumbnails
 * and finished pictures under [cacheDir], decoded working copies under [dataDir].
 */
object PathHelper {

    /** <app files>/coloring: one folder per drawing package and per picture. */
    @JvmStatic
    fun cacheDir(): String = File(MyApplication.getAppContext().filesDir, "coloring").absolutePath

    /** <app files>/data: the decoded copies ("log" folder) live here. */
    @JvmStatic
    fun dataDir(): String = File(MyApplication.getAppContext().filesDir, "data").absolutePath

    /** Where the drawing packages unpack: [cacheDir]. */
    @JvmStatic
    fun rootPath(): String = cacheDir()

    /** The base of the working files: [dataDir]. */
    @JvmStatic
    fun getBaseDir(): String = dataDir()

    /** The path of dir, or "" when there is none. */
    @JvmStatic
    fun getAbsolutePath(dir: File?): String = dir?.absolutePath ?: ""

    /** The app's cache folder, where Glide keeps its disk cache. */
    @JvmStatic
    fun getCacheRoot(): String = MyApplication.getAppContext().cacheDir.absolutePath

    /** The base of the app's own folders (log, share, feedback): [dataDir]. */
    @JvmStatic
    fun getAppRoot(): String = dataDir()

    /** Where the pictures' progress (sketches) lives, one folder per picture: [cacheDir]. */
    @JvmStatic
    fun getSketchRootPath(): String = cacheDir()
}
