/*
 * Decides whether to add the rate dialog. It reads a stored boolean flag, treating a missing store
 * or entry as false, and gets the app's first install time from the package manager. It calls
 * addGoogleRateDialog only when the flag is not true and the current time falls on a different day
 * than the install.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.content.Context

import com.ralrilor.game.pbn.db.KVBooleanDao
import com.ralrilor.game.pbn.db.KVBooleanDao_ as KVBooleanProperties

import app.sync.BoxStoreHolder
import common.CommonUtils
import common.QueryHelper

internal fun FillColorViewModel.showRatingDialogCheck(context: Context) {
    // has_show_rating_dialog
    val has = BoxStoreHolder.boxStore?.boxFor(KVBooleanDao::class.java)
        ?.let { QueryHelper.findEqual(it.query(), KVBooleanProperties.key, "has_show_rating_dialog", 1) }
        .orEmpty().firstOrNull()?.value == true
    val firstInstallTime = try {
        val pInfo = context.packageManager.getPackageInfo("com.ralrilor.game.pbn", 0)
        pInfo.firstInstallTime
    } catch (e: Exception) {
        // A failed package lookup yields 0, so the day comparison runs against epoch time instead
        // of aborting the check.
        0L
    }
    // Not shown yet and not on the day of installation
    if (!has && !CommonUtils.isSameDay(firstInstallTime, System.currentTimeMillis())) {
        addGoogleRateDialog(context)
    }
}
