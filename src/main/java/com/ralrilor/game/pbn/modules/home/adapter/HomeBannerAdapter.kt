/*
 * Binds banner entries to image views in a banner carousel, caching loaded bitmaps by url.
 * onBindView first checks a small LruCache keyed by each entry's dataKey: on a hit it sets the
 * bitmap at once, and on a miss it starts an async load whose callbacks write to the view only if
 * the view's tag still equals that url. The view tag is the state shared between binding and those
 * callbacks. onViewRecycled clears the image so a reused holder starts empty.
 */
package com.ralrilor.game.pbn.modules.home.adapter

import android.graphics.Bitmap
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.MyApplication
import com.youth.banner.adapter.BannerAdapter
import app.sync.AppKeys as BaseBannerEntity
import app.sync.loadImgIntoTarget

class HomeBannerAdapter(data: MutableList<BaseBannerEntity>) :
    BannerAdapter<BaseBannerEntity, HomeBannerAdapter.BannerViewHolder>(data) {

    /**
     * Holds at most three bitmaps, counted by entry because sizeOf is not overridden, so a fourth
     * distinct url evicts the least recently used one.
     */
    private val bannerLRUCache by lazy {
        LruCache<String, Bitmap>(3)
    }

    inner class BannerViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val ivBanner: ImageFilterView = rootView.findViewById(R.id.iv_banner)
    }

    /**
     * Stores the bitmap only when the url has no entry yet, so a second ready callback for the
     * same url keeps the existing bitmap.
     */
    private fun addBitmap(name: String, bitmap: Bitmap) {
        getCacheBitmap(name) ?: bitmap.apply {
            bannerLRUCache.put(name, bitmap)
        }
    }

    private fun getCacheBitmap(name: String): Bitmap? = bannerLRUCache[name]

    override fun onBindView(
        holder: BannerViewHolder?,
        data: BaseBannerEntity,
        position: Int,
        size: Int
    ) {
        val imageUrl = data.dataKey
        getCacheBitmap(imageUrl)?.run {
            holder?.ivBanner?.tag = imageUrl
            holder?.ivBanner?.setImageBitmap(this)
        } ?: run {
            // The tag lets late callbacks skip a view that was rebound to another url
            holder?.ivBanner?.tag = imageUrl
            holder?.run {
                ivBanner.loadImgIntoTarget(
                    {
                        load = imageUrl
                        placeholderRes = R.mipmap.ic_placeholder
                        error = R.mipmap.ic_failure
                    },
                    onLoadFailed = { it ->
                        if (ivBanner.tag == imageUrl) {
                            ivBanner.setImageResource(R.mipmap.ic_failure)
                        }
                    },
                    onLoadCleared = {
                        if (ivBanner.tag == imageUrl) {
                            ivBanner.setImageResource(R.mipmap.ic_placeholder)
                        }
                    },
                    onResourceReady = {
                        if (ivBanner.tag == imageUrl) {
                            // The drawable is copied into a bitmap for the cache, so a later bind
                            // of this url takes the synchronous branch instead of loading again.
                            addBitmap(imageUrl, it.toBitmap())
                            ivBanner.setImageDrawable(it)
                        }
                    }
                )
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(MyApplication.context).inflate(
                R.layout.home_banner_item,
                parent,
                false
            )
        )
    }

    override fun onViewRecycled(holder: BannerViewHolder) {
        // Clears the image before recycling so that a holder waiting on a new load shows no stale
        // banner.
        holder.ivBanner.setImageDrawable(null)
        super.onViewRecycled(holder)
    }
}
