/*
 * Binds coloring entities to home gallery cards in a list adapter, with a full bind path and
 * cheaper partial updates chosen by an integer payload. A full bind sizes the card from the screen
 * width, loads either a thumbnail or a progress cover, and sets the special-label, unlock, music,
 * event and collection views. The collection overlay can run a pop-and-fade animation. A map from
 * holder to its running set, plus a field holding the last set started, lets a rebind cancel a
 * stale animation. Image callbacks check a view tag against the entity id, so a recycled view
 * never gets another item's image.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.db.LabelTranslateStore
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.blankj.utilcode.util.ScreenUtils
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter as BaseBindingAdapter

class HomeGalleryAdapter :
    BaseBindingAdapter<ColoringEntity, ItemHomeGalleryBinding>(
        ItemHomeGalleryBinding::inflate
    ) {

    /**
     * The last animation set started by any holder. Each new collection bind cancels it, so at
     * most one collection animation runs at a time across the adapter.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Tracks each holder's running set. The end listener compares by identity with the set that
     * ended to decide whether that set is still current.
     */
    private val holderAnimators = HashMap<BindingQuickHolder, AnimatorSet>()

    override fun convert(
        holder: BindingQuickHolder,
        item: ColoringEntity,
        payloads: List<Any>
    ) {
        // Only the first payload decides the update. An unknown code falls through to a full bind.
        if (payloads.isNotEmpty()) {
            // 0: 显示收藏, 1: 隐藏收藏, 4: 收藏状态动画, 100: 刷新解锁方式
            if (payloads[0] == 0) {
                // Payload 0 sets the resting collected state without animation, then shows the
                // group. Payload 1 only hides the group.
                animateCollectionSelect(item, holder)
                holder.binding.collectionGroup.visibility = View.VISIBLE
                return
            } else if (payloads[0] == 1) {
                holder.binding.collectionGroup.visibility = View.INVISIBLE
                return
            } else if (payloads[0] == 4) {
                // Payload 4 plays the animated state and leaves the group's visibility unchanged;
                // the end listener later sets it to GONE.
                animateCollectionSelect(item, holder, true)
                return
            } else if (payloads[0] == 100) {
                bindUnlockMode(item, holder)
                return
            }
        }
        bindItem(holder, item)
    }

    /**
     * Without payloads the item always gets a full bind.
     */
    override fun convert(holder: BindingQuickHolder, item: ColoringEntity) {
        bindItem(holder, item)
    }

    /**
     * Replaces the item and sends a partial update. An out-of-range position is ignored. The
     * notified position adds the header count because adapter positions include header rows; for
     * example, with one header, position 3 notifies row 4.
     */
    fun updateItemAt(
        @IntRange(from = 0) position: Int,
        data: ColoringEntity,
        payload: Int
    ) {
        if (position >= this.data.size) return
        this.data[position] = data
        notifyItemChanged(position + headerLayoutCount, payload)
    }

    private fun bindItem(
        holder: BindingQuickHolder,
        entity: ColoringEntity
    ) {
        applyCardLayout(holder, entity)

        holder.binding.container.setExposureBindData(entity)

        // A full bind always starts with the collection group hidden. The call at the end of this
        // method sets scales and text but never shows the group.
        holder.binding.collectionGroup.visibility = View.INVISIBLE
        var progress = entity.getEntityProgress()
        // Zero progress shows the plain thumbnail with its special label. Any other value shows
        // the cover with a percentage or a finish badge.
        if (progress == 0) {
            bindLoadedCanvas(holder, entity)
        } else {
            bindProgress(holder, entity, progress)
        }
        bindUnlockMode(entity, holder)
        ColoringItemBinder.bindMusicIcon(holder.binding.ivMusic, progress, entity.labelMap.musicLabel)
//      绘画侧标
        ColoringItemBinder.bindEventIcon(entity, holder.binding.flEvents, holder.binding.ivEvents)

        animateCollectionSelect(entity, holder)
    }

    private fun bindLoadedCanvas(
        holder: BindingQuickHolder,
        entity: ColoringEntity
    ) {
        bindSpecialLabel(holder, entity)
        holder.binding.layoutOne.visibility = View.INVISIBLE
        // The tag is written before the load starts so that each callback below can tell whether
        // the view has since been rebound to a different entity.
        holder.binding.root.tag = entity.coloringId
        // The first block configures the request. The next three handle, in order, the error
        // image, the placeholder image and the loaded drawable, and each acts only while the tag
        // still matches.
        holder.binding.ivCanvas.loadImgIntoTarget({
            load(entity.getThumbnailUri())
            thumbnail(entity.getThumbnailInfo())
            placeholder(R.drawable.image_loading_placeholder)
            error(R.drawable.image_loading_error)
            transformations.add(CenterCrop())
        }, {
            if (holder.binding.root.tag == entity.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.drawable.image_loading_error)
            }
        }, {
            if (holder.binding.root.tag == entity.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.drawable.image_loading_placeholder)
            }
        }, { drawable ->
            if (holder.binding.root.tag == entity.coloringId) {
                holder.binding.ivCanvas.setImageDrawable(drawable)
            }
        })
    }

    /**
     * The special labels are joined with the default ", " separator into a single lookup key in
     * the app language. For example, labels a and b give the key "specialLabel_a, b". The tag is
     * shown only when a non-empty translation exists.
     */
    private fun bindSpecialLabel(holder: BindingQuickHolder, entity: ColoringEntity) {
        val specialLabel = entity.labelMap.specialLabel
        if (specialLabel.isNullOrEmpty()) holder.binding.layoutTwo.visibility = View.INVISIBLE
        else {
            val labelKey = specialLabel.joinToString()
            val labelValue = LabelTranslateStore
                .getTranslateValue(ResourceStringProvider.getString(R.string.app_lan), "specialLabel_$labelKey")

            if (labelValue.isNotEmpty()) {
                holder.binding.layoutTwo.visibility = View.VISIBLE
                holder.binding.tvSpecialTag.text = labelValue
                holder.binding.tvSpecialTag.requestLayout()
            } else holder.binding.layoutTwo.visibility = View.INVISIBLE
        }
    }

    private fun bindProgress(
        holder: BindingQuickHolder,
        entity: ColoringEntity,
        progress: Int
    ) {
        holder.binding.layoutTwo.visibility = View.INVISIBLE
        holder.binding.layoutOne.visibility = View.VISIBLE
        // At exactly 100 the finish icon replaces the text; a value such as 42 shows "42%".
        if (progress == 100) {
            holder.binding.tvProgress.visibility = View.INVISIBLE
            holder.binding.ivFinish.visibility = View.VISIBLE
        } else {
            holder.binding.ivFinish.visibility = View.INVISIBLE
            holder.binding.tvProgress.visibility = View.VISIBLE
            holder.binding.tvProgress.text = progress.toString() + "%"
        }

        holder.binding.root.tag = entity.coloringId
        holder.binding.ivCanvas.loadImgIntoTarget({
            load(entity.getCoverUri())
            transformations.add(CenterCrop())
            thumbnail(entity.getThumbnailInfo())
            // The cover bypasses Glide's memory cache, unlike the thumbnail path.
            skipMemoryCache(true)
            placeholder(R.drawable.image_loading_placeholder)
            error(R.drawable.image_loading_error)
        }, {
            if (holder.binding.root.tag == entity.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.drawable.image_loading_error)
            }
        }, {
            if (holder.binding.root.tag == entity.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.drawable.image_loading_placeholder)
            }
        }, { drawable ->
            if (holder.binding.root.tag == entity.coloringId) {
                holder.binding.ivCanvas.setImageDrawable(drawable)
            }
        })
    }

    /**
     * These dimensions are read lazily from the context on first use and then cached for the
     * adapter's lifetime.
     */
    private val headerHeight: Float by lazy { context.resources.getDimension(R.dimen.home_gallery_header_height) }
    private val footerHeight: Float by lazy { context.resources.getDimension(R.dimen.home_gallery_footer_height) }
    private val cornerRadius: Float by lazy { context.resources.getDimension(R.dimen.margin_16) }

    private val iconSize: Float by lazy { context.resources.getDimension(R.dimen.margin_16) }
    private val iconPadding: Float by lazy { context.resources.getDimension(R.dimen.size_8) }

    /**
     * Half of the screen width after removing two footer margins and one header margin. For
     * example, a width of 1080 with footer 16 and header 24 gives (1080-32-24)/2 = 512. Being
     * lazy, it is not recomputed if the screen width changes.
     */
    private val columnWidth: Int by lazy {
        ((ScreenUtils.getScreenWidth() - footerHeight * 2 - headerHeight) * 1f / 2).toInt()
    }

    private fun applyCardLayout(holder: BindingQuickHolder, entity: ColoringEntity) {
        val isThumbnail = entity.isCompleted()
        holder.binding.root.layoutParams = (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Completed entities get a square image, while others get a 3:2 portrait image;
            // headerHeight is added in both cases. With a column of 512 and a header of 24, this
            // gives 536 and 792.
            this.height = if (isThumbnail) {
                (columnWidth + headerHeight).toInt()
            } else {
                (columnWidth * 3 / 2f).toInt() + headerHeight.toInt()
            }
        }
        holder.binding.ivCanvas.setRound(cornerRadius)

        holder.binding.imageFour.setImageResource(R.drawable.bg_home_hourglass)
        holder.binding.imageFive.setImageResource(R.drawable.bg_home_guide)

        holder.binding.tvSpecialTag.layoutParams = holder.binding.tvSpecialTag.layoutParams.apply {
            this.width = iconSize.toInt()
            this.height = iconSize.toInt()
        }
        holder.binding.tvProgress.layoutParams = holder.binding.tvProgress.layoutParams.apply {
            this.width = iconSize.toInt()
            this.height = iconSize.toInt()
        }
        holder.binding.ivFinish.layoutParams = holder.binding.ivFinish.layoutParams.apply {
            this.width = iconSize.toInt()
            this.height = iconSize.toInt()
        }
        holder.binding.ivFinish.setPadding(iconPadding.toInt(), iconPadding.toInt(), iconPadding.toInt(), iconPadding.toInt())
    }

    private fun animateCollectionSelect(
        entity: ColoringEntity,
        holder: BindingQuickHolder,
        isAnim: Boolean = false
    ) {
        // Removing this holder's entry before cancelling makes its end listener find no match, so
        // the rebind neither hides the group nor resets records.
        holderAnimators.remove(holder)?.cancel()
        // If the last set belongs to another holder, that holder's map entry still matches, so
        // cancelling it runs its end handling.
        animatorSet?.cancel()
        // Restores full opacity in case an earlier fade was cut off partway.
        setContentAlpha(holder, 1F)
        val animators = mutableListOf<Animator>()
        // A set is created only for the animated path. During animation the ellipse view stops
        // taking clicks.
        animatorSet = if (isAnim) {
            holder.binding.ellipseView.isClickable = false
            AnimatorSet()
        } else {
            holder.binding.ellipseView.isClickable = true
            null
        }
        // A missing id counts as not collected.
        val completed = CollectionRecordManager.collectedStates[entity.coloringId] == true
        // The first value is the animation's starting scale and the second is the resting scale: 1
        // when collected, 0 when not.
        val scales = if (completed) {
            holder.binding.titleText.setText(ResourceStringProvider.getString(R.string.collected))
            Pair(0f, 1f)
        } else {
            holder.binding.titleText.setText(ResourceStringProvider.getString(R.string.collect))
            Pair(1f, 0f)
        }
        // Only a newly collected item pops: it grows from 0 to 1, then overshoots to 1.25 and
        // returns to 1, each over 200 ms.
        if (isAnim && completed) {
            holder.binding.imageTwo.scaleX = scales.first
            holder.binding.imageTwo.scaleY = scales.first
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener { valueAnimator ->
                    holder.binding.imageTwo.let {
                        it.scaleX = valueAnimator.animatedValue as Float
                        it.scaleY = valueAnimator.animatedValue as Float
                    }
                }
            }.apply { animators.add(this) }
            ValueAnimator.ofFloat(1f, 1.25f, 1f).apply {
                duration = 200
                interpolator = AccelerateInterpolator()
                addUpdateListener { valueAnimator ->
                    holder.binding.imageTwo.let {
                        it.scaleX = valueAnimator.animatedValue as Float
                        it.scaleY = valueAnimator.animatedValue as Float
                    }
                }
            }.apply { animators.add(this) }
        } else {
            holder.binding.imageTwo.scaleX = scales.second
            holder.binding.imageTwo.scaleY = scales.second
        }

        // After any pop, a 500 ms animator with no listener acts as a hold, followed by a 150 ms
        // fade to transparent. The total is 1050 ms when collected and 650 ms when not.
        animatorSet?.let {
            holderAnimators[holder] = it
            // 停留一会儿再淡出
            ValueAnimator.ofInt(1, 2).apply {
                duration = 500
            }.apply { animators.add(this) }
            ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener { valueAnimator ->
                    setContentAlpha(holder, valueAnimator.animatedValue as Float)
                }
                duration = 150
            }.apply { animators.add(this) }
            // onAnimationEnd also runs if the set is cancelled, so the group is hidden and the
            // records are reset either way, unless a new bind of the holder cancelled the set.
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (holderAnimators[holder] === animation) {
                        holderAnimators.remove(holder)
                        holder.binding.collectionGroup.visibility = View.GONE
                        CollectionRecordManager.reset()
                    }
                }
            })
            // The animators run in the order they were added to the list.
            it.playSequentially(animators)
            it.start()
        }
    }

    /**
     * Sets the opacity of the overlay's visible parts; the group's visibility is handled
     * separately.
     */
    private fun setContentAlpha(holder: BindingQuickHolder, alpha: Float) {
        holder.binding.backgroundView.alpha = alpha
        holder.binding.ellipseView.alpha = alpha
        holder.binding.imageOne.alpha = alpha
        holder.binding.imageTwo.alpha = alpha
        holder.binding.titleText.alpha = alpha
    }

    /**
     * Payload 100 also calls this method to refresh just the unlock icon and price.
     */
    private fun bindUnlockMode(entity: ColoringEntity, holder: BindingQuickHolder) {
        ColoringItemBinder.bindUnlockMode(entity, holder.binding.ivUnlockMode, holder.binding.tvPrice)
    }

}
