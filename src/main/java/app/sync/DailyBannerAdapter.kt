/*
 * Feeds a looping banner carousel with two kinds of pages: plain image banners and a daily
 * recommendation page built from a BannerDailyRecommend. getItemViewType picks the layout for each
 * position, onCreateHolder inflates the matching holder, and onBindView routes to a bind method by
 * holder class. Both bind paths share a small bitmap cache. On a hit the bitmap is set at once; on
 * a miss ImageLoader runs and its success callback fills the cache. Each ImageView's tag holds the
 * URL it was last bound to, so callbacks from an earlier bind are ignored once the view shows
 * another item.
 */
package app.sync

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.imgloader.ImageTransform
import com.ralrilor.game.pbn.modules.home.dao.BannerDailyRecommend
import com.youth.banner.adapter.BannerAdapter
import app.sync.Clock as TimeProvider

class DailyBannerAdapter(private val context: Context, mDatas: List<AppKeys>) :
    BannerAdapter<AppKeys, RecyclerView.ViewHolder>(mDatas) {
    private val recommendViewType = 1

    private var defaultViewType = 0
    /**
     * Holds at most three bitmaps keyed by URL, since LruCache with the default sizeOf counts each
     * entry as one. It is created on first use by getBitmap or cacheBitmap.
     */
    val bitmapCache = lazy { LruCache<String, Bitmap>(3) }

    override fun getItemViewType(position: Int): Int {
        // Positions are shifted back by one and wrapped into the list range. With three items,
        // position 0 maps to index 2, position 1 to index 0 and position 4 to index 0. An empty
        // list gives -1.
        val currentIndex =
            if (mDatas.isEmpty()) -1 else if (position - 1 < 0) (position - 1 + this.mDatas.size) % this.mDatas.size else (position - 1) % this.mDatas.size
        // Index -1 (empty list) and any item that is not a BannerDailyRecommend both fall back to
        // the default layout.
        return if (currentIndex == -1) defaultViewType else if (mDatas[currentIndex] is BannerDailyRecommend) recommendViewType else defaultViewType
    }


    override fun onBindView(
        holder: RecyclerView.ViewHolder,
        data: AppKeys,
        position: Int,
        size: Int,
    ) {
        // Dispatches on the holder class chosen in onCreateHolder; a holder of neither class is
        // left unbound.
        if (holder is BannerViewHolder)
            bindBannerItem(data, holder)
        else if (holder is RecommendViewHolder)
            bindRecommendItem(data, holder)
    }

    private fun bindRecommendItem(
        data: AppKeys,
        holder: RecommendViewHolder,
    ) {
        // The date comes from the current time at bind, not from the item's data.
        holder.dateText.text = formatDate(TimeProvider.currentTimeMillis())
        if (data is BannerDailyRecommend) {
            // coloringEntity is force-unwrapped here and below, so a recommendation without one
            // throws at bind.
            val thumbnailUrl =
                getThumbnailInfo(data.bannerConfigs.coloringEntity!!)
            // Completed and uncompleted pictures give the stroke image different width, height and
            // end margin, all read through DimenResolver.
            if (isColoringCompleted(data.bannerConfigs.coloringEntity!!)) {
                holder.strokeImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = DimenResolver.getDimension(2131165456).toInt()
                    height = DimenResolver.getDimension(2131165456).toInt()
                    marginEnd = DimenResolver.getDimension(2131165553).toInt()
                }

            } else {
                holder.strokeImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = DimenResolver.getDimension(2131165402).toInt()
                    height = DimenResolver.getDimension(2131165443).toInt()
                    marginEnd = DimenResolver.getDimension(2131165764).toInt()
                }
            }
            // A cache hit still writes the tag, so any load left pending for this view from an
            // earlier bind fails its tag check.
            getBitmap(thumbnailUrl)?.let {
                holder.coloringImage.tag = thumbnailUrl
                holder.coloringImage.setImageBitmap(it)
            }
                ?: let {
                    holder.coloringImage.tag = thumbnailUrl
                    // On a miss the loader gets both thumbnailUrl and the URI from
                    // getThumbnailUri(..., false). Each callback acts only if the tag still equals
                    // thumbnailUrl, so a view rebound meanwhile keeps its new content.
                    ImageLoader.loadImgIntoTarget(holder.coloringImage, {
                        setThumbnailUrl(thumbnailUrl)
                        setUrl(getThumbnailUri(data.bannerConfigs.coloringEntity!!, false))
                        setFadeIn(true)
                        setPlaceholder(R.drawable.bg_placeholder)
                        setError(R.drawable.bg_placeholder07)
                    }, notFound = {
                        if (holder.coloringImage.tag == thumbnailUrl) {
                            holder.coloringImage.setImageResource(R.drawable.bg_placeholder07)
                        }
                    }, placeholder = {
                        if (holder.coloringImage.tag == thumbnailUrl) {
                            holder.coloringImage.setImageResource(R.drawable.bg_placeholder)
                        }
                    }, success = {
                        if (holder.coloringImage.tag == thumbnailUrl) {
                            // The cache key is thumbnailUrl even though the requested URL comes
                            // from getThumbnailUri.
                            cacheBitmap(thumbnailUrl, it.toBitmap())
                            holder.coloringImage.setImageDrawable(it)
                        }
                    })
                }
        }
    }

    private fun formatDate(time: Long): String {
        val month = DateUtils.format(time, "MMMM")
        val day = DateUtils.getDayOfMonth(time).toString()
        // When the app_language string equals "th" the day comes first, giving "5 <month>";
        // otherwise it gives "<month> 5".
        val dateStr = if (TextUtils.equals(
                ResourceStringProvider.getString(R.string.app_language),
                "th"
            )
        ) "$day $month" else "$month $day"
        return dateStr
    }

    private fun bindBannerItem(
        data: AppKeys,
        holder: BannerViewHolder,
    ) {
        data.dataKey.let { url ->
            getBitmap(url)?.let {
                holder.bannerImage.tag = url
                holder.bannerImage.setImageBitmap(it)
            } ?: let {
                holder.bannerImage.tag = url
                ImageLoader.loadImgIntoTarget(holder.bannerImage, {
                    setUrl(url)
                    setFadeIn(true)
                    setPlaceholder(R.drawable.bg_placeholder)
                    setError(R.drawable.bg_placeholder07)
                    // The transform uses the view's width and height at bind time and is anchored
                    // at TOP.
                    transforms.add(
                        ImageTransform(
                            holder.bannerImage.width,
                            holder.bannerImage.height,
                            ImageTransform.Position.TOP
                        )
                    )
                }, notFound = {
                    if (holder.bannerImage.tag == url) {
                        holder.bannerImage.setImageResource(R.drawable.bg_placeholder07)
                    }
                }, placeholder = {
                    if (holder.bannerImage.tag == url) {
                        holder.bannerImage.setImageResource(R.drawable.bg_placeholder)
                    }
                }, success = {
                    if (holder.bannerImage.tag == url) {
                        cacheBitmap(url, it.toBitmap())
                        holder.bannerImage.setImageDrawable(it)
                    }
                })
            }
        }
    }

    private fun cacheBitmap(cacheKey: String, bitmap: Bitmap) {
        // An existing entry is kept rather than replaced, and this lookup also marks it as
        // recently used.
        if (getBitmap(cacheKey) == null) {
            bitmapCache.value.put(cacheKey, bitmap)
        }
    }

    private fun getBitmap(cacheKey: String): Bitmap? = bitmapCache.value.get(cacheKey)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // recommendViewType gets the recommendation layout; every other value, including
        // defaultViewType, gets the plain banner layout.
        return if (viewType == recommendViewType) {
            RecommendViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_banner_daily_recommend, parent, false)
            )
        } else {
            BannerViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_banner_normal_page, parent, false)
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Clearing the drawable keeps a recycled view from showing the previous item's image until
        // the next bind; the tag is left unchanged.
        if (holder is BannerViewHolder)
            holder.bannerImage.setImageDrawable(null)
        else if (holder is RecommendViewHolder)
            holder.coloringImage.setImageDrawable(null)
        super.onViewRecycled(holder)
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerImage = view.findViewById<ImageFilterView>(R.id.iv_banner)
    }

    inner class RecommendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateText = view.findViewById<TextView>(R.id.tv_date)
        val dailyText = view.findViewById<TextView>(R.id.tv_daily)
        val startText = view.findViewById<TextView>(R.id.tv_start)
        val coloringImage = view.findViewById<ImageView>(R.id.iv_coloring)
        val strokeImage = view.findViewById<ImageView>(R.id.iv_stroke)
    }
}
