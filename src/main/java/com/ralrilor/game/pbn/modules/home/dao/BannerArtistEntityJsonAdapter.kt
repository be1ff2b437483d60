package com.ralrilor.game.pbn.modules.home.dao

import app.sync.n06
import app.sync.qd3
import app.sync.rj2
import app.sync.xl2
import app.sync.ym2

/**
 * Same key set and rules as the app-link adapter, but builds BannerArtistEntity. "uid" again maps
 * to bannerUid.
 */
class BannerArtistEntityJsonAdapter(
        moshi: qd3
) : rj2<BannerArtistEntity>() {
    /**
     * Option positions must match the when indices below. For example, index 5 is "uid" and index
     * 6 is "bannerUrl".
     */
    val options: xl2.a = xl2.a.a("bannerConfigs", "bannerLink", "bannerPopup", "bannerTitle", "bannerType", "uid", "bannerUrl", "createTime", "updateTime")

    val bannerConfigsAdapter: rj2<BannerConfig> = moshi.f(BannerConfig::class.java,
            setOf<Annotation>(), "bannerConfigs")

    val stringAdapter: rj2<String> = moshi.f(String::class.java, setOf<Annotation>(),
            "bannerLink")

    val bannerPopupAdapter: rj2<BannerPopup> = moshi.f(BannerPopup::class.java,
            setOf<Annotation>(), "bannerPopup")

    val longAdapter: rj2<Long> = moshi.f(Long::class.javaPrimitiveType, setOf<Annotation>(),
            "createTime")

    override fun c(reader: xl2): BannerArtistEntity {
        reader.b()
        var bannerConfigs: BannerConfig? = null
        var bannerLink: String? = null
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var uid: String? = null
        var bannerUrl: String? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        while (reader.g()) {
            // A key not in options gives -1 and is passed over along with its value.
            when (reader.O(options)) {
                -1 -> {
                    reader.S()
                    reader.T()
                }
                // An explicit JSON null throws with the property and JSON names. An absent key is
                // not an error.
                0 -> bannerConfigs = bannerConfigsAdapter.c(reader) ?: throw n06.v("bannerConfigs",
                        "bannerConfigs", reader)
                1 -> bannerLink = stringAdapter.c(reader) ?: throw n06.v("bannerLink", "bannerLink", reader)
                2 -> bannerPopup = bannerPopupAdapter.c(reader) ?: throw n06.v("bannerPopup", "bannerPopup",
                        reader)
                3 -> bannerTitle = stringAdapter.c(reader) ?: throw n06.v("bannerTitle", "bannerTitle",
                        reader)
                4 -> bannerType = stringAdapter.c(reader) ?: throw n06.v("bannerType", "bannerType", reader)
                // Held as uid here, but stored into bannerUid.
                5 -> uid = stringAdapter.c(reader) ?: throw n06.v("bannerUid", "uid", reader)
                6 -> bannerUrl = stringAdapter.c(reader) ?: throw n06.v("bannerUrl", "bannerUrl", reader)
                7 -> createTime = longAdapter.c(reader) ?: throw n06.v("createTime", "createTime", reader)
                8 -> updateTime = longAdapter.c(reader) ?: throw n06.v("updateTime", "updateTime", reader)
            }
        }
        reader.d()
        // Only keys that were read replace the defaults, so a missing bannerUrl stays "" and fails
        // getResultPair.
        return BannerArtistEntity().also {
            if (bannerConfigs != null) it.bannerConfigs = bannerConfigs
            if (bannerLink != null) it.bannerLink = bannerLink
            if (bannerPopup != null) it.bannerPopup = bannerPopup
            if (bannerTitle != null) it.bannerTitle = bannerTitle
            if (bannerType != null) it.bannerType = bannerType
            if (uid != null) it.bannerUid = uid
            if (bannerUrl != null) it.bannerUrl = bannerUrl
            if (createTime != null) it.createTime = createTime
            if (updateTime != null) it.updateTime = updateTime
        }
    }

    override fun j(writer: ym2, value: BannerArtistEntity?) {
        // A null entity throws and is never written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All nine keys are always written, with bannerUid under "uid".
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
     * Capacity 40 is 21 for "GeneratedJsonAdapter(" plus 18 for "BannerArtistEntity" plus 1 for
     * ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BannerArtistEntity").append(')')
    }
}
