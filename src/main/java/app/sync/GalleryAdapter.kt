/*
 * Binds coloring entities into a grid of gallery cards, sizing each card from the screen width and
 * a two- or three-column layout chosen by useLargeLayout. A full bind runs through bindItem. It
 * applies the layout, picks either the progress view or the idle view with its special label, then
 * binds the unlock, music and event icons and the collection overlay. Partial updates arrive as
 * integer payloads through the payload convert and updateItem. Image loads tag the root view with
 * the coloring id so that late callbacks can tell whether the holder was rebound. The collect
 * animation is kept per holder in holderAnimators, so a rebind cancels the old one before a new
 * one starts.
 */
package app.sync

import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.annotation.IntRange
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.db.LabelTranslateStore
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.blankj.utilcode.util.ScreenUtils

open class GalleryAdapter :
    BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>(ItemHomeGalleryBinding::inflate),
    LoadMoreModule {

    /**
     * Read once and cached, so useLargeLayout must be set before the first bind; changing it later
     * leaves the column count and columnWidth as they were first computed.
     */
    private val columnCount: Int by lazy {
        if (useLargeLayout) {
            2
        } else {
            3
        }
    }
    /**
     * Selects two wide columns with larger corners, icons and padding, or three narrow columns
     * with the small set.
     */
    var useLargeLayout = false

    /**
     * Screen width minus both side paddings and the gaps between columns, split evenly and
     * truncated. Example: width 1080, padding 40, spacing 24 and three columns gives (1080 - 80 -
     * 48) / 3 = 317.
     */
    private val columnWidth: Int by lazy {
        val screenWidth = ScreenUtils.getScreenWidth()
        ((screenWidth - horizontalPadding * 2 - (columnCount - 1) * itemSpacing) * 1.0 / columnCount).toInt()
    }

    /**
     * These dimensions are pixel sizes read from resources on first use and cached for the
     * adapter's lifetime.
     */
    private val itemSpacing: Float by lazy {
        context.resources.getDimension(R.dimen.dimens_12)
    }
    private val horizontalPadding: Float by lazy {
        context.resources.getDimension(R.dimen.dimens_20)
    }

    private val cornerRadius by lazy {
        context.resources.getDimension(R.dimen.dimens_48)
    }
    private val largePadding by lazy {
        context.resources.getDimension(R.dimen.dimens_32)
    }
    private val largeIconSize by lazy {
        context.resources.getDimension(R.dimen.dimens_48)
    }

    private val smallIconSize by lazy {
        context.resources.getDimension(R.dimen.dimens_34)
    }
    private val smallCornerRadius by lazy {
        context.resources.getDimension(R.dimen.dimens_14)
    }
    private val smallPadding by lazy {
        context.resources.getDimension(R.dimen.dimens_12)
    }
    private val backgroundColor by lazy {
        context.resources.getColor(R.color.color_333333)
    }

    /**
     * Holds the set built by the most recent deleting call of playSelectionAnimation; every other
     * call sets it back to null.
     */
    var collectionAnimator: AnimatorSet? = null

    /**
     * Running collect sequence per holder, so a new bind can cancel it and the end listener can
     * check by identity that it is still the current one.
     */
    private val holderAnimators = HashMap<BindingQuickHolder, AnimatorSet>()

    /**
     * When overridden to return false, updateUnlockMode hides the unlock icon, the music icon and
     * the price instead of binding them.
     */
    open fun isUnlockModeEnabled(): Boolean {
        return true
    }

    /**
     * When true, bindItem takes the idle path even for entities that have progress.
     */
    open fun isEventsDisabled() = false

    /**
     * Drives imageTwo's scale on both axes from the animator's float value.
     */
    private fun applyScaleAnimation(holder: BindingQuickHolder, animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        holder.binding.imageTwo.setScaleX(value)
        holder.binding.imageTwo.setScaleY(value)
    }

    /**
     * Same scale update, used for the 1.0 to 1.25 to 1.0 pulse that follows the grow-in.
     */
    private fun applyBeckonAnimation(holder: BindingQuickHolder, animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        holder.binding.imageTwo.setScaleX(value)
        holder.binding.imageTwo.setScaleY(value)
    }

    /**
     * Fades the overlay views together through setItemAlpha.
     */
    private fun applyAlphaAnimation(holder: BindingQuickHolder, alpha: ValueAnimator) {
        setItemAlpha(holder, alpha.animatedValue as Float)
    }

    /**
     * Sizes the cell height and switches corners, background, icons and padding between the large
     * and small sets.
     */
    fun applyLayout(holder: BindingQuickHolder, data: ColoringEntity) {
        val completed = data.isCompleted()
        val itemView = holder.binding.root
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams

        // Completed entities get a square cell; others get a taller one, and both add the spacing
        // as the gap. With columnWidth 317 and spacing 24, the small layout gives 317 * 224 / 104
        // = 682, so 706, and completed gives 341. The large layout with columnWidth 488 gives 732
        // + 24 = 756.
        layoutParams.height = if (completed) {
            (columnWidth + itemSpacing).toInt()
        } else {
            val contentHeight = if (useLargeLayout) {
                columnWidth * 3 / 2.0f
            } else {
                columnWidth * 224 / 104.0f
            }
            contentHeight.toInt() + itemSpacing.toInt()
        }

        // Assigning the params back is what makes the view request a layout with the new height.
        itemView.layoutParams = layoutParams

        // Both branches write every one of these views, so a recycled holder keeps no sizes or
        // icons from the other layout.
        if (useLargeLayout) {
            holder.binding.ivCanvas.setRound(cornerRadius)
            val background = DrawableCreator.Builder().setCornersRadius(cornerRadius)
                .setSolidColor(backgroundColor).build()
            holder.binding.backgroundView.setBackground(background)

            holder.binding.imageFour.setImageResource(R.mipmap.icon_item_music_2)
            holder.binding.imageFive.setImageResource(R.mipmap.icon_item_band)

            val textTwoParams = holder.binding.tvSpecialTag.layoutParams as ViewGroup.LayoutParams
            textTwoParams.width = largeIconSize.toInt()
            textTwoParams.height = largeIconSize.toInt()
            holder.binding.tvSpecialTag.setLayoutParams(textTwoParams)

            val leanTextOneParams = holder.binding.tvProgress.layoutParams as ViewGroup.LayoutParams
            leanTextOneParams.width = largeIconSize.toInt()
            leanTextOneParams.height = largeIconSize.toInt()
            holder.binding.tvProgress.setLayoutParams(leanTextOneParams)

            val imageThreeParams = holder.binding.ivFinish.layoutParams as ViewGroup.LayoutParams
            imageThreeParams.width = largeIconSize.toInt()
            imageThreeParams.height = largeIconSize.toInt()
            holder.binding.ivFinish.setLayoutParams(imageThreeParams)

            holder.binding.ivFinish.setPadding(largePadding.toInt(), largePadding.toInt(), largePadding.toInt(), largePadding.toInt())
        } else {
            holder.binding.ivCanvas.setRound(smallCornerRadius)
            val background = DrawableCreator.Builder().setCornersRadius(smallCornerRadius)
                .setSolidColor(backgroundColor).build()
            holder.binding.backgroundView.setBackground(background)

            holder.binding.imageFour.setImageResource(R.mipmap.icon_item_music_1)
            holder.binding.imageFive.setImageResource(R.mipmap.icon_item_band_1)

            val textTwoParams = holder.binding.tvSpecialTag.layoutParams as ViewGroup.LayoutParams
            textTwoParams.width = smallIconSize.toInt()
            textTwoParams.height = smallIconSize.toInt()
            holder.binding.tvSpecialTag.setLayoutParams(textTwoParams)

            val leanTextOneParams = holder.binding.tvProgress.layoutParams as ViewGroup.LayoutParams
            leanTextOneParams.width = smallIconSize.toInt()
            leanTextOneParams.height = smallIconSize.toInt()
            holder.binding.tvProgress.setLayoutParams(leanTextOneParams)

            val imageThreeParams = holder.binding.ivFinish.layoutParams as ViewGroup.LayoutParams
            imageThreeParams.width = smallIconSize.toInt()
            imageThreeParams.height = smallIconSize.toInt()
            holder.binding.ivFinish.setLayoutParams(imageThreeParams)

            holder.binding.ivFinish.setPadding(smallPadding.toInt(), smallPadding.toInt(), smallPadding.toInt(), smallPadding.toInt())
        }
    }

    /**
     * Full bind used by convert and by payloads that ask for a rebind. It sets the layout, the
     * content, the icons and finally the collection overlay state through playSelectionAnimation.
     */
    fun bindItem(holder: BindingQuickHolder, item: ColoringEntity) {
        applyLayout(holder, item)

        holder.binding.container.setExposureBindData(item)

        val progress = item.getEntityProgress()
        // A progress of 0 shows the idle thumbnail and special label; any other value shows the
        // cover with a percent or the finish icon.
        val shouldShowProgress = progress != 0 && !isEventsDisabled()

        if (shouldShowProgress) {
            bindProgress(holder, item, progress)
        } else {
            bindIdleState(holder, item)
        }

        updateUnlockMode(item, holder)
        ColoringItemBinder.bindMusicIcon(holder.binding.ivMusic, progress, item.labelMap.musicLabel)
        ColoringItemBinder.bindEventIcon(item, holder.binding.flEvents, holder.binding.ivEvents)

        playSelectionAnimation(item, holder)
    }

    fun updateUnlockMode(data: ColoringEntity, holder: BindingQuickHolder) {
        if (isUnlockModeEnabled()) {
            val unlockIcon = holder.binding.ivUnlockMode
            val priceTextView = holder.binding.tvPrice
            ColoringItemBinder.bindUnlockMode(data, unlockIcon, priceTextView)
        } else {
            holder.binding.ivUnlockMode.setVisibility(GONE)
            holder.binding.ivMusic.setVisibility(GONE)
            holder.binding.tvPrice.setVisibility(GONE)
        }
    }

    /**
     * Hides the progress overlay, shows the special label if it translates, and loads the
     * thumbnail.
     */
    fun bindIdleState(holder: BindingQuickHolder, data: ColoringEntity) {
        bindSpecialLabel(holder, data)
        holder.binding.layoutOne.setVisibility(INVISIBLE)

        // The tag lets the callbacks ignore results for a holder that was recycled meanwhile
        holder.binding.root.setTag(data.coloringId)
        // The second lambda shows the error background, the third the loading image and the last
        // the loaded drawable, each only while the tag still matches.
        ImageLoader.loadWithCallback(holder.binding.ivCanvas, {
            this.url = data.getThumbnailUri(false)
            this.signature(data.getThumbnailInfo())
            this.placeholder = R.mipmap.gallery_loading_image
            this.error = R.drawable.bg_b2b2b2
            this.transformations.add(CenterCrop())
        }, {
            if (holder.binding.root.tag == data.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.drawable.bg_b2b2b2)
            }
        }, {
            if (holder.binding.root.tag == data.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.gallery_loading_image)
            }
        }, { drawable ->
            if (holder.binding.root.tag == data.coloringId) {
                holder.binding.ivCanvas.setImageDrawable(drawable)
            }
        })
    }

    /**
     * Shows the progress overlay and hides the special label area; a value of 100 swaps the
     * percent text for the finish icon.
     */
    fun bindProgress(holder: BindingQuickHolder, data: ColoringEntity, currentProgress: Int) {
        holder.binding.layoutTwo.setVisibility(INVISIBLE)
        holder.binding.layoutOne.setVisibility(VISIBLE)

        if (currentProgress == 100) {
            holder.binding.tvProgress.setVisibility(INVISIBLE)
            holder.binding.ivFinish.setVisibility(VISIBLE)
        } else {
            holder.binding.ivFinish.setVisibility(INVISIBLE)
            holder.binding.tvProgress.setVisibility(VISIBLE)
            holder.binding.tvProgress.setText("${currentProgress}%")
        }

        holder.binding.root.setTag(data.coloringId)
        // Loads the cover URL rather than the thumbnail, with the same tag check as bindIdleState
        // in every callback.
        ImageLoader.loadWithCallback(holder.binding.ivCanvas, {
            this.url = data.getCoverUrl(false)
            this.transformations.add(CenterCrop())
            this.signature(data.getThumbnailInfo())
            // Only the progress cover is loaded with useCache set.
            this.useCache = true
            this.placeholder = R.mipmap.gallery_loading_image
            this.error = R.drawable.bg_b2b2b2
        }, {
            if (holder.binding.root.tag == data.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.drawable.bg_b2b2b2)
            }
        }, {
            if (holder.binding.root.tag == data.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.gallery_loading_image)
            }
        }, { drawable ->
            if (holder.binding.root.tag == data.coloringId) {
                holder.binding.ivCanvas.setImageDrawable(drawable)
            }
        })
    }

    /**
     * Only the first special label is shown. It is looked up under specialLabel_ plus that label,
     * in the language named by the app_lan string; a missing label list or an empty translation
     * hides layoutTwo.
     */
    fun bindSpecialLabel(holder: BindingQuickHolder, data: ColoringEntity) {
        val specialLabels = data.labelMap.specialLabel
        if (specialLabels.isNullOrEmpty()) {
            holder.binding.layoutTwo.setVisibility(INVISIBLE)
            return
        }
        val first = data.labelMap.specialLabel.first()
        val extraTagName = ResourceStringProvider.getString(R.string.app_lan)
        val translatedValue = LabelTranslateStore.getTranslateValue(extraTagName, "specialLabel_$first")
        if (translatedValue.length > 0) {
            holder.binding.layoutTwo.setVisibility(VISIBLE)
            holder.binding.tvSpecialTag.setText(translatedValue)
            // Requested so that the tag view resizes to fit the new text.
            holder.binding.tvSpecialTag.requestLayout()
        } else {
            holder.binding.layoutTwo.setVisibility(INVISIBLE)
        }
    }

    /**
     * Binds without payloads always run the full bind.
     */
    override fun convert(holder: BindingQuickHolder, item: ColoringEntity) {
        bindItem(holder, item)
    }

    override fun convert(holder: BindingQuickHolder, item: ColoringEntity, payloads: List<Any>) {
        // 0 refreshes and shows the collection overlay, 1 hides it, 4 plays the collect animation
        if (payloads.isNotEmpty()) {
            // Only the first payload is checked for these codes; any other value falls through to
            // the rebind check below.
            when (payloads[0]) {
                0 -> {
                    playSelectionAnimation(item, holder)
                    holder.binding.collectionGroup.setVisibility(VISIBLE)
                    return
                }

                1 -> {
                    holder.binding.collectionGroup.setVisibility(GONE)
                    return
                }

                4 -> {
                    playSelectionAnimation(item, holder, deleteSelect = true)
                    return
                }
            }
        }

        // When no rebind is needed, each payload is handled on its own, and only 100 does
        // anything: it refreshes the unlock views.
        if (ColoringItemBinder.shouldRebindItem(payloads)) {
            bindItem(holder, item)
        } else {
            for (payload in payloads) {
                when (payload) {
                    100 -> updateUnlockMode(item, holder)
                }
            }
        }
    }

    /**
     * Replaces the entity and notifies with the header count added, since adapter positions
     * include headers; a position past the end is ignored.
     */
    fun updateItem(@IntRange(from = 0) position: Int, data: ColoringEntity, payload: Int) {
        if (position >= this.data.size) return
        this.data[position] = data
        notifyItemChanged(position + headerLayoutCount, payload)
    }

    /**
     * These five views make up the collection overlay that the fade animates.
     */
    fun setItemAlpha(holder: BindingQuickHolder, alpha: Float) {
        holder.binding.backgroundView.setAlpha(alpha)
        holder.binding.ellipseView.setAlpha(alpha)
        holder.binding.imageOne.setAlpha(alpha)
        holder.binding.imageTwo.setAlpha(alpha)
        holder.binding.titleText.setAlpha(alpha)
    }

    /**
     * Sets the collect title and imageTwo's scale from the collected state. Only when deleteSelect
     * is true does it also build and start the timed sequence that ends by hiding the overlay.
     */
    fun playSelectionAnimation(
        data: ColoringEntity,
        holder: BindingQuickHolder,
        deleteSelect: Boolean = false
    ) {
        // Removing the entry before cancelling means the cancelled set's end listener finds no
        // match in the map, so it skips hiding the overlay and resetting CollectionRecordManager.
        holderAnimators.remove(holder)?.cancel()
        // Restores full opacity in case an earlier fade was cut short.
        setItemAlpha(holder, 1.0f)

        val alphaAnimators = ArrayList<Animator>()
        // Only the deleting path builds a set, so only payload 4 plays an animation; other calls
        // just set the static state.
        if (deleteSelect) {
            holder.binding.ellipseView.setClickable(false)
            collectionAnimator = AnimatorSet()
        } else {
            holder.binding.ellipseView.setClickable(true)
            collectionAnimator = null
        }

        // A missing entry counts as not collected.
        val isCollected = CollectionRecordManager.collectedStates[data.coloringId] == true
        // The pair holds the start and end scales for imageTwo: a collected item starts at 0 so it
        // can grow in, and an uncollected one ends at 0 so it stays hidden.
        val alphaValues = if (isCollected) {
            holder.binding.titleText.setText(ResourceStringProvider.getString(R.string.string_added_collection))
            Pair(0.0F, 1.0F)
        } else {
            holder.binding.titleText.setText(ResourceStringProvider.getString(R.string.string_add_collection))
            Pair(1.0F, 0.0F)
        }

        // Collected during a delete-select: scale from 0 to 1 over 200 ms, then pulse to 1.25 and
        // back over another 200 ms.
        if (deleteSelect && isCollected) {
            holder.binding.imageTwo.setScaleX(alphaValues.first)
            holder.binding.imageTwo.setScaleY(alphaValues.first)

            val scaleAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)
            scaleAnimator.setDuration(200)
            scaleAnimator.addUpdateListener {
                applyScaleAnimation(holder, it)
            }

            val beckonAnimator = ValueAnimator.ofFloat(1.0F, 1.25F, 1.0F)
            beckonAnimator.setDuration(200)
            beckonAnimator.interpolator = AccelerateInterpolator()
            beckonAnimator.addUpdateListener {
                applyBeckonAnimation(holder, it)
            }

            alphaAnimators.add(scaleAnimator)
            alphaAnimators.add(beckonAnimator)
        } else {
            // Otherwise imageTwo jumps straight to its end scale: 1 when collected, 0 when not.
            holder.binding.imageTwo.setScaleX(alphaValues.second)
            holder.binding.imageTwo.setScaleY(alphaValues.second)
        }

        // Null outside the deleting path, so this block is skipped there.
        collectionAnimator?.apply {
            holderAnimators[holder] = this
            // Its values are never read; it only adds a 500 ms pause before the fade.
            val delayAnimator = ValueAnimator.ofInt(1, 2)
            delayAnimator.setDuration(500)
            alphaAnimators.add(delayAnimator)

            val fadeAnimator = ValueAnimator.ofFloat(1.0F, 0.0F)
            fadeAnimator.addUpdateListener {
                applyAlphaAnimation(holder, it)
            }
            fadeAnimator.setDuration(150)
            alphaAnimators.add(fadeAnimator)

            addListener(object : AnimatorListenerAdapter() {
                // Runs once the whole sequence ends; it hides the overlay and resets
                // CollectionRecordManager, unless a new bind of the holder cancelled the sequence.
                override fun onAnimationEnd(animation: Animator) {
                    if (holderAnimators[holder] === animation) {
                        holderAnimators.remove(holder)
                        holder.binding.collectionGroup.setVisibility(GONE)
                        CollectionRecordManager.reset()
                    }
                }
            })

            // Plays in list order. When collected the total is 200 + 200 + 500 + 150 = 1050 ms;
            // otherwise it is 500 + 150 = 650 ms.
            playSequentially(alphaAnimators)
            start()
        }
    }
}
