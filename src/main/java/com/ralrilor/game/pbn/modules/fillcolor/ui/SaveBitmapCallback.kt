/*
 * Handles the outcome of a bitmap save. Both paths recycle the bitmap unless it is already
 * recycled, then log save_pic with 1 for success or 0 for failure.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.graphics.Bitmap
import app.sync.SaveCallback

class SaveBitmapCallback(
    private val bitmap: Bitmap,
    private val fragment: FillColorFinishedFragment
) : SaveCallback {
    override fun onSuccess() {
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        fragment.callLogEvent("save_pic", 1)
    }

    override fun onFailure() {
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        fragment.callLogEvent("save_pic", 0)
    }

}
