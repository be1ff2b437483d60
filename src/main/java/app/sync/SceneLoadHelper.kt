/*
 * Loads and prepares downloaded scene resources stored under an app-private scenedir folder.
 * loadSceneInfo reads a scene's config.json and checks it against the server response. It then
 * measures each segment image to get the total scene size and attaches stage records and server
 * stage data. isSceneFileReady and isSceneDirValid check that a scene folder holds exactly two
 * non-empty entries. adaptScreen rewrites configs and images in place so they fit the screen
 * width; failures are recorded to Crashlytics and set the LOAD_SCENEN_ERROR flag, and in
 * loadSceneInfo they also delete the whole scene folder.
 */
package app.sync

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import com.ralrilor.game.pbn.modules.journey.bean.SceneSegmentInfo
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.http.ResponseSceneInfo
import java.io.File
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils

object SceneLoadHelper {
    private const val TAG = "SceneLoadHelper"
    /**
     * Root folder for all scenes; loadSceneInfo looks for each scene in a subfolder named by its
     * uid.
     */
    fun getSceneDir(): String {
        return PathUtils.getInternalAppFilesPath() + java.io.File.separator + "scenedir";
    }

    /**
     * Returns a filled SceneInfo, or null when the config is missing or empty, its stage count
     * disagrees with the server's level list, or any step throws; uid selects whose stage records
     * are loaded, and index is stored on the result and used in the record lookup.
     */
    fun loadSceneInfo(uid: String, index: Int, info: ResponseSceneInfo): SceneInfo? {
        try {
            val resDir = getSceneDir() + File.separator + info.uid
            val configFilePath = resDir + File.separator + "config.json"
            val configJsonStr = FileIOUtils.readFile2String(configFilePath)
            // A missing or empty config leads to recorded diagnostics and deletion of the whole
            // scenedir.
            if (!TextUtils.isEmpty(configJsonStr)) {
                val sceneInfo = Gson().fromJson(configJsonStr, SceneInfo::class.java)
                // fillStageInfo reads levelInfoList by stage position, so both lists must be the
                // same length; a mismatch is reported and the scene is rejected without deleting
                // any files.
                if (info.levelInfoList.size != sceneInfo.stageList.size) {
                    val errMsg =
                        "levelInfoList size not equals local," + info.levelInfoList.size + "_" + sceneInfo.stageList.size + " scene uid is " + info.uid
                    EventTracker.trackDataError("/second/theme", errMsg)
                    return null
                }
                val stageList = sceneInfo.stageList
                val segmentList = sceneInfo.segmentList
                // 图片宽度
                var width = 0
                // 图片高度
                var height = 0
                // Segment sizes must be filled in before they are summed below.
                fillSegmentInfo(resDir, segmentList)
                // Segments stack vertically: width comes from the first segment with a non-zero
                // width and height is the sum, so segments of 1080x2000 and 1080x1500 give a
                // 1080x3500 scene.
                for (seg in segmentList) {
                    if (width == 0) {
                        width = seg.width
                    }
                    height += seg.height
                }
                fillStageInfo(uid, index, info, stageList)

                sceneInfo.index = index
                sceneInfo.width = width
                sceneInfo.height = height
                sceneInfo.uid = info.uid
                sceneInfo.name = info.name
                sceneInfo.description = info.description
                sceneInfo.thumbnailFile = info.thumbnailFile
                sceneInfo.zipFile = info.zipFile
                return sceneInfo
            } else {
                // Marks the load failure in persistent storage; adaptScreen sets the same key when
                // it fails.
                KeyValueStore.putBoolean("LOAD_SCENEN_ERROR", true)
                val reportInstance = FirebaseCrashlytics.getInstance()
                var assestSize = 0
                try {
                    // Counts the bundled scene assets for the report, with -1 meaning the listing
                    // itself failed.
                    val assetNames = Utils.getApp().assets.list("scene")
                    if (assetNames != null) {
                        assestSize = assetNames.size
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    assestSize = -1
                }
                CrashReportUtils.setCustomKeys(reportInstance) {
                    putBoolean("resdirExist", FileUtils.isFileExists(resDir));
                    putBoolean("configPathExist", FileUtils.isFileExists(configFilePath));
                    putInt("assestSize", assestSize);
                }
                val crash = RuntimeException("configJsonStr is empty,resdir is $resDir configFilePath is $configFilePath");
                FirebaseCrashlytics.getInstance().recordException(crash)
                // Deletes every scene folder, not just the one that failed to load.
                FileUtils.delete(getSceneDir())
            }
        } catch (e: Exception) {
            // Any exception, such as a JSON parse error, also wipes every scene folder before the
            // error is recorded.
            FileUtils.delete(getSceneDir())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    private fun fillStageInfo(
        uid: String?,
        index: Int,
        info: ResponseSceneInfo,
        stageList: MutableList<SceneStageInfo>
    ) {
        // Stage i takes levelInfoList[i], which relies on the size check in loadSceneInfo; a null
        // uid falls back to UserSession.uid.
        val size = stageList.size
        for (stageIndex in 0..<size) {
            val stage = stageList[stageIndex]
            // Each stage gets a fresh empty RectF, replacing any value read from the JSON.
            stage.rect = RectF()
            stage.stageRecord = StageRecordRepository.findRecord(uid ?: UserSession.uid, index, stageIndex)
            stage.responseStageInfo = info.levelInfoList[stageIndex]
        }
    }

    /**
     * Each segment's image path is resDir plus its imgName; ImageUtils.getSize returns width first
     * and height second.
     */
    private fun fillSegmentInfo(resDir: String, segmentList: MutableList<SceneSegmentInfo>) {
        for (segmentInfo in segmentList) {
            val imgFilePath = resDir + File.separator + segmentInfo.imgName
            val imgSize = ImageUtils.getSize(imgFilePath)
            segmentInfo.width = imgSize[0]
            segmentInfo.height = imgSize[1]
            segmentInfo.imgPath = imgFilePath
            segmentInfo.rect = RectF()
        }
    }

    /**
     * 判断file是否已经准备好
     */
    fun isSceneFileReady(fileName: String): Boolean {
        // Returns false when scenedir itself is missing; otherwise the named entry under it must
        // pass isSceneDirValid.
        val sceneDir = getSceneDir()
        if (!FileUtils.isFileExists(sceneDir)) {
            return false
        } else {
            val sceneFilePath = sceneDir + File.separatorChar + fileName
            return isSceneDirValid(sceneFilePath)
        }
    }

    /**
     * A scene folder is valid only when it exists and lists exactly two entries, each of which
     * exists and has a length greater than zero; a missing path or any other count returns false.
     */
    fun isSceneDirValid(sceneRootDirPath: String): Boolean {
        if (FileUtils.isFileExists(sceneRootDirPath)) {
            val files = FileUtils.listFilesInDir(sceneRootDirPath)
            if (files.isEmpty() || files.size != 2) {
                return false
            }
            var isValid = true
            for (file: File in files) {
                //有一个为false,直接返回false
                isValid = isValid && FileUtils.isFileExists(file) && FileUtils.getLength(file) > 0
                if (!isValid) {
                    return false
                }
            }
            return isValid
        }
        return false
    }

    /**
     * Does nothing for an empty list; each file is handled in its own try, so a failure is
     * reported and the loop moves on to the next file.
     */
    fun adaptScreen(sceneDirFiles: MutableList<File>, pool: SceneBitmapManager) {
        if (!sceneDirFiles.isEmpty()) {
            // Used only for the sceneSize key in the crash report.
            val sceneFiles = listSceneFiles(getSceneDir());
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()
            for (file in sceneDirFiles) {
                try {
                    // Any file whose name contains config.json is treated as a scene config, and
                    // every other file is treated as an image.
                    if (file.name.contains("config.json")) {
                        val configJsonStr = FileIOUtils.readFile2String(file)
                        val gson = Gson()
                        val sceneInfo = gson.fromJson(configJsonStr, SceneInfo::class.java)
                        // Only width is checked: stage positions are scaled by screenWidth divided
                        // by the scene width, so a 1440-wide scene on a 1080 screen moves
                        // x=720,y=400 to 540,300, and the config file is overwritten.
                        if (sceneInfo.width > screenWidth) {
                            // 仅仅调整宽度
                            val stageList = sceneInfo.stageList
                            stageList.forEach { stage ->
                                with(stage) {
                                    //计算缩放比例
                                    val widthScale = screenWidth.toFloat() / sceneInfo.width
                                    position.x = (position.x * widthScale).toInt()
                                    position.y = (position.y * widthScale).toInt()
                                }
                            }
                            FileIOUtils.writeFileFromString(file, gson.toJson(sceneInfo))
                        }
                    } else {
                        // inSampleSize doubles while halving both sides once more still leaves
                        // them at or above the screen size: 4320x7680 on a 1080x1920 screen gives
                        // 2, then 4, then stops because 960 is below 1920.
                        val imgAttrs = ImageUtils.getSize(file)
                        var inSampleSize = 1
                        if (imgAttrs[1] > screenHeight || imgAttrs[0] > screenWidth) {
                            while (imgAttrs[1] / 2 / inSampleSize >= screenHeight && imgAttrs[0] / 2 / inSampleSize >= screenWidth) {
                                inSampleSize *= 2
                            }
                        }
                        // Only images wider than the screen are rewritten: decoded as RGB_565 with
                        // the sample size, scaled to screen width with the aspect ratio kept, and
                        // saved as JPEG over the same path, so 2160x3840 on a 1080 screen becomes
                        // 1080x1920.
                        if (imgAttrs[0] > 0 && imgAttrs[0] > screenWidth) {
                            val opt = BitmapFactory.Options()
                            opt.inPreferredConfig = Bitmap.Config.RGB_565
                            opt.inMutable = true
                            opt.inSampleSize = inSampleSize
                            val targetImg = ImageUtils.scale(
                                pool.decodeBitmap(file.absolutePath, opt, false),
                                screenWidth,
                                imgAttrs[1] * screenWidth / imgAttrs[0],
                                false
                            )
                            ImageUtils.save(
                                targetImg,
                                file.absolutePath,
                                Bitmap.CompressFormat.JPEG,
                                true
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Failures are logged, reported with file and folder details, and flagged
                    // under LOAD_SCENEN_ERROR.
                    Log.e(TAG, "adaptScreen exception " + Log.getStackTraceString(e))
                    val appFilePath = PathUtils.getInternalAppFilesPath()
                    val reportInstance = FirebaseCrashlytics.getInstance()
                    var assestSize = 0
                    try {
                        val assetNames = Utils.getApp().assets.list("scene")
                        if (assetNames != null) {
                            assestSize = assetNames.size
                        }
                    } catch (e2: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e2)
                        assestSize = -1
                    }
                    CrashReportUtils.setCustomKeys(reportInstance) {
                        putBoolean("fileExist", FileUtils.isFileExists(file));
                        putString("filePath", file.absolutePath);
                        putInt("assestSize", assestSize);
                        putString("appFilePath", appFilePath);
                        putInt("sceneSize", sceneFiles.size);
                    }
                    FirebaseCrashlytics.getInstance().recordException(e);
                    KeyValueStore.putBoolean("LOAD_SCENEN_ERROR", true)
                }
            }
        }
    }

    /**
     * Flattens one level: direct files are kept, and the entries of each direct subfolder are
     * added without looking deeper.
     */
    fun listSceneFiles(dirPath: String): MutableList<File> {
        var files = mutableListOf<File>()
        val sceneDir = FileUtils.listFilesInDir(dirPath);
        sceneDir.forEach {
            if (FileUtils.isDir(it)) {
                files.addAll(FileUtils.listFilesInDir(it))
            } else {
                files.add(it)
            }
        }
        return files
    }
}
