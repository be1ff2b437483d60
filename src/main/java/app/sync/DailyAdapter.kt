/*
 * Feeds a list that mixes daily coloring tiles with month header rows, and binds each kind with
 * its own item binder. DailyItem sizes each tile from the screen width and the compact flag, loads
 * its picture, and draws the collection overlay, either statically or as a timed animation.
 * MonthItem turns each CounterState into a header that spans every column. updateItem sends an int
 * payload into DailyItem's partial bind, which chooses what to redraw. setCompact must come before
 * the first tile is bound, because the span count and tile width are cached on first use.
 */
package app.sync

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.annotation.IntRange
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DailyColoringItemBinding
import com.ralrilor.game.pbn.databinding.DailyMonthItemBinding
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import app.sync.DimenResolver as DisplayUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralrilor.game.pbn.common.base.BaseBindingItemBinder as BaseRecyclerAdapter

class DailyAdapter : BaseBinderAdapter(), LoadMoreModule {

    init {
        addItemBinder(DailyData::class.java, DailyItem(), null)
        addItemBinder(CounterState::class.java, MonthItem(), null)
    }

    /**
     * The flag is read directly for corners and icons. spanCount and itemWidth, though, are lazy,
     * so after their first read in gotSize a later call no longer changes the column count or the
     * tile width.
     */
    fun setCompact(isCompact: Boolean) {
        val index = findViewType(DailyData::class.java)
        (getItemBinder(index) as DailyItem).compact = isCompact
    }

    fun updateItem(@IntRange(from = 0) position: Int, data: DailyData, payload: Int) {
        // An out-of-range position is ignored silently rather than throwing.
        if (position >= this.data.size) return
        this.data.set(position, data)
        // Adapter positions count header views, so the data index is shifted by headerLayoutCount.
        // The payload reaches DailyItem.convert with payloads as a partial update.
        notifyItemChanged(position + headerLayoutCount, payload)
    }

