/*
 * Reports whether the rate dialog has both its review info and its manager set. It logs each null
 * check first, so callers know both are present before using it.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import com.ralrilor.game.pbn.modules.setting.dialog.GoogleRateDialog
import app.sync.Logger

class RateDialogReadyCheck(
    private val dialog: GoogleRateDialog,
) : () -> Boolean {
    override fun invoke(): Boolean {
        Logger.tag("谷歌评价").debug("rateDialog.reviewInfo != null ${dialog.reviewInfo != null}")
        Logger.tag("谷歌评价").debug("rateDialog.manager != null ${dialog.manager != null}")

        return dialog.reviewInfo != null && dialog.manager != null
    }
}
