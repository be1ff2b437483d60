/*
 * Binds coloring entities to grid cards in a two- or three-column layout, sizing each card from
 * the screen width and showing either a thumbnail or a progress view depending on the entity's
 * progress. A full bind goes through bindItem, which sizes the card, loads its image with
 * callbacks checked against the root view's tag, sets the unlock, music and event icons, and ends
 * with the collection overlay. Partial updates arrive as integer payloads, often sent through
 * updateItem, and either toggle or animate the collection overlay or refresh the unlock mode when
 * a payload of 100 arrives. Each holder's collection animation is an AnimatorSet kept in
 * holderAnimators, so a rebind of that holder cancels its earlier set before anything else runs.
 * The card metrics are lazy, so compact must be set before the first bind.
 */
package app.sync

import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.annotation.IntRange
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemThemeGalleryBinding
import com.ralrilor.game.pbn.db.LabelTranslateStore
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.blankj.utilcode.util.ScreenUtils

class ThemeGalleryAdapter :
    BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>(ItemThemeGalleryBinding::inflate) {

    /**
     * Holds the set most recently built by bindCollectionState, or null after a bind without
     * animation; the per-holder map below decides whether a finished set may still act.
     */
    private var collectionAnimator: AnimatorSet? = null
    /**
     * Maps each holder to its running collection set, so a new bind can find and cancel it and the
     * end listener can tell whether its set is still current.
     */
    private val holderAnimators = HashMap<BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder, AnimatorSet>()
    /**
     * Switches between the two-column layout with large radii and icons and the three-column
     * layout with small ones; it is read lazily, so a change after the first bind does not change
     * spanCount or itemWidth.
     */
    var compact = false

    private val spacingLarge by lazy { context.resources.getDimension(R.dimen.dp_10) }
    private val spacing by lazy { context.resources.getDimension(R.dimen.dp_18) }
    private val radiusLarge by lazy { context.resources.getDimension(R.dimen.dp_20) }
    private val radiusSmall by lazy { context.resources.getDimension(R.dimen.dp_12) }
    private val iconSizeLarge by lazy { context.resources.getDimension(R.dimen.dp_20) }
    private val iconSizeSmall by lazy { context.resources.getDimension(R.dimen.dp_14) }
    private val paddingSmall by lazy { context.resources.getDimension(R.dimen.dp_8) }
    private val paddingLarge by lazy { context.resources.getDimension(R.dimen.dp_10) }
    private val backgroundColor by lazy { context.resources.getColor(R.color.color_2C3F5D) }
    /**
     * Computed once on first use, so it keeps the column count that compact had at that moment.
     */
    private val spanCount by lazy { if (compact) 2 else 3 }
    /**
     * Screen width minus both outer spacings and the gaps between columns, split evenly: with a
     * 1080 px screen, spacing 54, spacingLarge 30 and three columns, (1080 - 108 - 60) / 3 gives
     * 304.
     */
    private val itemWidth by lazy {
        (((ScreenUtils.getScreenWidth() - spacing * 2 - (spanCount - 1) * spacingLarge) * 1.0) / spanCount).toInt()
    }

    override fun convert(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        item: ColoringEntity
    ) {
        bindItem(holder, item)
    }

    /**
     * Payloads 0, 1 and 4 in the first slot return early; any other payload list falls through to
     * a full rebind or an unlock refresh.
     */
    override fun convert(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        item: ColoringEntity,
        payloads: List<Any>
    ) {
        // 0: show the collection state, 1: hide it, 4: show it with the collect animation
        if (payloads.isNotEmpty()) {
            // The payload is boxed, so equality with an Int literal compares values, not
            // references.
            if (payloads[0] == 0) {
                bindCollectionState(item.coloringId, holder)
                holder.binding.collectionGroup.visibility = View.VISIBLE
                return
            } else if (payloads[0] == 1) {
                holder.binding.collectionGroup.visibility = View.GONE
                return
            } else if (payloads[0] == 4) {
                bindCollectionState(item.coloringId, holder, true)
                return
            }
        }
        // When no full rebind is needed, only the unlock mode is refreshed, and only for an Int
        // payload equal to 100; other payloads are ignored.
        if (ColoringItemBinder.shouldRebindItem(payloads)) {
            bindItem(holder, item)
        } else {
            payloads.forEach {
                val progress = it as? Int
                progress?.let {
                    if (progress == 100) {
                        ColoringItemBinder.bindUnlockMode(item, holder.binding.ivUnlockMode, holder.binding.tvPrice)
                    }
                }
            }
        }
    }

    private fun updateBeckonScale(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        animator: ValueAnimator
    ) {
        val scale = animator.animatedValue as Float
        holder.binding.icon.scaleX = scale
        holder.binding.icon.scaleY = scale
    }

    private fun updateAlpha(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        animator: ValueAnimator
    ) {
        val alpha = (animator.animatedValue as Float)
        setItemAlpha(holder, alpha)
    }

    private fun updateScale(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        animator: ValueAnimator
    ) {
        val scale = animator.animatedValue as Float
        holder.binding.icon.scaleX = scale
        holder.binding.icon.scaleY = scale
    }

    private fun setItemAlpha(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        alpha: Float
    ) {
        holder.binding.blurView.setAlpha(alpha)
        holder.binding.ellipseView.setAlpha(alpha)
        holder.binding.thumbnail.setAlpha(alpha)
        holder.binding.icon.setAlpha(alpha)
        holder.binding.titleText.setAlpha(alpha)
    }

    /**
     * Replaces the model at a data position and asks for a partial rebind with the given payload,
     * which reaches the payload convert above.
     */
    fun updateItem(
        @IntRange(from = 0)
        position: Int,
        model: ColoringEntity,
        payload: Int
    ) {
        // A position past the end of the data is ignored instead of throwing.
        if (position >= data.size) return
        data[position] = model
        // Adapter positions count headers first, so with one header, data position 3 is notified
        // as item 4.
        notifyItemChanged((position + headerLayoutCount), payload)
    }

    private fun bindItem(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        item: ColoringEntity
    ) {
        applyLayout(holder, item)
        holder.binding.cardLayout.setExposureBindData(item)
        // A progress of 0 takes the thumbnail path with a special label; any other value shows the
        // cover with a percentage or a finish icon.
        val progress = item.getEntityProgress()
        if (progress == 0) {
            bindCompleted(holder, item)
        } else {
            showProgress(holder, item, progress)
        }
        ColoringItemBinder.bindUnlockMode(item, holder.binding.ivUnlockMode, holder.binding.tvPrice)
        ColoringItemBinder.bindMusicIcon(
            holder.binding.ivMusic,
            progress,
            item.labelMap.musicLabel
        )
        ColoringItemBinder.bindEventIcon(item, holder.binding.flEvents, holder.binding.ivEvents)
        bindCollectionState(item.coloringId, holder)
    }

    /**
     * Hides the special label row and shows the info row; the image load that follows uses the
     * cover URL instead of the thumbnail URI.
     */
    private fun showProgress(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        entity: ColoringEntity,
        progress: Int
    ) {
        holder.binding.bottomLayout.visibility = View.INVISIBLE
        holder.binding.infoLayout.visibility = View.VISIBLE
        // At 100 the finish icon replaces the text; for example 42 is shown as "42%".
        if (progress == 100) {
            holder.binding.tvProgress.visibility = View.INVISIBLE
            holder.binding.ivFinish.visibility = View.VISIBLE
        } else {
            holder.binding.ivFinish.visibility = View.INVISIBLE
            holder.binding.tvProgress.visibility = View.VISIBLE
            holder.binding.tvProgress.text = "${progress}%"
        }
        // The tag records which entity this view was last bound to, so that load callbacks
        // arriving after the holder is recycled for another entity do nothing.
        holder.binding.root.tag = entity.coloringId
        holder.binding.ivCanvas.loadImgIntoTarget({
            setUrl(entity.getCoverUrl(false))
            transformations.add(CenterCrop())
            signature(entity.getThumbnailInfo())
            setCrossFade(true)
            placeholderRes = R.mipmap.item_placepic
            error(R.mipmap.item_errorpic)
        }, {
            // Each callback checks the tag again before touching the image, because the load
            // completes asynchronously.
            if (holder.binding.root.tag == entity.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.item_errorpic)
            }
        }, {
            if (holder.binding.root.tag == entity.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.item_placepic)
            }
        }, {
            if (holder.binding.root.tag == entity.coloringId) {
                holder.binding.ivCanvas.setImageDrawable(it)
            }
        })
    }

    /**
     * Shows the thumbnail image and the special label and hides the info row, using the same tag
     * check as showProgress so late results are dropped.
     */
    private fun bindCompleted(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        item: ColoringEntity
    ) {
        bindSpecialLabel(holder, item)
        holder.binding.infoLayout.visibility = View.INVISIBLE
        holder.binding.root.tag = item.coloringId
        holder.binding.ivCanvas.loadImgIntoTarget({
            setUrl(item.getThumbnailUri(false))
            signature(item.getThumbnailInfo())
            placeholderRes = R.mipmap.item_placepic
            error(R.mipmap.item_errorpic)
            transformations.add(CenterCrop())
        }, {
            if (holder.binding.root.tag == item.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.item_errorpic)
            }
        }, {
            if (holder.binding.root.tag == item.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.item_placepic)
            }
        }, {
            if (holder.binding.root.tag == item.coloringId) {
                holder.binding.ivCanvas.setImageDrawable(it)
            }
        })
    }

    /**
     * Shows the translated special label, or keeps the bottom row invisible when there is no label
     * or no translation for it.
     */
    private fun bindSpecialLabel(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        item: ColoringEntity
    ) {
        if (item.labelMap.specialLabel.isNullOrEmpty()) {
            holder.binding.bottomLayout.visibility = View.INVISIBLE
            return
        }
        // Only the first entry is used; it forms a translation key such as "specialLabel_"
        // followed by that entry, looked up for the app's language string.
        val mark = item.labelMap.specialLabel.first()
        val originText = ResourceStringProvider.getString(R.string.app_lan)
        val specialLabel =
            LabelTranslateStore.getTranslateValue(originText, "specialLabel_${mark}")
        // An empty translation hides the row, so a missing key never shows as a blank tag.
        if (specialLabel.isNotEmpty()) {
            holder.binding.bottomLayout.visibility = View.VISIBLE
            holder.binding.tvSpecialTag.text = specialLabel
            holder.binding.tvSpecialTag.requestLayout()
        } else {
            holder.binding.bottomLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the card height and the size-dependent styling, and runs on every full bind because
     * holders are reused across layout states.
     */
    private fun applyLayout(
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        item: ColoringEntity
    ) {
        val isComplete = item.isCompleted()
        holder.binding.root.layoutParams =
            (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // With itemWidth 304 and spacingLarge 30, an entity for which isCompleted is true
                // gets 304 + 30 = 334; otherwise the three-column card gets 304 * 224 / 104,
                // truncated to 654, plus 30 = 684, and the compact card (1.5 times the width) with
                // width 471 gets 706 + 30 = 736.
                height = if (isComplete) {
                    (itemWidth + spacingLarge).toInt()
                } else {
                    if (compact) {
                        (itemWidth * 1.5f).toInt() + spacingLarge.toInt()
                    } else {
                        (itemWidth * 224f / 104f).toInt() + spacingLarge.toInt()
                    }
                }
            }
        // Compact cards get the large radius, large icons and the small padding; the other layout
        // gets the small radius, small icons and the large padding.
        if (compact) {
            holder.binding.ivCanvas.setRound(radiusLarge)
            holder.binding.blurView.background = DrawableCreator.Builder()
                .setCornersRadius(radiusLarge)
                .setSolidColor(backgroundColor).build()
            holder.binding.previewFour.setImageResource(R.mipmap.item_theme_gallery_shadow_large)
            holder.binding.lockIcon.setImageResource(R.mipmap.item_theme_collection_large)
            holder.binding.tvSpecialTag.layoutParams = holder.binding.tvSpecialTag.layoutParams.apply {
                width = iconSizeLarge.toInt()
                height = iconSizeLarge.toInt()
            }
            holder.binding.tvProgress.layoutParams = holder.binding.tvProgress.layoutParams.apply {
                width = iconSizeLarge.toInt()
                height = iconSizeLarge.toInt()
            }
            holder.binding.ivFinish.layoutParams = holder.binding.ivFinish.layoutParams.apply {
                width = iconSizeLarge.toInt()
                height = iconSizeLarge.toInt()
            }
            holder.binding.ivFinish.setPadding(
                paddingSmall.toInt(),
                paddingSmall.toInt(),
                paddingSmall.toInt(),
                paddingSmall.toInt()
            )
        } else {
            holder.binding.ivCanvas.setRound(radiusSmall)
            holder.binding.blurView.background = DrawableCreator.Builder()
                .setCornersRadius(radiusSmall)
                .setSolidColor(backgroundColor).build()
            holder.binding.previewFour.setImageResource(R.mipmap.item_theme_gallery_shadow)
            holder.binding.lockIcon.setImageResource(R.mipmap.item_theme_collection)
            holder.binding.tvSpecialTag.layoutParams = holder.binding.tvSpecialTag.layoutParams.apply {
                width = iconSizeSmall.toInt()
                height = iconSizeSmall.toInt()
            }
            holder.binding.tvProgress.layoutParams = holder.binding.tvProgress.layoutParams.apply {
                width = iconSizeSmall.toInt()
                height = iconSizeSmall.toInt()
            }
            holder.binding.ivFinish.layoutParams = holder.binding.ivFinish.layoutParams.apply {
                width = iconSizeSmall.toInt()
                height = iconSizeSmall.toInt()
            }
            holder.binding.ivFinish.setPadding(
                paddingLarge.toInt(),
                paddingLarge.toInt(),
                paddingLarge.toInt(),
                paddingLarge.toInt()
            )
        }
    }

    /**
     * Sets the title text and icon scale from the shared collected-state map, and when
     * showAnimation is true plays the collect sequence and hides the overlay at its end.
     */
    private fun bindCollectionState(
        pageName: String,
        holder: BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder,
        showAnimation: Boolean = false
    ) {
        // Removing before cancelling means the end callback that cancel fires finds no matching
        // entry and skips the hide and reset.
        holderAnimators.remove(holder)?.cancel()
        setItemAlpha(holder, 1f)
        val animList = ArrayList<Animator>()
        // The ellipse view cannot be clicked while the animation plays; a non-animated bind makes
        // it clickable again.
        if (showAnimation) {
            holder.binding.ellipseView.isClickable = false
            collectionAnimator = AnimatorSet()
        } else {
            holder.binding.ellipseView.isClickable = true
            collectionAnimator = null
        }
        // A missing entry counts as not collected.
        val isCollected = CollectionRecordManager.collectedStates[pageName] == true
        // First is the starting icon scale for the animation and second the static scale: a
        // collected item ends with the icon at 1, an uncollected one at 0.
        var scale = Pair(1f, 0f)
        if (isCollected) {
            holder.binding.titleText.text = ResourceStringProvider.getString(R.string.collect_dialog_name)
            scale = Pair(0f, 1f)
        } else {
            holder.binding.titleText.text = ResourceStringProvider.getString(R.string.collect_text)
        }
        // Only a collected item grows its icon: 0 to 1 over 200 ms, then a 200 ms pulse from 1 to
        // 1.25 and back.
        if (showAnimation && isCollected) {
            holder.binding.icon.scaleX = scale.first
            holder.binding.icon.scaleY = scale.first
            animList.add(ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener {
                    updateScale(holder, this)
                }
            })
            animList.add(ValueAnimator.ofFloat(1f, 1.25f, 1f).apply {
                duration = 200
                interpolator = AccelerateInterpolator()
                addUpdateListener {
                    updateBeckonScale(holder, this)
                }
            })
        } else {
            // Without the grow animation the icon jumps to its final scale, which also covers an
            // animated bind of an uncollected item.
            holder.binding.icon.scaleX = scale.second
            holder.binding.icon.scaleY = scale.second
        }
        // Runs only for an animated bind; the whole sequence lasts 200 + 200 + 500 + 150 = 1050 ms
        // for a collected item and 650 ms otherwise.
        collectionAnimator?.let {
            holderAnimators[holder] = it
            // holds the shown state for a moment before fading it out
            val delay =
                ValueAnimator.ofInt(1, 2).apply { duration = 500 }
            animList.add(delay)
            // Fades all five overlay views from 1 to 0 over 150 ms through setItemAlpha.
            val lastAlpha =
                ValueAnimator.ofFloat(1f, 0f).apply { addUpdateListener { updateAlpha(holder, this) }; duration = 150 }
            animList.add(lastAlpha)
            // When the set ends, the collection group is hidden and the shared collection record
            // state is reset; a set that a new bind of its holder cancelled leaves both alone. The
            // faded alpha stays until the next bind restores it.
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Identity comparison makes sure only the set still registered for this holder
                    // hides the group and resets the shared state.
                    if (holderAnimators[holder] === animation) {
                        holderAnimators.remove(holder)
                        holder.binding.collectionGroup.visibility = View.GONE
                        CollectionRecordManager.reset()
                    }
                }
            })
            // The steps run in the order they were added, so the delay always starts after the
            // icon has finished growing.
            it.playSequentially(animList)
            it.start()
        }
    }
}