    class DailyItem : BaseRecyclerAdapter<DailyData, DailyColoringItemBinding>(
        DailyColoringItemBinding::inflate
    ) {
        var compact = false

        /**
         * Worked example with a 1080 px screen and 24 px for both padding and gap, not compact:
         * (1080 - 48 - 2 * 24) / 3 = 328 px. In compact mode: (1080 - 48 - 24) / 2 = 504 px.
         */
        private val spanCount by lazy { if (compact) 2 else 3 }
        private val itemWidth by lazy {
            DisplayUtils.getScreenWidth().minus(horizontalPadding * 2)
                .minus((spanCount - 1) * columnGap).div(1.0 * spanCount).toInt()
        }
        private val columnGap by lazy { context.resources.getDimension(R.dimen.daily_item_gap) }
        private val horizontalPadding by lazy { context.resources.getDimension(R.dimen.dp_8) }
        private val cornerRadiusLarge by lazy { context.resources.getDimension(R.dimen.dp_16) }
        private val cornerRadius by lazy { context.resources.getDimension(R.dimen.dp_10) }
        private val dayIconSizeLarge by lazy { context.resources.getDimension(R.dimen.dp_16) }
        private val dayIconSize by lazy { context.resources.getDimension(R.dimen.dp_11) }
        private val solidColor by lazy { context.resources.getColor(R.color.black_2nd) }

        /**
         * Holds only the set from the latest runAnimateUnlock call across all holders. Each call
         * overwrites it, and a non-animated call sets it to null.
         */
        var collectionAnimator: AnimatorSet? = null

        /**
         * Maps each holder to its running set, so a rebind can cancel it and the end listener can
         * check that it is still the current one.
         */
        private val holderAnimators = HashMap<BaseItemBinderViewHolder, AnimatorSet>()

        override fun convert(holder: BaseItemBinderViewHolder, data: DailyData) {
            convertInternal(holder, data)
        }

        override fun convert(holder: BaseItemBinderViewHolder, data: DailyData, payloads: List<Any>) {
            if (payloads.isNotEmpty()) {
                // Only the first payload is examined here. Codes 0, 1 and 4 each return at once
                // and ignore any later payloads.
                if (payloads[0] == 0) {
                    runAnimateUnlock(data.drawingVo.coloringId, holder)
                    holder.binding.collectionGroup.visibility = View.VISIBLE
                    return
                }
                // Payload 0 replays the collection state statically and shows the group. Payload 4
                // runs the animated sequence instead.
                if (payloads[0] == 1) {
                    holder.binding.collectionGroup.visibility = View.GONE
                    return
                }

                if (payloads[0] == 4) {
                    runAnimateUnlock(data.drawingVo.coloringId, holder, true)
                    return
                }
            }

            // Reached when there are no payloads or the first one is not 0, 1 or 4. Unless a full
            // rebind is required, only a payload of 100 has an effect: it refreshes the unlock
            // mode icon and price.
            if (ColoringItemBinder.shouldRebindItem(payloads)) {
                convertInternal(holder, data)
            } else {
                payloads.forEach {
                    if (it == 100) {
                        ColoringItemBinder.bindUnlockMode(
                            data.drawingVo,
                            holder.binding.ivUnlockMode,
                            holder.binding.tvPrice
                        )
                    }
                }
            }
        }

        /**
         * Finished drawings get a square cell. Unfinished ones get a taller cell: 3:2 in compact
         * mode, 224:104 otherwise. With itemWidth 328 and a 24 px gap, a finished tile is 352 px
         * high. An unfinished tile is 328 * 224 / 104 = 706 px, plus 24, giving 730 px.
         */
        private fun gotSize(holder: BaseItemBinderViewHolder, item: DailyData) {
            val isFinished = item.drawingVo.isFilled()
            val lp = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
            lp.height = if (isFinished) {
                (itemWidth + columnGap).toInt()
            } else {
                if (compact) {
                    (itemWidth * 3 / 2F).toInt() + columnGap.toInt()
                } else {
                    (itemWidth * 224 / 104F).toInt() + columnGap.toInt()
                }
            }
            holder.binding.root.layoutParams = lp

            // Compact mode uses the larger corner radius, the large calendar icon and a bigger day
            // badge. The overlay background is rebuilt on each bind with the matching radius.
            if (compact) {
                holder.binding.ivCanvas.setRound(cornerRadiusLarge)
                val shape = DrawableCreator.Builder().setCornersRadius(cornerRadiusLarge)
                    .setSolidColor(solidColor).build()
                holder.binding.overlayView.background = shape
                holder.binding.thirdIcon.setImageResource(R.mipmap.icon_calendar_large)

                var lp = holder.binding.tvDay.layoutParams as ViewGroup.LayoutParams
                lp.width = dayIconSizeLarge.toInt()
                lp.height = dayIconSizeLarge.toInt()
                holder.binding.tvDay.layoutParams = lp

            } else {
                holder.binding.ivCanvas.setRound(cornerRadius)
                val shape = DrawableCreator.Builder().setCornersRadius(cornerRadius)
                    .setSolidColor(solidColor).build()
                holder.binding.overlayView.background = shape
                holder.binding.thirdIcon.setImageResource(R.mipmap.icon_calendar)

                var lp = holder.binding.tvDay.layoutParams as ViewGroup.LayoutParams
                lp.width = dayIconSize.toInt()
                lp.height = dayIconSize.toInt()
                holder.binding.tvDay.layoutParams = lp
            }
        }

        private fun convertInternal(holder: BaseItemBinderViewHolder, item: DailyData) {
            val layoutParams = holder.itemView.layoutParams
            // Daily tiles always occupy a single column, while month headers set full span.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = false
            }

            gotSize(holder, item)

            holder.binding.tvDay.text = item.date.dayOfMonth().toString()

            val progress = item.drawingVo.getEntityProgress()
            // The tag records which drawing this holder is showing. Each image callback applies
            // its result only if the tag still matches, so a late load for a recycled holder
            // cannot overwrite the newer item.
            holder.binding.root.tag = item.drawingVo.coloringId

            holder.binding.ivCanvas.loadImgIntoTarget(
                onLoadFailed = {
                    if (holder.binding.root.tag == item.drawingVo.coloringId) {
                        holder.binding.ivCanvas.setImageResource(R.mipmap.placeholder)
                    }
                },
                onLoadCleared = {
                    if (holder.binding.root.tag == item.drawingVo.coloringId) {
                        holder.binding.ivCanvas.setImageResource(R.mipmap.place_holder_2)
                    }
                },
                onResourceReady = {
                    if (holder.binding.root.tag == item.drawingVo.coloringId) {
                        holder.binding.ivCanvas.setImageDrawable(it)
                    }
                },
                config = {
                    load(
                        if (progress == 100) {
                            item.drawingVo.getCoverUri()
                        } else {
                            item.drawingVo.getThumbnailUri()
                        }
                    )
                    transformations.add(CenterCrop())
                    placeholder(R.mipmap.place_holder_2)
                    error(R.mipmap.placeholder)
                    signature(item.drawingVo.getThumbnailInfo())
                },
            )
            // Show unlock mode icon
            ColoringItemBinder.bindUnlockMode(
                item.drawingVo,
                holder.binding.ivUnlockMode,
                holder.binding.tvPrice
            )

            // Show music icon
            ColoringItemBinder.bindMusicIcon(
                holder.binding.ivMusic,
                progress,
                item.drawingVo.labelMap.musicLabel
            )

            // Show event icon
            ColoringItemBinder.bindEventIcon(
                item.drawingVo,
                holder.binding.flEvents,
                holder.binding.ivEvents
            )

            // Every full bind finishes by drawing the collection overlay in its static form.
            runAnimateUnlock(item.drawingVo.coloringId, holder)
        }

