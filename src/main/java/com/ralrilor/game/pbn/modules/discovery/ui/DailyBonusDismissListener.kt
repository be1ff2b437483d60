package com.ralrilor.game.pbn.modules.discovery.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import app.sync.AdCallback
import app.sync.AdManager
import app.sync.DailySignInDialog
import app.sync.DailyViewModel
import app.sync.RecordType
import app.sync.ResourceStringProvider
import app.sync.RewardDialogFragment
import app.sync.SubscriptionManager
import app.sync.SyncDataHelper
import app.sync.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The result of the check-in dialog opened from the discovery page. The plain reward is stored
 * (the check-in day, the magic and the bulbs) and shown in the reward dialog in [fragmentManager];
 * the doubled reward is paid by a rewarded ad first, and without a ready ad a toast says so.
 */
class DailyBonusDismissListener(
    private val fragment: Fragment,
    private val fragmentManager: FragmentManager
) : DailySignInDialog.SignInCallback {

    override fun onSignInResult(plain: Boolean, day: Int, coinReward: Int, bulbReward: Int) {
        // The dialog reports true for the plain reward and false for the doubled one.
        if (plain) {
            claim(day, coinReward, bulbReward, PropRewardAction.DailyBonus)
        } else if (SubscriptionManager.getInstance().isRewardReady()) {
            AdManager.getInstance().showRewardAd(object : AdCallback() {
                override fun onAdClosed(rewarded: Boolean) {
                    super.onAdClosed(rewarded)
                    if (rewarded) claim(day, coinReward * 2, bulbReward * 2, PropRewardAction.DailyBonusDouble)
                }
            })
        } else {
            ToastUtils.showShort(ResourceStringProvider.getString(R.string.pay_ads))
        }
    }

    private fun claim(day: Int, magic: Int, bulbs: Int, action: PropRewardAction) {
        fragment.activity?.let { ViewModelProvider(it)[DailyViewModel::class.java].setCanSignIn(false) }
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val uid = UserSession.uid
            ClockInDao.saveCheckIn(uid, day)
            PropsRepository.recordActionProps(uid, magic, bulbs, action)
            SyncDataHelper.syncData(arrayOf(RecordType.TYPE_ClockIn_RECORD, RecordType.TYPE_PROP_RECORD), uid)
            withContext(Dispatchers.Main) {
                if (fragment.isAdded) showReward(magic, bulbs)
            }
        }
    }

    private fun showReward(magic: Int, bulbs: Int) {
        RewardDialogFragment().apply {
            if (magic > 0) {
                getRewardList().add(RewardInfo(RewardDialogFragment.RewardType.TYPE_MAGIC, UserSession.level - magic, magic))
            }
            if (bulbs > 0) {
                getRewardList().add(RewardInfo(RewardDialogFragment.RewardType.TYPE_BULB, UserSession.points - bulbs, bulbs))
            }
            setTitle(ResourceStringProvider.getString(R.string.sign_in_reward))
            // The rewards fly to the gem counter at this distance from the end edge.
            setMarginEnd(fragment.resources.getDimension(2131165935))
        }.show(fragmentManager, "")
    }
}
