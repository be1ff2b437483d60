/*
 * Downloads a URL into a local file on an AsyncTask background thread and reports only success.
 * doInBackground copies the whole stream and returns true, or returns false on any exception.
 * onPostExecute hands that result to notifyResult, which calls onFileReady with the destination
 * file only when it is true, so failures reach no callback.
 */
package app.sync

import android.os.AsyncTask

import androidx.annotation.VisibleForTesting

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class FileDownloadTask(
    private val uriStr: String,
    private val destFile: File,
    private val onSuccess: FileReadyCallback
) : AsyncTask<String, Void, Boolean>() {

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun doInBackground(vararg args: String): Boolean {
        return try {
            val downloadUrl = URL(uriStr)
            val connection = downloadUrl.openConnection()
            val inputStream = DataInputStream(connection.getInputStream())
            // If the output file cannot be opened, the already open input stream is closed before
            // rethrowing; the outer catch then turns the error into false.
            val outputStream = try { DataOutputStream(FileOutputStream(destFile)) } catch (e: Exception) { inputStream.close(); throw e }
            try {
                inputStream.copyTo(outputStream)
                outputStream.flush()
            } finally {
                inputStream.close()
                outputStream.close()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun notifyResult(b: Boolean) {
        if (b)
            onSuccess.onFileReady(destFile)
    }

    override fun onPostExecute(b: Boolean) {
        notifyResult(b)
    }

    interface FileReadyCallback {
        fun onFileReady(file: File)
    }
}