        fun runAnimateUnlock(
            entityId: String,
            holder: BaseItemBinderViewHolder,
            withAnimator: Boolean = false
        ) {
            // Cancels this holder's earlier set and restores full alpha, so a half-faded overlay
            // from a previous run does not carry over.
            holderAnimators.remove(holder)?.cancel()
            applyAlpha(holder, 1f)
            val animatorSet: MutableList<Animator> = kotlin.collections.mutableListOf()
            // During the animated sequence the avatar cannot be clicked. The static path makes it
            // clickable again.
            if (withAnimator) {
                holder.binding.avatarEllipse.isClickable = false
                collectionAnimator = AnimatorSet()
            } else {
                holder.binding.avatarEllipse.isClickable = true
                collectionAnimator = null
            }
            // A drawing with no entry in collectedStates counts as not collected.
            val isCollected = CollectionRecordManager.collectedStates[entityId] == true
            // The pair holds the icon's (start, end) scale: collected goes 0 to 1, not collected
            // goes 1 to 0. The label text follows the same choice.
            val pair = (if (isCollected) {
                holder.binding.label.text = ResourceStringProvider.getString(R.string.textId3)
                0f to 1f
            } else {
                holder.binding.label.text = ResourceStringProvider.getString(R.string.textId4)
                1f to 0f
            })
            // When animated and collected, the icon grows from 0 over 200 ms and then pops 1 →
            // 1.25 → 1 over another 200 ms. When animated but not collected, the icon is set to 0
            // at once and only the hold and fade follow.
            if (withAnimator && isCollected) {
                holder.binding.secondIcon.scaleX = pair.first
                holder.binding.secondIcon.scaleY = pair.first
                ValueAnimator.ofFloat(0f, 1f)
                    .setDuration(200L)
                    .apply {
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            holder.binding.secondIcon.scaleX = value
                            holder.binding.secondIcon.scaleY = value
                        }
                        animatorSet.add(this)
                    }
                ValueAnimator.ofFloat(1f, 1.25f, 1f)
                    .setDuration(200L)
                    .apply {
                        interpolator = AccelerateInterpolator()
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            holder.binding.secondIcon.scaleX = value
                            holder.binding.secondIcon.scaleY = value
                        }
                        animatorSet.add(this)
                    }
            } else {
                // On the static path the icon jumps straight to the end scale: visible when
                // collected, hidden when not.
                holder.binding.secondIcon.scaleX = pair.second
                holder.binding.secondIcon.scaleY = pair.second
            }
            collectionAnimator?.apply {
                holderAnimators[holder] = this
                // This animator has no listener and only fills 500 ms, holding the overlay on
                // screen before it fades.
                ValueAnimator.ofInt(1, 2)
                    .setDuration(500L)
                    .apply {
                        animatorSet.add(this)
                    }
                // Fades all five overlay views from 1 to 0 over 150 ms.
                ValueAnimator.ofFloat(1f, 0f).apply {
                    addUpdateListener {
                        applyAlpha(holder, it.animatedValue as Float)
                    }
                    setDuration(150L)
                    animatorSet.add(this)
                }
                // After the fade, the group is hidden and the collection records are reset. This
                // runs only on the animated path, since collectionAnimator is null otherwise; a set
                // that a new bind of its holder cancelled leaves both alone.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (holderAnimators[holder] === animation) {
                            holderAnimators.remove(holder)
                            holder.binding.collectionGroup.visibility = View.GONE
                            CollectionRecordManager.reset()
                        }
                    }
                })
                // Runs the animators in the order they were added: 1050 ms in total when collected
                // (200 + 200 + 500 + 150), 650 ms when not.
                playSequentially(animatorSet)
                start()
            }
        }

        /**
         * Covers exactly the views the fade touches. The canvas, the day text and the other icons
         * keep their alpha.
         */
        private fun applyAlpha(holder: BaseItemBinderViewHolder, alpha: Float) {
            holder.binding.overlayView.alpha = alpha
            holder.binding.avatarEllipse.alpha = alpha
            holder.binding.firstIcon.alpha = alpha
            holder.binding.secondIcon.alpha = alpha
            holder.binding.label.alpha = alpha
        }
    }

    /**
     * Binds the month header rows. Each one spans all columns and shows the level and score, plus
     * the month of timeMillis formatted by DateUtils with the pattern "MMMM".
     */
    class MonthItem : BaseRecyclerAdapter<CounterState, DailyMonthItemBinding>(
        DailyMonthItemBinding::inflate
    ) {
        override fun convert(holder: BaseItemBinderViewHolder, data: CounterState) {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
            holder.binding.levelText.text = data.level.toString()
            holder.binding.scoreText.text = data.score.toString()
            holder.binding.monthText.text = DateUtils.formatTime(data.timeMillis, "MMMM")
        }
    }
}
