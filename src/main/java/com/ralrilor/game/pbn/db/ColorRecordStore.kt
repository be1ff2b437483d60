package com.ralrilor.game.pbn.db

import app.sync.BoxStoreHolder
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord

/** Writes a colouring record's painting time through to the store. */
object ColorRecordStore {

    /** Adds delta milliseconds to the record's fillingTime and stores the record. */
    fun updateFillTime(record: ColorRecord, delta: Long) {
        record.fillingTime = record.fillingTime + delta
        BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)?.put(record)
    }
}
