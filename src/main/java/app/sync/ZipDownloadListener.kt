/*
 * Download callbacks for a drawing's zip that drive the view model's progress and loading state.
 * Progress and failures are passed to the view model. On success, the unpacked resources are
 * checked before config parsing starts with reloadOnSuccess.
 */
package app.sync

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo

class ZipDownloadListener(
    private val viewModel: FillColorViewModel,
    private val hasOffset: Boolean,
    private val reloadOnSuccess: Boolean,
    private val zipName: String
) : DownloadDrawingZip.Listener {
    override fun onStart() {
        Logger.log("开始下载资源")
    }

    override fun onProgress(i: Int) {
        viewModel.downloadInfo.state = DownloadInfo.STATE_UPDATE_PROGRESS
        // With an offset, progress 0–100 maps into 20–80 (i=50 gives 50); without one, it maps
        // into 0–80 (i=50 gives 40).
        if (hasOffset) {
            viewModel.updateProgress(20f + 0.6f * i, 50)
        } else {
            viewModel.updateProgress(0.8f * i, 50)
        }
        Logger.log("onProgress:$i")
    }

    override fun onError(code: Int, e: Exception) {
        viewModel.reportDownloadFailure(code, ResLoadException(code, "download zip $zipName fail,msg is ${e?.localizedMessage}"))
        // Code 115 is reported to the view model but not to Crashlytics.
        if (e != null && code != 115) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onSuccess() {
        Logger.log("下载成功了")
        val hasResources = ColoringFiles.hasResourceFiles(viewModel.resDirPath)
        if (hasResources) {
            viewModel.parseConfigData(reloadOnSuccess)
        } else {
            viewModel.reportDownloadFailure(104, ResLoadException(104, "zip file missing"))
        }
    }
}
