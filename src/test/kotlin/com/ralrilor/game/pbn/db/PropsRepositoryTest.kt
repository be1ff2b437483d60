package com.ralrilor.game.pbn.db

import app.sync.BoxStoreHolder
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.PropsEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The props ledger: each use writes a -1 row; a synced ledger that sums below zero gets a padding row and a zero balance. */
@RunWith(RobolectricTestRunner::class)
class PropsRepositoryTest {
    @Test
    fun bulbsUsedBelowZeroArePaddedBackToZeroWhenTheLedgerIsSummed() {
        val uid = UserSession.uid
        val box = BoxStoreHolder.boxStore!!.boxFor(PropsEntity::class.java)
        box.removeAll()
        box.put(PropsEntity().apply { userId = uid; bulbProp = 1; magicProp = 2; isSync = true; syncTimestamp = 5L })
        PropsRepository.consumeBulbProp("pic-cat", uid)
        PropsRepository.consumeBulbProp("pic-cat", uid)
        PropsRepository.syncUserProps(uid)
        assertEquals(0 to 2, UserSession.userInfo.point to UserSession.userInfo.magic)
        val padding = box.all.single { it.actionCode == PropRewardAction.LocalZeroPadding.actionName }
        assertEquals(1 to true, padding.bulbProp to padding.isSync)
        assertEquals(0, box.all.sumOf { it.bulbProp })
    }

    /** A VIP order's prop reward is granted once a day: a second order the same day adds nothing. */
    @Test
    fun theVipRewardIsGrantedOnceADay() {
        BoxStoreHolder.boxStore!!.boxFor(PropsEntity::class.java).removeAll()
        val before = UserSession.userInfo.magic
        repeat(2) { PropsRepository.addVipRewardOnce(0, 5, PropRewardAction.VipDailyReward.actionName, UserSession.uid) }
        assertEquals(before + 5, UserSession.userInfo.magic)
    }
}
