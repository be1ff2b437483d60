/*
 * Mutable record of one coloring's video download: source URL, file names and path, a finish flag
 * and an optional Downloader listener.
 */
package com.ralrilor.game.pbn.modules.fillcolor.data

import app.sync.Downloader

data class DrawingVideoInfo(
    var coloringId: String = "",
    var downloadUrl: String = "",
    var fileName: String = "",
    var fileMd5Name: String = "",
    var filePath: String = "",
    var isVideoFinish: Boolean = false,
    var downloadListener: Downloader.DownloadListener? = null
) {
}
