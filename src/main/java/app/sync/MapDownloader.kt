/*
 * Ensures two map text files exist in the map cache directory, each named by its MD5 and checked
 * against it, and downloads whichever one is missing or does not match. downloadMaps handles the
 * first file before the second, and it checks the second only after the first is ready. Any
 * failure ends the chain with onFailure. Each download goes through startDownloadTask, which
 * writes to a temporary file through a DownloadTask and passes the finish event to
 * handleDownloadResult. That method checks the MD5, copies the file to its final name and reports
 * the outcome. The downloading, cancelled and finished flags are shared across these steps, so
 * only one task runs at a time.
 */
package app.sync

import com.ralrilor.app.common.download.DownloadTask
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 地图下载器
 */
class MapDownloader {

    private var downloadTask: DownloadTask? = null // 当前下载任务
    /**
     * Set while a task runs. startDownloadTask refuses to start another task until
     * handleDownloadResult clears this flag, which it does on every exit path.
     */
    private val downloading = AtomicBoolean(false)
    /**
     * While set, progress, success and failure notifications are suppressed. Each new task clears
     * it.
     */
    private val cancelled = AtomicBoolean(false)
    /**
     * Becomes true only after onSuccess has been reported. While it is true, any later result only
     * clears downloading.
     */
    private var finished = false
    private val cacheDir = MatchMapCache.instance.getMapDir()

    /**
     * 检查并下载两个地图 txt 文件，本地已存在且 md5 一致的文件不再下载
     */
    fun downloadMaps(
        mapFirstUrl: String,
        mapFirstMD5: String,
        mapSecondUrl: String,
        mapSecondMD5: String,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        // 第一个地图文件本地没有就先下载它，成功后再检查第二个
        if (!isMapFileReady(mapFirstMD5)) {
            // Nested so that the second file is checked only after the first has been downloaded
            // and verified.
            downloadFile(
                mapFirstUrl,
                mapFirstMD5,
                successCallback = {
                    if (!isMapFileReady(mapSecondMD5)) {
                        downloadFile(mapSecondUrl, mapSecondMD5, {
                            onSuccess?.invoke()
                        }, {
                            onFailure?.invoke()
                        })
                    } else {
                        onSuccess?.invoke()
                    }
                },
                failureCallback = { onFailure?.invoke() }
            )
        } else {
            if (!isMapFileReady(mapSecondMD5)) {
                downloadFile(mapSecondUrl, mapSecondMD5, {
                    onSuccess?.invoke()
                }, {
                    onFailure?.invoke()
                })
            } else {
                // When both files are already valid, onSuccess runs synchronously before
                // downloadMaps returns, and nothing is downloaded.
                onSuccess?.invoke()
            }
        }
    }

    /**
     * Ready means that <cacheDir>/<md5>.txt exists and that its computed MD5 equals the expected
     * value according to StringUtils.isEqual.
     */
    private fun isMapFileReady(md5: String): Boolean {
         var file = cacheDir + File.separator + md5 + ".txt"
         return FileUtils.isFileExists(file) && StringUtils.isEqual(md5, FileUtils.getFileMD5(file), true)
    }

    /**
     * Adapts the two optional callbacks to a DownloadListener. Start and progress events are
     * ignored here.
     */
    private fun downloadFile(url: String, md5: String, successCallback: (() -> Unit)?, failureCallback: (() -> Unit)?) {
        startDownloadTask(url, md5, object : Downloader.DownloadListener {
            override fun onStart() {

            }

            override fun onSuccess() {
                successCallback?.invoke()
            }

            override fun onProgressChanged(progress: Int) {
            }

            override fun onFailure(code: Int, e: Exception?) {
                failureCallback?.invoke()
            }
        })
    }

