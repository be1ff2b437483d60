/*
 * Shows the in-app check-in card. onCreate fills the title, a subtitle for the "days" extra and
 * that day's sign-in reward, then wires the taps: the cover closes the screen and the content
 * opens the check-in destination. Reward data comes from RemoteConfigManager.signInRewards,
 * indexed by the day count, just as NoonCardNotification fills its check-in notification.
 */
package com.ralrilor.game.pbn.notification.noon

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.sync.NoonTextProvider
import app.sync.NotificationCardActivity
import app.sync.RemoteConfigManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.databinding.ActivityCheckinCardLayoutBinding

class CheckInNotifyTipActivity : NotificationCardActivity<ActivityCheckinCardLayoutBinding>() {
    fun onCloseClick(view: View) { finish() }
    fun onOpenClick(view: View) {
        // Building or starting the check-in intent can throw. A failure is sent to Crashlytics and
        // the card stays open, so trackOpen runs only after a successful start.
        try {
            val intent = NoonTextProvider.getCheckInIntent(this)
            startActivity(intent); trackOpen()
        } catch (e: Exception) { FirebaseCrashlytics.getInstance().recordException(e) }
    }
    fun getIconResId(type: String?): Int = if (type == "bulb") 2131689683 else 2131689837

    fun bindViews() {
        // A missing extra reads as 0, the first day.
        val days = intent.getIntExtra("days", 0)
        binding.statusText.text = NoonTextProvider.getTitle()
        binding.subtitleText.text = NoonTextProvider.getSubtitle(days)
        val validDays = 0 until 7
        // Days outside 0..6 leave the reward views at their layout defaults. For example, days=3
        // shows signInRewards[3], and days=6 shows signInRewards[6] here plus signInRewards[7]
        // below.
        if (days in validDays) {
            val item = RemoteConfigManager.instance.signInRewards[days]
            binding.closeIcon.setImageResource(getIconResId(item.rewardsType))
            binding.dayText.text = "x" + item.rewardsCount
            // On the last day the reward at index 7 is shown as a second prop
            if (days == 7 - 1) {
                val secondItem = RemoteConfigManager.instance.signInRewards[7]
                binding.tv1.visibility = View.VISIBLE
                binding.ivPropSecond.visibility = View.VISIBLE
                binding.tvPropSecondCount.visibility = View.VISIBLE
                binding.ivPropSecond.setImageResource(getIconResId(secondItem.rewardsType))
                binding.tvPropSecondCount.text = "x" + secondItem.rewardsCount
            }
        }
        binding.coverImage.setOnClickListener { onCloseClick(it) }
        binding.contentLayout.setOnClickListener { onOpenClick(it) }
    }
    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); bindViews() }
    override fun getCardType() = 11
    override fun getGravity() = Gravity.CENTER_HORIZONTAL
}
