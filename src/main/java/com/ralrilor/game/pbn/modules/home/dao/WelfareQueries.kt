/*
 * Top-level functions that query and store WelfareEntity rows through the shared
 * BoxStoreHolder.boxStore. When the store is null, they return an empty list, 0L or null, or do
 * nothing. Every user id match ignores case, and most list queries also skip rows whose colorId is
 * empty. Sync state lives in isSync and syncTime, which resetSyncState, reassignUserId and
 * findPendingWithLimit read or change.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.BoxStoreHolder
import app.sync.UserSession
import io.objectbox.query.QueryBuilder

/**
 * Returns the user's rows that carry a colorId, in store order.
 */
suspend fun findByUserId(userId: String): List<WelfareEntity> {
    return BoxStoreHolder.boxStore
        ?.boxFor(WelfareEntity::class.java)?.query()
        ?.equal(WelfareEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.notEqual(WelfareEntityInfo.colorIdProperty, "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.find() ?: ArrayList()
}

/**
 * Also includes rows still owned by UserSession.defaultUid, so data saved before sign-in is
 * counted.
 */
suspend fun findByUserIdOrDefault(userId: String): List<WelfareEntity> {
    return BoxStoreHolder.boxStore
        ?.boxFor(WelfareEntity::class.java)?.query()
        ?.`in`(
            WelfareEntityInfo.userIdProperty,
            arrayOf(
                userId,
                UserSession.defaultUid
            ),
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        )
        ?.and()
        ?.notEqual(WelfareEntityInfo.colorIdProperty, "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.find() ?: ArrayList()
}

/**
 * Descending order puts the largest syncTime first, so this is the user's latest sync time, or 0L
 * when the user has no rows.
 */
suspend fun getSyncTimeByUserId(userId: String): Long {
    return BoxStoreHolder.boxStore
        ?.boxFor(WelfareEntity::class.java)?.query()
        ?.equal(WelfareEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.orderDesc(WelfareEntityInfo.syncTimeProperty)
        ?.build()?.findFirst()?.syncTime ?: 0L
}

/**
 * Not suspend, unlike its neighbours. It keeps only received rows (receiveTime not 0), newest
 * first.
 */
fun findPendingByUserId(userId: String): List<WelfareEntity> {
    return BoxStoreHolder.boxStore
        ?.boxFor(WelfareEntity::class.java)?.query()
        ?.equal(WelfareEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.notEqual(WelfareEntityInfo.colorIdProperty, "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.notEqual(WelfareEntityInfo.receiveTimeProperty, 0)
        ?.orderDesc(WelfareEntityInfo.receiveTimeProperty)
        ?.build()?.find() ?: ArrayList()
}

/**
 * Unsynced, received rows for the user, at most limit of them starting at offset 0. With no
 * ordering and no colorId filter, which rows fill the limit is not fixed.
 */
suspend fun findPendingWithLimit(limit: Long, userId: String): List<WelfareEntity> {
    return BoxStoreHolder.boxStore
        ?.boxFor(WelfareEntity::class.java)?.query()
        ?.equal(WelfareEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(WelfareEntityInfo.isSyncProperty, false)
        ?.notEqual(WelfareEntityInfo.receiveTimeProperty, 0)
        ?.build()?.find(0, limit) ?: ArrayList()
}

/**
 * Both ids match ignoring case, and only the first hit is returned.
 */
suspend fun findByUserIdAndColorId(colorId: String, userId: String): WelfareEntity? {
    return BoxStoreHolder.boxStore
        ?.boxFor(WelfareEntity::class.java)?.query()
        ?.equal(WelfareEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(WelfareEntityInfo.colorIdProperty, colorId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()
        ?.findFirst()
}

/**
 * Rewrites every row in the box. Example: syncTime 1500 gives isSync true and syncTime 0, while
 * syncTime 0 gives isSync false.
 */
fun resetSyncState() {
    BoxStoreHolder.boxStore
        ?.boxFor(WelfareEntity::class.java)?.query()?.build()?.find()?.forEach {
            it.isSync = it.syncTime > 0L
            it.syncTime = 0L
            // Each row is put separately, so one write happens per row rather than one batch.
            BoxStoreHolder.boxStore?.boxFor(WelfareEntity::class.java)?.put(it)
        }
}

/**
 * ObjectBox put inserts rows whose id is 0 and updates the rest.
 */
suspend fun saveCollection(collection: Collection<WelfareEntity>) {
    BoxStoreHolder.boxStore?.boxFor(WelfareEntity::class.java)?.put(collection)
}

fun save(entity: WelfareEntity) {
    BoxStoreHolder.boxStore?.boxFor(WelfareEntity::class.java)?.put(entity)
}

/**
 * Same batch put as saveCollection, taking a List.
 */
suspend fun saveList(list:List<WelfareEntity>) {
    BoxStoreHolder.boxStore?.boxFor(WelfareEntity::class.java)?.put(list)
}

// Reassign local data of default user to the given user
suspend fun reassignUserId(userId: String) {
    val boxStore = BoxStoreHolder.boxStore
    val list = boxStore
        ?.boxFor(WelfareEntity::class.java)?.query()
        ?.equal(WelfareEntityInfo.userIdProperty, UserSession.defaultUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.find()
    list?.forEach {
        it.userId = userId
        // Clearing isSync lets findPendingWithLimit pick these rows up again under the new user.
        it.isSync = false
    }
    // The changed rows are written back in a single batch put.
    list?.let {
        BoxStoreHolder.boxStore
            ?.boxFor(WelfareEntity::class.java)?.put(it)
    }
}