    private fun startDownloadTask(url: String, md5: String, listener: Downloader.DownloadListener) {
        // If a download is already running, this returns without calling the listener, so neither
        // of the caller's callbacks fires.
        if (downloading.get()) {
            return
        }

        // Resets the flags before the task exists, so finished or cancelled values left over from
        // the previous task cannot affect this one.
        finished = false
        cancelled.set(false)
        downloading.set(true)

        listener.onStart()
        FileUtils.createDir(cacheDir)
        // The task writes to <md5>_temp.txt. Only after verification is the content copied to
        // <md5>.txt, the name that isMapFileReady checks.
        var filePath = cacheDir + File.separatorChar + md5 + "." + "txt"
        var tempPath = cacheDir + File.separatorChar + md5 + "_temp." + "txt"

        FileUtils.resetFile(tempPath)

        // Uses ten connections, no pre-allocation, a 2048 flush buffer and a 16384 (8 × 2048) read
        // buffer.
        downloadTask = DownloadTask.Builder(url, File(tempPath))
            .setReadTimeout(300)
            .setPreAllocateLength(false)
            .setConnectionCount(10)
            .setFlushBufferSize(2048)
            .setReadBufferSize(8 * 2048)
            .build()
        downloadTask?.enqueue(object : DownloadStatusListener {
            // Holds the total length reported in onConnected, and stays 0 until then.
            private var progress = 0f

            override fun onConnected(task: DownloadTask, breakpointInfo: BreakpointInfo, requestCanResume: Boolean, manager: ListenerModel.SpeedModelListener) {
                progress = breakpointInfo.getTotalLength().toFloat()

            }

            override fun onHeadersReceived(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaders: Map<String, List<String>>) {
            }

            override fun onStart(task: DownloadTask) {
            }

            override fun onBlockProgress(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, speedCalculator: SpeedCalculator) {
            }

            override fun onBlockEnd(task: DownloadTask, blockIndex: Int, blockInfo: BlockInfo?, speedCalculator: SpeedCalculator) {
            }

            // Scales against the total: 512 of 2048 gives 25. With no total yet, it reports 0.
            override fun onProgress(task: DownloadTask, percentage: Long, speedCalculator: SpeedCalculator) {
                // 实时更新进度
                var progressLoad = if (progress > 0) {
                    (percentage.toFloat() / progress * 100).toInt()
                } else {
                    0
                }
                if (!cancelled.get()) {
                    listener.onProgressChanged(progressLoad)
                }
            }

            override fun onHeaders(task: DownloadTask, blockIndex: Int,
                responseHeaders: Map<String, List<String>>) {
            }

            override fun onFinished(task: DownloadTask, cause: EndCause, realCause: Exception?, speedCalculator: SpeedCalculator) {
                // Arguments are passed by position, so the filePath parameter of
                // handleDownloadResult receives the temp path and its tempFilePath parameter
                // receives the final path.
                handleDownloadResult(progress, tempPath, filePath, md5, listener, cause, task, realCause)
            }
        })
    }

    private fun handleDownloadResult(progress: Float, filePath: String, tempFilePath: String, md5: String, listener: Downloader.DownloadListener, cause: EndCause, task: DownloadTask, realCause: Exception?) {
        if (this.finished) {
            downloading.set(false)
            return
        }

        when (cause) {
            EndCause.COMPLETED -> {
                try {
                    // Waits 150 ms on the calling thread before hashing. An interruption is
                    // printed and hashing then continues.
                    Thread.sleep(150)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                //已经下载完毕，计算已下载文件的 md5 值
                val calculatedMd5 = FileUtils.getFileMD5(filePath)
                // A cancel during the wait or the hash drops the result without notifying anyone
                // and leaves the temp file in place.
                if (cancelled.get()) {
                    downloading.set(false)
                    return
                }

                // 校验 md5 是否正确，正确就复制为正式文件
                if (!StringUtils.isEqual(md5, calculatedMd5, true)) {
                    downloading.set(false)
                    // Deletes the temp file that failed verification, then reports code 102.
                    FileUtils.deleteFile(filePath)
                    if (!cancelled.get()) {
                        listener.onFailure(102, RuntimeException("下载成功了：" + task.getUrl() + "  但是 md5 值校验失败：" + calculatedMd5 + "  filePath：" + filePath + "  isCancel：" + cancelled.get() + "  fileLength:" + FileUtils.getFileLength(filePath)))
                    }
                    return
                }
                val toFile = tempFilePath
                // Copies the temp file to the final <md5>.txt name. The temp file is deleted only
                // if the copy succeeded; otherwise code 115 is reported.
                val result = FileUtils.copyFile(filePath, toFile)
                downloading.set(false)
                if (result) {
                    FileUtils.deleteFile(filePath)
                    if (!cancelled.get()) {
                        listener.onProgressChanged(100)
                    }
                    if (!cancelled.get()) {
                        // Set before onSuccess, so any further result for this task is ignored.
                        finished = true
                        listener.onSuccess()
                    }
                } else {
                    if (!cancelled.get()) {
                        listener.onFailure(115, Exception("download task fail,copy file fail"))
                    }
                }
                return
            }
            else -> {
                var msg: String = realCause?.localizedMessage ?: ""

                // 文件总长度达到阈值时额外记录存储信息
                if (progress >= MapParser.getSizeThreshold()) {
                    // Reached only when the total length is at or above the threshold. Such
                    // failures log storage info and use code 115, while smaller ones use code 101.
                    CrashlyticsInfoReporter.logStorageInfo()
                    if (!cancelled.get()) {
                        listener.onFailure(115, Exception("download task fail,endCause is $cause  msg is $msg"))
                    }
                } else {
                    if (!cancelled.get()) {
                        listener.onFailure(101, Exception("download task fail,endCause is $cause  msg is $msg"))
                    }
                }
            }
        }

        // Clears the guard for the non-COMPLETED path. The COMPLETED branch clears it itself
        // before returning.
        downloading.set(false)
    }
}
