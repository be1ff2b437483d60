package app.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * The app's one Moshi instance. The generated `XxxJsonAdapter` classes of the `@JsonClass`
 * beans are found by Moshi itself; [getExtraData] lists the factories that the response
 * envelope adapter asks first for the type of its `data` field.
 */
object MoshiHolder {

    private val extraData: List<JsonAdapter.Factory> = emptyList()

    @JvmField
    val moshi: Moshi = Moshi.Builder()
        .add(ResponseAdapterFactory())
        .add(ColoringEntityAdapterFactory())
        .add(BannerAdapterFactory())
        .add(DiscoveryDataAdapterFactory())
        .add(EventCategoryAdapterFactory())
        .build()

    @JvmStatic
    val instance: MoshiHolder
        get() = this

    @JvmStatic
    fun moshi(): Moshi = moshi

    @JvmStatic
    fun getMoshi(): Moshi = moshi

    @JvmStatic
    fun parser(): Moshi = moshi

    @JvmStatic
    fun getParser(): Moshi = moshi

    @JvmStatic
    fun get(): Moshi = moshi

    @JvmStatic
    fun getExtraData(): List<JsonAdapter.Factory> = extraData
}
