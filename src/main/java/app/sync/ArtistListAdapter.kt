/*
 * Binds each artist row of a paged list: `convert` paints a rounded background in the item's theme
 * colour, fills the count, name, subtitle and date texts, loads a circular avatar, then hands off
 * to `bindWorks` for the thumbnail strip. `bindWorks` chooses how many of the five work slots to
 * show from the size of `works`, using `showWorkViews` and `applyMarginStart` as helpers. The size
 * values are read from resources once per adapter and shared by all rows. The default slot margin
 * is cached on the first bind so that later rows can be reset to it.
 */
package app.sync

import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemArtistListBinding
import com.blankj.utilcode.util.ScreenUtils

/**
 * Implements `LoadMoreModule`, so the base quick adapter's load-more support is enabled for this
 * list.
 */
class ArtistListAdapter : BaseBindingQuickAdapter<ArtistItem, ItemArtistListBinding>(
        ItemArtistListBinding::inflate), LoadMoreModule {
    /**
     * These dimensions are resource values in pixels, read on first use and then kept for the
     * adapter's lifetime.
     */
    val itemWidth: Float by lazy { context.resources.getDimension(R.dimen.item_width) }
    val cornerRadius: Float by lazy {
        context.resources.getDimension(R.dimen.item_corner_radius)
    }
    val maxWidth: Float by lazy {
        context.resources.getDimension(R.dimen.item_width_max_increase)
    }

    val creatorLabel: String by lazy {
        context.resources.getString(R.string.label_artist_create)
    }

    /**
     * Screen width minus the list's left padding is the room the thumbnail strip may fill; because
     * it is lazy, it is not recomputed if the screen width later changes.
     */
    val availableWidth: Float by lazy {
        ScreenUtils.getScreenWidth() -
                context.resources.getDimension(R.dimen.left_recycler_padding)
    }

    /**
     * Every field is set on each bind, because holders are reused and would otherwise show the
     * previous artist's data.
     */
    override fun convert(holder: BindingQuickHolder, item: ArtistItem) {
        // The fallback colour is written back into the item itself, so it sticks for later binds;
        // `Color.parseColor` throws on a string it cannot parse.
        if (item.themeColor.isEmpty()) item.themeColor = "#8084a7"
        val bg = DrawableCreator.Builder()
                .setCornersRadius(cornerRadius)
                .setSolidColor(Color.parseColor(item.themeColor))
                .build()
        holder.binding.backgroundView.background = bg
        holder.binding.countText.text = item.drawingNum.toString()
        holder.binding.nameText.text = item.name
        holder.binding.subtitleText.text = item.instruction
        val artistAvatar = holder.binding.ivAvatar
        // The avatar is cropped to a circle and cross-fades in once it has loaded.
        artistAvatar.loadImg {
            url(item.image)
            circleCrop()
            crossFade(true)
        }

        // The formatted value is prefixed with the localized label and a colon before it is shown
        // in `titleText`.
        var create = item.lastAddDrawingTime.formatMonth("yyyy.MM.dd")
        create = "$creatorLabel: $create"
        holder.binding.titleText.text = create

        // Runs last, after the texts and avatar are set.
        bindWorks(holder, item)
    }

    /**
     * Applies the same start margin to `ivWork2` through `ivWork5`, leaving `ivWork1` untouched;
     * each view gets its params reassigned so the change takes effect.
     */
    fun applyMarginStart(holder: BindingQuickHolder, marginStart: Int) {
        var params = holder.binding.ivWork2.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = marginStart
        holder.binding.ivWork2.layoutParams = params
        params = holder.binding.ivWork3.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = marginStart
        holder.binding.ivWork3.layoutParams = params
        params = holder.binding.ivWork4.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = marginStart
        holder.binding.ivWork4.layoutParams = params
        params = holder.binding.ivWork5.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = marginStart
        holder.binding.ivWork5.layoutParams = params
    }


    /**
     * Shows four thumbnails from `works[0]` to `works[3]`, so the caller must ensure at least four
     * works; `ivWork5` is left as the caller set it.
     */
    fun showWorkViews(holder: BindingQuickHolder, item: ArtistItem) {
        holder.binding.ivWork4.visibility = View.VISIBLE
        holder.binding.ivWork3.visibility = View.VISIBLE
        holder.binding.ivWork2.visibility = View.VISIBLE
        holder.binding.ivWork1.visibility = View.VISIBLE
        holder.binding.ivWork4.loadImg {
            url(item.works[3].getThumbnailUri())
            thumbnail(item.works[3].getThumbnailInfo())
        }
        holder.binding.ivWork3.loadImg {
            url(item.works[2].getThumbnailUri())
            thumbnail(item.works[2].getThumbnailInfo())
        }
        holder.binding.ivWork2.loadImg {
            url(item.works[1].getThumbnailUri())
            thumbnail(item.works[1].getThumbnailInfo())
        }
        holder.binding.ivWork1.loadImg {
            url(item.works[0].getThumbnailUri())
            thumbnail(item.works[0].getThumbnailInfo())
        }
    }

    /**
     * The layout's own marginStart for ivWork2 to ivWork5, read from the first freshly inflated row.
     */
    private var defaultMarginStart: Int? = null

    /**
     * Resets `ivWork5` and all margins first, so a recycled holder that was last used for a
     * five-thumbnail row starts from the default layout before a case is chosen.
     */
    fun bindWorks(holder: BindingQuickHolder, item: ArtistItem) {
        // Cached after the first read, because later holders may still carry the overlap margin
        // set further down.
        val marginStart = defaultMarginStart
                ?: (holder.binding.ivWork2.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        defaultMarginStart = marginStart
        holder.binding.ivWork5.visibility = View.GONE
        applyMarginStart(holder, marginStart)
        // The branches run from the most works to the fewest; each branch hides the slots it
        // doesn't fill.
        if (item.works.size > 4) {
            // Five thumbnails overlap when they don't fit side by side, up to maxWidth each
            val currentWidth: Float = 5 * itemWidth - availableWidth
            // `currentWidth` is how far five full-size items overrun the available room, and
            // dividing it by the four gaps gives the overlap per item; with `itemWidth` 80 and
            // `availableWidth` 360, the overrun is 400 − 360 = 40 and the offset is 10.
            val offset: Float = currentWidth / 4
            // An offset of zero or less means five items would fit without overlapping, and an
            // offset above `maxWidth` means too much overlap; both fall through to four
            // thumbnails.
            if (offset > 0 && offset <= maxWidth) {
                holder.binding.ivWork5.visibility = View.VISIBLE
                holder.binding.ivWork4.visibility = View.VISIBLE
                holder.binding.ivWork3.visibility = View.VISIBLE
                holder.binding.ivWork2.visibility = View.VISIBLE
                holder.binding.ivWork1.visibility = View.VISIBLE
                // Continuing the example, `ivWork2` to `ivWork5` each get a start margin of 80 −
                // 10 = 70.
                applyMarginStart(holder, (itemWidth - offset).toInt())
                holder.binding.ivWork5.loadImg {
                    url(item.works[4].getThumbnailUri())
                    thumbnail(item.works[4].getThumbnailInfo())
                }
                holder.binding.ivWork4.loadImg {
                    url(item.works[3].getThumbnailUri())
                    thumbnail(item.works[3].getThumbnailInfo())
                }
                holder.binding.ivWork3.loadImg {
                    url(item.works[2].getThumbnailUri())
                    thumbnail(item.works[2].getThumbnailInfo())
                }
                holder.binding.ivWork2.loadImg {
                    url(item.works[1].getThumbnailUri())
                    thumbnail(item.works[1].getThumbnailInfo())
                }
                holder.binding.ivWork1.loadImg {
                    url(item.works[0].getThumbnailUri())
                    thumbnail(item.works[0].getThumbnailInfo())
                }
            } else {
                // Falls back to four thumbnails at default margins, with `ivWork5` still GONE from
                // the reset above.
                showWorkViews(holder, item)
            }

        } else if (item.works.size > 3) {
            // Exactly four works: `ivWork5` stays hidden and the four other slots are filled.
            showWorkViews(holder, item)
        } else if (item.works.size > 2) {
            // Exactly three works: the fourth slot is hidden explicitly, since a reused holder may
            // have left it visible.
            holder.binding.ivWork4.visibility = View.GONE
            holder.binding.ivWork3.visibility = View.VISIBLE
            holder.binding.ivWork2.visibility = View.VISIBLE
            holder.binding.ivWork1.visibility = View.VISIBLE
            holder.binding.ivWork3.loadImg {
                url(item.works[2].getThumbnailUri())
                thumbnail(item.works[2].getThumbnailInfo())
            }
            holder.binding.ivWork2.loadImg {
                url(item.works[1].getThumbnailUri())
                thumbnail(item.works[1].getThumbnailInfo())
            }
            holder.binding.ivWork1.loadImg {
                url(item.works[0].getThumbnailUri())
                thumbnail(item.works[0].getThumbnailInfo())
            }
        } else if (item.works.size > 1) {

            holder.binding.ivWork4.visibility = View.GONE
            holder.binding.ivWork3.visibility = View.GONE
            holder.binding.ivWork2.visibility = View.VISIBLE
            holder.binding.ivWork1.visibility = View.VISIBLE
            holder.binding.ivWork2.loadImg {
                url(item.works[1].getThumbnailUri())
                thumbnail(item.works[1].getThumbnailInfo())
            }
            holder.binding.ivWork1.loadImg {
                url(item.works[0].getThumbnailUri())
                thumbnail(item.works[0].getThumbnailInfo())
            }
        } else if (item.works.size > 0) {

            holder.binding.ivWork4.visibility = View.GONE
            holder.binding.ivWork3.visibility = View.GONE
            holder.binding.ivWork2.visibility = View.GONE
            holder.binding.ivWork1.visibility = View.VISIBLE
            holder.binding.ivWork1.loadImg {
                url(item.works[0].getThumbnailUri())
                thumbnail(item.works[0].getThumbnailInfo())
            }
        } else {
            // No works: every slot is hidden, so only the artist details remain.
            holder.binding.ivWork4.visibility = View.GONE
            holder.binding.ivWork3.visibility = View.GONE
            holder.binding.ivWork2.visibility = View.GONE
            holder.binding.ivWork1.visibility = View.GONE
        }
    }

}
