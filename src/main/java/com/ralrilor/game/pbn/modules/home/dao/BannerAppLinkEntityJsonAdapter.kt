package com.ralrilor.game.pbn.modules.home.dao

import app.sync.n06
import app.sync.qd3
import app.sync.rj2
import app.sync.xl2
import app.sync.ym2

/**
 * Reads and writes BannerAppLinkEntity as one JSON object with nine keys. The JSON key "uid" holds
 * bannerUid.
 */
class BannerAppLinkEntityJsonAdapter(
        moshi: qd3
) : rj2<BannerAppLinkEntity>() {
    /**
     * Each name's position here is the index matched in c(). Reordering names without changing the
     * when branches sends values into the wrong fields.
     */
    val options: xl2.a = xl2.a.a("bannerConfigs", "bannerLink", "bannerPopup", "bannerTitle", "bannerType", "uid", "bannerUrl", "createTime", "updateTime")

    val bannerConfigsAdapter: rj2<BannerConfig> = moshi.f(BannerConfig::class.java,
            setOf<Annotation>(), "bannerConfigs")

    val stringAdapter: rj2<String> = moshi.f(String::class.java, setOf<Annotation>(),
            "bannerLink")

    val bannerPopupAdapter: rj2<BannerPopup> = moshi.f(BannerPopup::class.java,
            setOf<Annotation>(), "bannerPopup")

    /**
     * Uses the primitive long type, so both time fields share one adapter.
     */
    val longAdapter: rj2<Long> = moshi.f(Long::class.javaPrimitiveType, setOf<Annotation>(),
            "createTime")

    override fun c(reader: xl2): BannerAppLinkEntity {
        reader.b()
        var bannerConfigs: BannerConfig? = null
        var bannerLink: String? = null
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var bannerUid: String? = null
        var bannerUrl: String? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        while (reader.g()) {
            // A key outside options gives -1. Its name and value are passed over so the loop stays
            // in step with the reader.
            when (reader.O(options)) {
                -1 -> {
                    reader.S()
                    reader.T()
                }
                // A key present with a JSON null value throws, naming both the property and the
                // JSON key. Only an absent key leaves the default.
                0 -> bannerConfigs = bannerConfigsAdapter.c(reader) ?: throw n06.v("bannerConfigs",
                        "bannerConfigs", reader)
                1 -> bannerLink = stringAdapter.c(reader) ?: throw n06.v("bannerLink", "bannerLink", reader)
                2 -> bannerPopup = bannerPopupAdapter.c(reader) ?: throw n06.v("bannerPopup", "bannerPopup",
                        reader)
                3 -> bannerTitle = stringAdapter.c(reader) ?: throw n06.v("bannerTitle", "bannerTitle",
                        reader)
                4 -> bannerType = stringAdapter.c(reader) ?: throw n06.v("bannerType", "bannerType", reader)
                // The property is bannerUid, but the JSON key is "uid".
                5 -> bannerUid = stringAdapter.c(reader) ?: throw n06.v("bannerUid", "uid", reader)
                6 -> bannerUrl = stringAdapter.c(reader) ?: throw n06.v("bannerUrl", "bannerUrl", reader)
                7 -> createTime = longAdapter.c(reader) ?: throw n06.v("createTime", "createTime", reader)
                8 -> updateTime = longAdapter.c(reader) ?: throw n06.v("updateTime", "updateTime", reader)
            }
        }
        reader.d()
        // Starts from the entity's own defaults and overwrites only the keys that were read. A
        // missing key keeps "", 0 or a freshly built object.
        return BannerAppLinkEntity().also {
            if (bannerConfigs != null) it.bannerConfigs = bannerConfigs
            if (bannerLink != null) it.bannerLink = bannerLink
            if (bannerPopup != null) it.bannerPopup = bannerPopup
            if (bannerTitle != null) it.bannerTitle = bannerTitle
            if (bannerType != null) it.bannerType = bannerType
            if (bannerUid != null) it.bannerUid = bannerUid
            if (bannerUrl != null) it.bannerUrl = bannerUrl
            if (createTime != null) it.createTime = createTime
            if (updateTime != null) it.updateTime = updateTime
        }
    }

    override fun j(writer: ym2, value: BannerAppLinkEntity?) {
        // A null entity throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every field is written, even empty strings and zero times, so the output always carries
        // all nine keys.
        writer.c()
        writer.o("bannerConfigs")
        bannerConfigsAdapter.j(writer, value.bannerConfigs)
        writer.o("bannerLink")
        stringAdapter.j(writer, value.bannerLink)
        writer.o("bannerPopup")
        bannerPopupAdapter.j(writer, value.bannerPopup)
        writer.o("bannerTitle")
        stringAdapter.j(writer, value.bannerTitle)
        writer.o("bannerType")
        stringAdapter.j(writer, value.bannerType)
        writer.o("uid")
        stringAdapter.j(writer, value.bannerUid)
        writer.o("bannerUrl")
        stringAdapter.j(writer, value.bannerUrl)
        writer.o("createTime")
        longAdapter.j(writer, value.createTime)
        writer.o("updateTime")
        longAdapter.j(writer, value.updateTime)
        writer.l()
    }

    /**
     * Capacity 41 is 21 for "GeneratedJsonAdapter(" plus 19 for "BannerAppLinkEntity" plus 1 for
     * ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BannerAppLinkEntity").append(')')
    }
}
