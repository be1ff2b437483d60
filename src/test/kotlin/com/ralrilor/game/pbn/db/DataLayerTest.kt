package com.ralrilor.game.pbn.db

import app.sync.BoxStoreHolder
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecord
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordDao
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordEntityInfo
import com.ralrilor.game.pbn.modules.user.UserInfo
import com.ralrilor.game.pbn.modules.user.UserInfoEntityInfo
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer through the program's own DAOs. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    @Before
    fun emptyStore() {
        val infos = listOf(KVStringDaoInfo.instance, KVIntDaoInfo.instance, SubscribeRecordEntityInfo.entityInfo, UserInfoEntityInfo.INSTANCE)
        val model = ModelBuilder().apply { infos.forEach { entity(it.entityName).entityDone() } }.build()
        BoxStoreHolder.init(BoxStoreBuilder(model).apply { infos.forEach { entity(it) } })
        infos.forEach { BoxStoreHolder.boxStore!!.boxFor(it.entityClass).removeAll() }
    }

    @Test
    fun keyValueStoreReadsAValueBackUnderAnyCaseOfItsKey() {
        KeyValueStore.putString("Nickname", "first")
        KeyValueStore.putString("nickname", "second")
        assertEquals("second", KeyValueStore.getString("NICKNAME"))
        assertEquals(1L, BoxStoreHolder.box<KVStringDao>()!!.count())
        assertEquals(7, KeyValueStore.getInt("Nickname", 7))
    }

    @Test
    fun subscribeRecordsAreQueriedByUserAndNewestSyncTime() {
        fun record(user: String, sync: Long, subscribed: Int) =
            SubscribeRecord().apply { userId = user; syncTimestamp = sync; isSubscribe = subscribed }
        SubscribeRecordDao.saveRecords(listOf(record("u1", 5, 1), record("U1", 9, 0), record("u2", 20, 1), record("u1", 7, 1)))
        assertEquals(9L, SubscribeRecordDao.getSyncTimestamp("u1"))
        assertEquals(listOf(1L, 4L), SubscribeRecordDao.getSubscribedPage(0, 10, "u1").map { it.id })
        assertEquals(listOf(4L), SubscribeRecordDao.getSubscribedPage(1, 10, "u1").map { it.id })
    }

    @Test
    fun refreshingUserInfosRemovesAllButTheGuest() {
        UserInfoStore.saveUserInfo(UserInfo().apply { userId = "u1" })
        UserInfoStore.saveUserInfo(UserInfo().apply { userId = UserSession.defaultUid })
        UserInfoStore.refreshUserInfos()
        assertEquals(listOf(UserSession.defaultUid), BoxStoreHolder.box<UserInfo>()!!.all.map { it.userId })
    }
}
