/*
 * Combines several item types in one discovery list: each item is drawn by the binder registered
 * for its class. Daily data, feature themes, section headers, gallery sections, artist sections
 * and free album sections each have their own binder. All six binders receive the same
 * penetrateClick callback, so clicks inside any section reach one handler. The five content
 * binders are kept in fields, and resetMix later updates the mix flags of the theme, artist and
 * free album ones.
 */
package com.ralrilor.game.pbn.modules.discovery.adapter

import android.view.View
import com.chad.library.adapter.base.BaseBinderAdapter
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import app.sync.ArtistBinder
import app.sync.ArtistSection
import app.sync.DiscoveryDailyBinder
import app.sync.DiscoveryGalleryBinder
import app.sync.SectionFlags as DiscoveryMixConfig
import app.sync.FeatureThemeBinder
import app.sync.ThemeSection as FeatureThemeEntity
import app.sync.FreeAlbumBinder
import app.sync.FreeAlbumSection as FreeAlbumItem
import app.sync.ColoringSection as GalleryItem
import app.sync.SectionHeaderBinder
import app.sync.DiscoveryHeader as SectionHeaderItem

class DiscoveryAdapter : BaseBinderAdapter {
    /**
     * Assigned once in the constructor and never cleared, so the null checks in resetMix never
     * skip after construction.
     */
    private var discoveryDailyBinder: DiscoveryDailyBinder? = null
    private var featureThemeBinder: FeatureThemeBinder? = null
    private var discoveryGalleryBinder: DiscoveryGalleryBinder? = null
    private var artistBinder: ArtistBinder? = null
    private var freeAlbumBinder: FreeAlbumBinder? = null

    /**
     * With JvmOverloads, Java callers also get a no-argument constructor, and passing no callback
     * gives every binder null.
     */
    @JvmOverloads
    constructor(penetrateClick: ((View, Any, Int, String) -> Unit)? = null) {
        discoveryDailyBinder = DiscoveryDailyBinder(penetrateClick)
        featureThemeBinder = FeatureThemeBinder(penetrateClick)
        discoveryGalleryBinder = DiscoveryGalleryBinder(penetrateClick)
        artistBinder = ArtistBinder(penetrateClick)
        freeAlbumBinder = FreeAlbumBinder(penetrateClick)
        addItemBinder(DailyData::class.java, discoveryDailyBinder!!)
        addItemBinder(
            FeatureThemeEntity::class.java,
            featureThemeBinder!!
        )
        addItemBinder(SectionHeaderItem::class.java, SectionHeaderBinder(penetrateClick))
        addItemBinder(
            GalleryItem::class.java,
            discoveryGalleryBinder!!
        )
        addItemBinder(ArtistSection::class.java, artistBinder!!)
        addItemBinder(FreeAlbumItem::class.java, freeAlbumBinder!!)
    }

    /**
     * The theme flag goes to feature themes, artist to artists and freeAlbum to free albums. Each value is set on both
     * the binder and its adapter so the two always agree.
     */
    fun resetMix(config: DiscoveryMixConfig) {
        featureThemeBinder?.apply {
            this.isMix = config.theme
            innerAdapter.isMix = config.theme
        }
        artistBinder?.apply {
            this.isMix = config.artist
            innerAdapter.isMix = config.artist
        }
        freeAlbumBinder?.apply {
            this.isMix = config.freeAlbum
            innerAdapter.isMix = config.freeAlbum
        }
    }
}
