/*
 * Runs the record sync tasks' uploadData and downloadData against GameServer, using the one store
 * as both devices. A typical test puts a row, uploads it and checks isSync, then wipes the box,
 * downloads and compares the fields that come back. Signed-in tests set openID and accessToken in
 * UserSession and clear the session in finally. The other tests cover merging: a pass without
 * network, a local change newer than the server copy, a download on the uploading device, old prop
 * rows folded into a summary, and an event record built from a download.
 */
package app.sync

import android.net.ConnectivityManager
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecord
import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecord
import com.ralrilor.game.pbn.modules.gem.db.GemEntity
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.WelfareEntity
import com.ralrilor.game.pbn.modules.journey.db.StageRecord
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.PropsEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** A record sync task as SyncDataHelper runs it, against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecordSyncTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // Started once before all tests in the class, since every upload and download here
            // goes to it.
            GameServer.startForApp()
        }
    }

    @Test
    fun unlockRecordUploadedOnOneDeviceComesBackOnAnother() = runBlocking {
        // Only openID and accessToken are set, and the user u9 is passed to the task directly.
        UserSession.updateUserInfo { openID = "o-unlock"; accessToken = "t-unlock" }
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(UnLockRecord::class.java)
            box.removeAll()
            box.put(UnLockRecord().apply { userId = "u9"; coloringId = "pic-cat"; unlockType = 2; unlockTime = 42L })
            SyncUnlockRecord().uploadData("u9")
            // A successful upload marks the row isSync.
            assertEquals(listOf(true), box.all.map { it.isSync })

            // Wiping the box makes the store act as a second device with nothing local, so
            // anything that comes back came from the server.
            box.removeAll()
            SyncUnlockRecord().downloadData(userId = "u9")
            assertEquals(listOf(Triple("pic-cat", 2, 42L)), box.all.map { Triple(it.coloringId, it.unlockType, it.unlockTime) })
            // The downloaded row is stored already marked isSync, so it is not uploaded again.
            assertEquals(true, box.all.single().isSync)
        } finally {
            UserSession.clearUserInfo()
        }
    }

    @Test
    fun clockInsComeBackOnceTheNetworkIsBackAfterAPassWithoutIt() = runBlocking {
        UserSession.updateUserInfo { openID = "o-clock"; accessToken = "t-clock"; userId = "u7" }
        // connectivity is the shadow used to take the network away. network keeps the original
        // active network so finally can restore it even when an assert fails.
        val connectivity = shadowOf(Utils.getApp().getSystemService(ConnectivityManager::class.java))
        val network = Utils.getApp().getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(ClockInRecord::class.java)
            box.removeAll()
            box.put(ClockInRecord().apply { userId = "u7"; clockInTimestamp = 42L; clockInTimezone = "UTC"; daysClockIn = 3 })
            val sync = SyncClockInRecord()
            sync.uploadData("u7")
            box.removeAll()
            // a pass without network fails and leaves the task free for the next one
            connectivity.setActiveNetworkInfo(null)
            sync.downloadData(null, "u7")
            // The same task object runs both passes, so any state left by the failed pass would
            // show here as an empty box.
            connectivity.setActiveNetworkInfo(network)
            sync.downloadData(null, "u7")
            // The timestamp 42, daysClockIn 3 and timezone UTC all survive the round trip.
            assertEquals(listOf(Triple(42L, 3, "UTC")), box.all.map { Triple(it.clockInTimestamp, it.daysClockIn, it.clockInTimezone) })
        } finally {
            connectivity.setActiveNetworkInfo(network)
            UserSession.clearUserInfo()
        }
    }

    /** A guest (no account id yet, as on a first start) has its check-in, stored under the guest uid as the daily bonus stores it, uploaded. */
    @Test
    fun aGuestsCheckInIsUploaded() = runBlocking {
        UserSession.updateUserInfo { userId = "" }
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(ClockInRecord::class.java)
            box.removeAll()
            // saveCheckIn and uploadData are both keyed by UserSession.uid, so the upload finds
            // the row that was just saved.
            ClockInDao.saveCheckIn(UserSession.uid, 2)
            SyncClockInRecord().uploadData(UserSession.uid)
            // No openID or accessToken is set here, yet the single row must still end up marked
            // isSync.
            assertEquals(listOf(true), box.all.map { it.isSync })
        } finally {
            UserSession.clearUserInfo()
        }
    }

    @Test
    fun privilegeUploadedOnOneDeviceComesBackOnAnother() = runBlocking {
        UserSession.updateUserInfo { openID = "o-vip"; accessToken = "t-vip"; userId = "u8" }
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(PrivilegeRecord::class.java)
            box.removeAll()
            box.put(PrivilegeRecord().apply { userUid = "u8"; actionCode = "no_ad"; receiveTimestamp = 5L; expiredTimestamp = 99L })
            PrivilegeRecordSync().uploadData("u8")
            assertEquals(listOf(true), box.all.map { it.isSync })
            PrivilegeRecordSync().downloadData(null, "u8") // on the device that uploaded it: kept once
            // A single receiveTimestamp of 5 shows that the download merged into the existing row
            // instead of adding a second one.
            assertEquals(listOf(5L), box.all.map { it.receiveTimestamp })

            box.removeAll()
            // After the wipe, the download rebuilds the row with its action code and both
            // timestamps: no_ad, 5 and 99.
            PrivilegeRecordSync().downloadData(null, "u8")
            assertEquals(listOf(Triple("no_ad", 5L, 99L)), box.all.map { Triple(it.actionCode, it.receiveTimestamp, it.expiredTimestamp) })
        } finally {
            UserSession.clearUserInfo()
        }
    }

    @Test
    fun gemsEarnedOnOneDeviceComeBackOnAnother() = runBlocking {
        UserSession.updateUserInfo { openID = "o-gem"; accessToken = "t-gem"; userId = "u6" }
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(GemEntity::class.java)
            box.removeAll()
            box.put(GemEntity().apply { userId = "u6"; actionCode = StoneAction.action_stone_drawing.name; drawingUid = "pic-cat"; stoneAdd = 20; receiveTimestamp = 7L })
            SyncGemsRecord().uploadData("u6")
            assertEquals(listOf(true), box.all.map { it.isSync })

            box.removeAll()
            SyncGemsRecord().downloadData(null, "u6")
            // Only drawing-earned rows are compared, so other gem rows that the download may add
            // do not break the check.
            val earned = box.all.filter { it.actionCode == StoneAction.action_stone_drawing.name }
            assertEquals(listOf(Triple("pic-cat", 20, 7L)), earned.map { Triple(it.drawingUid, it.stoneAdd, it.receiveTimestamp) })
        } finally {
            UserSession.clearUserInfo()
        }
    }

    @Test
    fun aColouringUploadedOnOneDeviceComesBackForItsPicture() = runBlocking {
        // No userId is set in the session, and the user u5 is passed to both tasks directly.
        UserSession.updateUserInfo { openID = "o-paint"; accessToken = "t-paint" }
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(ColorRecord::class.java)
            box.removeAll()
            box.put(ColorRecord().apply { userId = "u5"; coloringId = "pic-owl"; createTime = 10L; updateTime = 20L; areaCount = 3 })
            ColorRecordSync().uploadData("u5")
            assertEquals(listOf(true), box.all.map { it.isSync })

            box.removeAll()
            ColorRecordSync().downloadData(null, "u5")
            // createTime 10 and areaCount 3 come back. updateTime 20 is not compared.
            assertEquals(listOf(Triple("pic-owl", 10L, 3)), box.all.map { Triple(it.coloringId, it.createTime, it.areaCount) })
        } finally {
            UserSession.clearUserInfo()
        }
    }

    @Test
    fun aWelfarePictureUploadedOnOneDeviceComesBackWithItsReceiveTime() = runBlocking {
        UserSession.updateUserInfo { openID = "o-welfare"; accessToken = "t-welfare"; userId = "u10" }
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(WelfareEntity::class.java)
            box.removeAll()
            box.put(WelfareEntity().apply { userId = "u10"; colorId = "pic-cat"; receiveTime = 42L })
            SyncWelfareColor().uploadData("u10")
            assertEquals(listOf(true), box.all.map { it.isSync })

            box.removeAll()
            SyncWelfareColor().downloadData(null, "u10")
            // isSync is part of the compared triple, so a downloaded welfare row must arrive
            // already marked synced.
            assertEquals(listOf(Triple("pic-cat", 42L, true)), box.all.map { Triple(it.colorId, it.receiveTime, it.isSync) })
        } finally {
            UserSession.clearUserInfo()
        }
    }

    @Test
    fun aStageUploadedOnOneDeviceComesBackWithItsSceneStageStarsAndTimes() = runBlocking {
        UserSession.updateUserInfo { openID = "o-stage"; accessToken = "t-stage"; userId = "u11" }
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(StageRecord::class.java)
            box.removeAll()
            // StageRecord is filled through setter calls, and its flag is read with isSync().
            box.put(StageRecord().apply { setUserId("u11"); setSceneIndex(1); setStage(2); setStars(3); setCompleteTime(40L); setReceiveTimestamp(42L) })
            SyncStageRecord().uploadData("u11")
            assertEquals(listOf(true), box.all.map { it.isSync() })

            box.removeAll()
            SyncStageRecord().downloadData(null, "u11")
            // Scene, stage and stars are widened to Long so all five values fit one list: 1, 2, 3,
            // 40, 42.
            assertEquals(listOf(listOf(1L, 2L, 3L, 40L, 42L)),
                box.all.map { listOf(it.getSceneIndex().toLong(), it.getStage().toLong(), it.getStars().toLong(), it.getCompleteTime(), it.getReceiveTimestamp()) })
        } finally {
            UserSession.clearUserInfo()
        }
    }

    /** A collection changed here after its upload keeps its change through a download of the older server copy, still to be uploaded. */
    @Test
    fun aCollectionChangedAfterItsUploadStaysUnsyncedThroughADownload() = runBlocking {
        UserSession.updateUserInfo { openID = "o-collect"; accessToken = "t-collect"; userId = "u12" }
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(CollectionRecord::class.java)
            box.removeAll()
            box.put(CollectionRecord().apply { userId = "u12"; actionCode = "like"; actionUid = "pic-cat"; status = 2; createTime = 10L; updateTime = 10L })
            SyncCollectionRecord().uploadData("u12")
            // After the upload the row is changed locally: status goes from 2 to 1, updateTime
            // from 10 to 20, and isSync is cleared.
            box.put(box.all.single().apply { status = 1; updateTime = 20L; isSync = false })

            SyncCollectionRecord().downloadData(null, "u12")
            // The server copy still has status 2 at time 10. The local row at time 20 is newer, so
            // it keeps status 1 and stays unsynced.
            assertEquals(listOf(Triple(1, 20L, false)), box.all.map { Triple(it.status, it.updateTime, it.isSync) })
        } finally {
            UserSession.clearUserInfo()
        }
    }

    @Test
    fun propsUploadedOnOneDeviceComeBackOnAnother() = runBlocking {
        UserSession.updateUserInfo { openID = "o-prop"; accessToken = "t-prop"; userId = "u4" }
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(PropsEntity::class.java)
            box.removeAll()
            // The row holds bulbProp 3 and magicProp 2 under DailyBonus at time 42.
            box.put(PropsEntity().apply { userId = "u4"; actionCode = "DailyBonus"; bulbProp = 3; magicProp = 2; receiveTime = 42L })
            SyncPropRecord().uploadData("u4")
            assertEquals(listOf(true), box.all.map { it.isSync })

            box.removeAll()
            SyncPropRecord().downloadData(null, "u4")
            // Filtering on receiveTime 42 compares only the uploaded row and ignores any other
            // rows the download adds.
            assertEquals(listOf(Triple(3, 2, true)), box.all.filter { it.receiveTime == 42L }.map { Triple(it.bulbProp, it.magicProp, it.isSync) })
        } finally {
            UserSession.clearUserInfo()
        }
    }

    /** A reward uploaded and then downloaded again on the same device is one row: its +1 magic counts once. */
    @Test
    fun aPropUploadedAndDownloadedAgainCountsOnce() = runBlocking {
        UserSession.updateUserInfo { openID = "o-prop2"; accessToken = "t-prop2"; userId = "u3" }
        try {
            val box = BoxStoreHolder.boxStore!!.boxFor(PropsEntity::class.java)
            box.removeAll()
            val action = PropRewardAction.ColoringComplete.actionName
            box.put(PropsEntity().apply { userId = "u3"; actionCode = action; drawingUid = "pic-cat"; magicProp = 1; receiveTime = 43L })
            SyncPropRecord().uploadData("u3")
            // The download runs right after the upload, with no wipe in between. The filter must
            // then find exactly one row at time 43, not two.
            SyncPropRecord().downloadData(null, "u3")
            assertEquals(listOf(Triple(action, "pic-cat", 1)), box.all.filter { it.receiveTime == 43L }.map { Triple(it.actionCode, it.drawingUid, it.magicProp) })
        } finally {
            UserSession.clearUserInfo()
        }
    }

    /** Prop records older than the server's summary time fold into one summary row per action. */
    @Test
    fun oldPropsFoldIntoOneSummary() {
        // No session is set up and no upload or download runs. saveAndAggregate is called directly
        // on the seeded rows.
        val box = BoxStoreHolder.boxStore!!.boxFor(PropsEntity::class.java)
        box.removeAll()
        listOf(10L, 20L).forEach { t -> box.put(PropsEntity().apply { userId = "u6"; bulbProp = 4; actionCode = PropRewardAction.DailyBonus.actionName; receiveTime = t }) }
        // Both rows, at 10 and 20, are older than the summary time 100, so they fold into one
        // DailyBonus row with bulbProp 4 + 4 = 8 and isSumData "1".
        SyncPropRecord().saveAndAggregate("u6", true, 100L, 2)
        assertEquals(listOf(Triple(PropRewardAction.DailyBonus.actionName, 8, "1")), box.all.map { Triple(it.actionCode, it.bulbProp, it.isSumData) })
    }

    /** An event that a download names gets its local record from the event's own data. */
    @Test
    fun aDownloadedEventsRecordTakesItsPictureCountNameAndPrice() {
        val event = EventEntity<String>().apply { uid = "ev-sync"; name = "Spring"; drawingNum = 3; price = 20 }
        // Both maps are keyed by the event uid, ev-sync, and the second pairs it with 5.
        EventDrawingRecordSync().syncEventEntities("u7", mapOf("ev-sync" to event), mapOf("ev-sync" to 5L))
        val record = EventDao.findEventRecord("ev-sync", "u7")!!
        // The local record takes drawingNum 3, name Spring and price 20 from the entity.
        assertEquals(Triple(3, "Spring", 20), Triple(record.drawingNum, record.name, record.price))
    }
}
