/*
 * Holds one feedback submission as mutable fields that start as empty strings, plus attached files
 * and a nested device snapshot. equals and hashCode compare every field by value, so two instances
 * with the same contents match.
 */
package com.ralrilor.game.pbn.modules.setting.entity

import androidx.annotation.Keep
import java.io.File

@Keep
class FeedBackInfo {
    var clientKey: String = ""
    var feedbackType: String = ""
    var feedbackContent: String = ""
    var clientLocale: String = ""
    var uid:String = ""
    var contactType: String = ""
    var contact: String = ""
    var sign: String = ""
    var versionName: String = ""
    var versionCode: String = ""
    /**
     * Attachments default to an empty array, so a report without files needs no null check.
     */
    var file:Array<File> = emptyArray()
    var deviceInfo: FeedbackDeviceInfo = FeedbackDeviceInfo()

    /**
     * Compares field by field and returns false at the first difference. deviceInfo is a data
     * class, so its generated equals covers all seven of its properties.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedBackInfo) return false
        if (clientKey != other.clientKey) return false
        if (feedbackType != other.feedbackType) return false
        if (feedbackContent != other.feedbackContent) return false
        if (clientLocale != other.clientLocale) return false
        if (uid != other.uid) return false
        if (contactType != other.contactType) return false
        if (contact != other.contact) return false
        if (sign != other.sign) return false
        if (versionName != other.versionName) return false
        if (versionCode != other.versionCode) return false
        // Arrays compared with != use reference equality, so contentEquals is needed to treat
        // arrays holding the same File objects in the same order as equal.
        if (!file.contentEquals(other.file)) return false
        if (deviceInfo != other.deviceInfo) return false

        return true
    }

    /**
     * Folds the same fields as equals with the usual multiply-by-31 step, so equal instances get
     * equal hashes. Changing any field after the instance is put in a hash set or map changes its
     * hash.
     */
    override fun hashCode(): Int {
        var result = clientKey.hashCode()
        result = 31 * result + feedbackType.hashCode()
        result = 31 * result + feedbackContent.hashCode()
        result = 31 * result + clientLocale.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + contactType.hashCode()
        result = 31 * result + contact.hashCode()
        result = 31 * result + sign.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + versionCode.hashCode()
        result = 31 * result + file.contentHashCode()
        result = 31 * result + deviceInfo.hashCode()
        return result
    }


}
