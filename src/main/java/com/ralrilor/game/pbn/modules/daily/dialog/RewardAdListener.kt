package com.ralrilor.game.pbn.modules.daily.dialog

import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import app.sync.AdCallback
import app.sync.ResourceStringProvider

/**
 * The daily treasure dialog's rewarded-ad listener (its watch-ad buttons). When no ad is ready the
 * user is told so and the dialog stays as it is.
 */
class RewardAdListener(val dialog: DailyAwardPreDialog) : AdCallback() {

    override fun onAdReady(ready: Boolean) {
        if (!ready && dialog.isAlive()) {
            ToastUtils.showShort(ResourceStringProvider.getString(R.string.no_ad_alert).replace("\n", ""))
        }
    }
}
