/*
 * Converts a DailyRemoveCategoryEntity to and from a JSON object with seven known keys, using
 * Moshi. The per-type adapters are fetched from the Moshi instance once, at construction, and
 * reused on every call. fromJson accepts keys in any order, sends each value to its matching
 * adapter, and then copies only the keys that actually appeared onto a fresh entity, so any
 * missing key keeps the entity's default. toJson always writes all seven keys in one fixed
 * alphabetical order.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.modules.home.dao.ActivityRewardInfo

/**
 * Moshi adapter for [DailyRemoveCategoryEntity].
 */
class DailyRemoveCategoryEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyRemoveCategoryEntity>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the 0 to 6
     * branches in fromJson; any key not listed yields -1.
     */
    private val options: Options = Options.of(
            "bannerUrl", "completed", "endTime", "name", "rewardInfo", "status", "uid"
    )

    /**
     * One instance is shared by bannerUrl, name and uid, since all three are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bannerUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "completed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "endTime")

    private val rewardInfoAdapter: JsonAdapter<ActivityRewardInfo>
            = moshi.adapter(ActivityRewardInfo::class.java, emptySet(), "rewardInfo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "status")

    /**
     * Each local starts as null and stays null until its key is read, which lets the final step
     * tell an absent key from a present one. A key that is present but holds JSON null throws the
     * exception from Util.unexpectedNull instead of being stored.
     */
    override fun fromJson(reader: JsonReader): DailyRemoveCategoryEntity {
        var bannerUrl: String? = null
        var isCompleted: Boolean? = null
        var endTime: Long? = null
        var name: String? = null
        var rewardInfo: ActivityRewardInfo? = null
        var status: Int? = null
        var uid: String? = null

        reader.beginObject()
        // If a key occurs twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bannerUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                1 -> isCompleted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("completed", "completed", reader)
                2 -> endTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                3 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> rewardInfo = rewardInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rewardInfo", "rewardInfo", reader)
                5 -> status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                6 -> uid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uid", "uid", reader)
                -1 -> {
                    // For an unknown key, both the name and its whole value are skipped, including
                    // any nested object or array, so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Example: for {"name":"A","extra":1} only name is set; the other six properties keep what
        // the no-argument constructor gave them, and extra is dropped.
        return DailyRemoveCategoryEntity().apply {
            this.bannerUrl = bannerUrl ?: this.bannerUrl
            this.completed = isCompleted ?: this.completed
            this.endTime = endTime ?: this.endTime
            this.name = name ?: this.name
            this.rewardInfo = rewardInfo ?: this.rewardInfo
            this.status = status ?: this.status
            this.uid = uid ?: this.uid
        }
    }

    /**
     * A null entity throws rather than being written as JSON null; callers that need null must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, entity: DailyRemoveCategoryEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("bannerUrl")
        stringAdapter.toJson(writer, entity.bannerUrl)

        writer.name("completed")
        booleanAdapter.toJson(writer, entity.completed)

        writer.name("endTime")
        longAdapter.toJson(writer, entity.endTime)

        writer.name("name")
        stringAdapter.toJson(writer, entity.name)

        writer.name("rewardInfo")
        rewardInfoAdapter.toJson(writer, entity.rewardInfo)

        writer.name("status")
        intAdapter.toJson(writer, entity.status)

        writer.name("uid")
        stringAdapter.toJson(writer, entity.uid)

        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length of the result,
     * GeneratedJsonAdapter(DailyRemoveCategoryEntity).
     */
    override fun toString(): String {
        return StringBuilder(47)
            .append("GeneratedJsonAdapter(").append("DailyRemoveCategoryEntity").append(')')
            .toString()
    }

}
