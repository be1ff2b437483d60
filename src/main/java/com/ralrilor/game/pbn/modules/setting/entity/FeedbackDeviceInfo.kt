/*
 * Device snapshot carried inside FeedBackInfo; as a data class, its equals and hashCode cover all
 * seven properties.
 */
package com.ralrilor.game.pbn.modules.setting.entity

import androidx.annotation.Keep

@Keep
data class FeedbackDeviceInfo(
    var isRoot: Boolean = false,
    var sdkVersionName: String = "",
    var sdkVersionCode: String = "",
    var manufacturer: String = "",
    var model: String = "",
    var abi: String = "",
    var isEmulator: Boolean = false
)
