/*
 * Mutable JSON model of an update check; booleans start false, versionCode 0 and strings empty
 * when keys are absent.
 */
package com.ralrilor.game.pbn.modules.home.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseCheckUpdate {
	var forceUpdate: Boolean = false

	var updateAvailable: Boolean = false

	var md5: String = ""

	var silentUpdate: Boolean = false

	var updateContent: String = ""

	var downloadUrl: String = ""

	var versionCode: Int = 0

	var versionName: String = ""
}
