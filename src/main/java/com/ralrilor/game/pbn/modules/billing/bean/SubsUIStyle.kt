/*
 * Limits annotated String values to three style names at lint time; SOURCE retention leaves them
 * plain strings at runtime.
 */
package com.ralrilor.game.pbn.modules.billing.bean

import androidx.annotation.StringDef

@StringDef(
    SubsUIStyle.NORMAL,
    SubsUIStyle.FREE_TRIAL,
    SubsUIStyle.BLACK_FRIDAY
)
@Retention(AnnotationRetention.SOURCE)
annotation class SubsUIStyle {
    companion object {
        const val NORMAL = "normal"
        const val FREE_TRIAL = "freeTrial"
        const val BLACK_FRIDAY = "blackFriday"
    }
}
