/*
 * Stores one user's piggy-bank stones, own and guest, together with sync fields, as an ObjectBox
 * entity that Moshi can also serialise.
 */
package com.ralrilor.game.pbn.modules.piggybank.db

import app.sync.RemoteConfigManager
import com.squareup.moshi.JsonClass
import io.objectbox.annotation.Entity
import kotlin.math.min

@Entity
@JsonClass(generateAdapter = true)
class PiggyBankRecord(var id: Long = 0) {
    var stoneCount: Int = 0
    var guestStoneCount:Int =0


     /**
      * Once own plus guest stones reach limit, stoneCount becomes limit; otherwise count is added,
      * e.g. 3 own, 2 guest, count 4 and limit 10 give 7.
      */
     fun addStones(count: Int,limit: Int ) {
         if (this.stoneCount+guestStoneCount >= limit) {
             this.stoneCount = limit
         } else {
             this.stoneCount += count
         }

    }

    fun getTotalStones(): Int{
        return min(stoneCount+guestStoneCount,RemoteConfigManager.piggyBankConfig.maxCount)
    }

    var isSync: Boolean = false
    var userId: String = ""
    var recordUpdateTime: Long = 0
    var syncTimestamp:Long = 0
}
