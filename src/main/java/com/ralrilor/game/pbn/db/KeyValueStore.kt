/*
 * A persistent key-value store on top of ObjectBox, with a separate entity box for each of Long,
 * Boolean, Int and String. Each getter finds the rows whose key matches case-insensitively and
 * returns the first row's value. Each put first looks up the key the same way, then either inserts
 * a new row or overwrites that first row. Keys of different types never meet: putInt("a", 1)
 * followed by getLong("a", 5) returns 5. When BoxStoreHolder.boxStore is null, getters fall back
 * to their defaults and puts do nothing.
 */
package com.ralrilor.game.pbn.db

import app.sync.BoxStoreHolder
import io.objectbox.query.QueryBuilder

object KeyValueStore {

    /** The store itself, for the callers that write KeyValueStore.instance.getInt(...). */
    @JvmField
    val instance: KeyValueStore = this

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long {
        val daoList =
            BoxStoreHolder.boxStore?.boxFor(KVLongDao::class.java)?.query()?.equal(KVLongDaoInfo.keyProperty, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find()
        // Covers both a null store, where the safe-call chain yields null, and a key with no row.
        if (daoList.isNullOrEmpty()) {
            return defaultValue
        }
        return daoList.first().value
    }

    /**
     * With the default false, a key that has never been written reads the same as one stored as
     * false.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        val daoList =
            BoxStoreHolder.boxStore?.boxFor(KVBooleanDao::class.java)?.query()?.equal(KVBooleanDaoInfo.keyProperty, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find()
        if (daoList.isNullOrEmpty()) {
            return defaultValue
        }
        return daoList.first().value
    }

    /**
     * Reading a missing key returns 0 unless the caller passes a different default.
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        val daoList =
            BoxStoreHolder.boxStore?.boxFor(KVIntDao::class.java)?.query()?.equal(KVIntDaoInfo.keyProperty, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find()
        if (daoList.isNullOrEmpty()) {
            return defaultValue
        }
        return daoList.first().value
    }

    fun getString(key: String, def: String = ""): String {
        val daoList =
            BoxStoreHolder.boxStore?.boxFor(KVStringDao::class.java)?.query()?.equal(KVStringDaoInfo.keyProperty, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find()
        if (daoList.isNullOrEmpty()) {
            return def
        }
        return daoList.first().value
    }

    /**
     * Works as an upsert, so calling it again for the same key, in any letter case, replaces the
     * value instead of adding a second row.
     */
    fun putBoolean(key: String, value: Boolean) {
        val daoList =
            BoxStoreHolder.boxStore?.boxFor(KVBooleanDao::class.java)?.query()?.equal(KVBooleanDaoInfo.keyProperty, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find()
        if (daoList.isNullOrEmpty()) {
            // On the insert path the key keeps the casing of this call, and later reads in any
            // casing still find it.
            val dao = KVBooleanDao(key = key, value = value)
            BoxStoreHolder.boxStore?.boxFor(KVBooleanDao::class.java)?.put(dao)
        }else{
            // If several rows match, only the first one returned is updated, which is also the row
            // the getters read.
            val dao = daoList.first()
            dao.value = value
            BoxStoreHolder.boxStore?.boxFor(KVBooleanDao::class.java)?.put(dao)
        }
    }

    fun putInt(key: String, value: Int) {
        val daoList =
            BoxStoreHolder.boxStore?.boxFor(KVIntDao::class.java)?.query()?.equal(KVIntDaoInfo.keyProperty, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find()
        if (daoList.isNullOrEmpty()) {
            // Same insert-or-update flow as putBoolean, applied to the Int box.
            val dao = KVIntDao(key = key, value = value)
            BoxStoreHolder.boxStore?.boxFor(KVIntDao::class.java)?.put(dao)
        }else{
            val dao = daoList.first()
            dao.value = value
            BoxStoreHolder.boxStore?.boxFor(KVIntDao::class.java)?.put(dao)
        }
    }

    fun putLong(key: String, value: Long) {
        val daoList =
            BoxStoreHolder.boxStore?.boxFor(KVLongDao::class.java)?.query()?.equal(KVLongDaoInfo.keyProperty, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find()
        if (daoList.isNullOrEmpty()) {
            // Same insert-or-update flow, applied to the Long box.
            val dao = KVLongDao(key = key, value = value)
            BoxStoreHolder.boxStore?.boxFor(KVLongDao::class.java)?.put(dao)
        }else{
            val dao = daoList.first()
            dao.value = value
            BoxStoreHolder.boxStore?.boxFor(KVLongDao::class.java)?.put(dao)
        }
    }

    fun putString(key: String, value: String) {
        val daoList =
            BoxStoreHolder.boxStore?.boxFor(KVStringDao::class.java)?.query()?.equal(KVStringDaoInfo.keyProperty, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find()
        if (daoList.isNullOrEmpty()) {
            // Same insert-or-update flow, applied to the String box.
            val dao = KVStringDao(key = key, value = value)
            BoxStoreHolder.boxStore?.boxFor(KVStringDao::class.java)?.put(dao)
        }else{
            val dao = daoList.first()
            dao.value = value
            BoxStoreHolder.boxStore?.boxFor(KVStringDao::class.java)?.put(dao)
        }
    }

}
