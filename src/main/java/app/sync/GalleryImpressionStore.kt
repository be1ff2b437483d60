package app.sync

import com.ralrilor.game.pbn.modules.home.dao.GalleryImpressionRecord

/** The gallery cards' impression counts kept in the local store until they are reported. */
object GalleryImpressionStore {
    fun getAll(): List<GalleryImpressionRecord> =
        BoxStoreHolder.boxStore?.boxFor(GalleryImpressionRecord::class.java)?.all ?: emptyList()

    fun delete(records: List<GalleryImpressionRecord>) {
        BoxStoreHolder.boxStore?.boxFor(GalleryImpressionRecord::class.java)?.remove(records)
    }
}
