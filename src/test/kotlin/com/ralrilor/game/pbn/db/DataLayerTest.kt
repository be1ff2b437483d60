/*
 * Exercises the key-value store, the clock-in DAO and the user-info store against the box store
 * held by BoxStoreHolder. Each test starts from empty boxes for the four entity types it touches,
 * so counts and lists reflect only what that test saved.
 */
package com.ralrilor.game.pbn.db

import app.sync.BoxStoreHolder
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecordInfo
import com.ralrilor.game.pbn.modules.user.UserInfo
import com.ralrilor.game.pbn.modules.user.UserInfoEntityInfo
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
        val infos = listOf(KVStringDaoInfo.instance, KVIntDaoInfo.instance, ClockInRecordInfo.instance, UserInfoEntityInfo.INSTANCE)
        infos.forEach { BoxStoreHolder.boxStore!!.boxFor(it.entityClass).removeAll() }
    }

    @Test
    fun keyValueStoreReadsAValueBackUnderAnyCaseOfItsKey() {
        // Keys that differ only in case land on one string row, so the second put overwrites the
        // first and any casing reads it back. The int store holds nothing under that key, so
        // getInt returns its default 7.
        KeyValueStore.putString("Nickname", "first")
        KeyValueStore.putString("nickname", "second")
        assertEquals("second", KeyValueStore.getString("NICKNAME"))
        assertEquals(1L, BoxStoreHolder.box<KVStringDao>()!!.count())
        assertEquals(7, KeyValueStore.getInt("Nickname", 7))
    }

    @Test
    fun clockInRecordsAreQueriedByUserNewestSyncFirst() {
        fun record(user: String, sync: Long, synced: Boolean) =
            ClockInRecord().apply { userId = user; syncTimestamp = sync; isSync = synced }
        val records = listOf(record("u1", 5, true), record("U1", 9, false), record("u2", 20, false), record("u1", 7, false))
        ClockInDao.saveRecords(records)
        // The 9 comes from the unsynced U1 record, so user ids match regardless of case and synced
        // state does not filter the latest timestamp.
        assertEquals(9L, ClockInDao.getLatestSyncTimestamp("u1"))
        // ids go on from earlier tests' records, so they are read from the saved entities
        assertEquals(listOf(records[1].id), ClockInDao.getUnsyncedRecords("u1", 1).map { it.id })
        assertEquals(listOf(records[1].id, records[3].id), ClockInDao.getUnsyncedRecords("u1", 10).map { it.id })
        // These are the two u1 records and the U1 record; the u2 record is left out.
        assertEquals(3, ClockInDao.getRecordsForUserAndDefault("u1").size)
    }

    @Test
    fun refreshingUserInfosRemovesAllButTheGuest() {
        UserInfoStore.saveUserInfo(UserInfo().apply { userId = "u1" })
        UserInfoStore.saveUserInfo(UserInfo().apply { userId = UserSession.defaultUid })
        UserInfoStore.refreshUserInfos()
        assertEquals(listOf(UserSession.defaultUid), BoxStoreHolder.box<UserInfo>()!!.all.map { it.userId })
    }
}
