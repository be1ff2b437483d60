/*
 * Binds ColoringEntity items into gallery cells, sizing each cell from the screen width and a
 * compact-mode flag, then filling it with either a progress view or a normal thumbnail view, plus
 * unlock, music, event and collection overlays. A full bind goes through bindContent, while
 * onBindPayloads can redo just the collection overlay or the unlock state. Image loads run
 * asynchronously, so each holder's root tag is set to the entity's coloringId and every load
 * callback checks it before touching the view. One AnimatorSet and its holder are kept across all
 * cells for the animated hide, and onViewRecycled cancels that set when its holder is recycled.
 */
package app.sync

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.db.LabelTranslateStore
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.blankj.utilcode.util.ScreenUtils

open class GalleryAdapter2 :
        BaseRecyclerAdapter<ColoringEntity, ItemHomeGalleryBinding>(ItemHomeGalleryBinding::inflate) {

    /**
     * Computed once, on first use, from compactMode: 2 columns when compact, otherwise 3.
     * setCompactMode has to run before the first bind, or the column count keeps the earlier
     * value.
     */
    private val spanCount by lazy { if (isCompactMode()) 2 else 3 }
    /**
     * Splits the screen width into equal columns after removing both edge paddings and the gaps
     * between columns. For example, with a 1080 px screen, edgePadding 36, itemSpacing 24 and 3
     * columns, the result is (1080 - 72 - 48) / 3 = 320. It is also computed only once.
     */
    private val itemWidth by lazy { ((ScreenUtils.getScreenWidth() - edgePadding * 2 - (spanCount - 1) * itemSpacing) * 1.0 / spanCount).toInt() }
    /**
     * A float pixel value, used here for the column gaps and again in bindLayout, where it is
     * added to each cell height.
     */
    private val itemSpacing by lazy { context.resources.getDimension(R.dimen.dp_8) }
    private val edgePadding by lazy { context.resources.getDimension(R.dimen.dp_12) }

    /**
     * Compact cells (the larger ones, with fewer columns) use the radius on this line, and the
     * others use the small radius on the next line.
     */
    private val roundCornerRadius by lazy { context.resources.getDimension(R.dimen.dp_21) }
    private val roundCornerRadiusSmall by lazy { context.resources.getDimension(R.dimen.dp_13) }

    /**
     * The same size is used for the width and height of the special tag, the progress text and the
     * finish icon, so all three stay square.
     */
    private val specialTagSize by lazy { context.resources.getDimension(R.dimen.dp_21) }

    private val specialTagSizeSmall by lazy { context.resources.getDimension(R.dimen.dp_17) }

    /**
     * Padding inside the square finish icon, which shrinks the drawn icon without changing the
     * square's size.
     */
    private val finishIconPadding by lazy { context.resources.getDimension(R.dimen.dp_10) }

    private val finishIconPaddingSmall by lazy { context.resources.getDimension(R.dimen.dp_8) }

    /**
     * Fill colour for the rounded background drawable built in bindLayout.
     */
    private val solidColor by lazy { context.resources.getColor(R.color.white) }
    /**
     * Read on every bind by bindLayout. spanCount and itemWidth only read it on their first use.
     */
    private var compactMode = false
    /**
     * When a subclass returns true, bindContent sends every item to bindNormalState, even when it
     * has non-zero progress.
     */
    open fun shouldShowProgress(): Boolean = false
    /**
     * When false, bindUnlockState hides the unlock icon, music icon and price instead of calling
     * ColoringItemBinder.
     */
    open fun isUnlockEnabled(): Boolean = true
    /**
     * Sets the cell height on every bind, because cells are recycled between completed and
     * uncompleted items. Completed cells are square: 320 + 24 = 344. Uncompleted non-compact cells
     * use a 224:104 ratio, giving (320 * 224 / 104f).toInt() = 689, plus 24 = 713. Compact cells
     * use 3:2 instead, so an itemWidth of 480 gives 720 + 24 = 744.
     */
    private fun bindLayout(holder: BindingHolder, entity: ColoringEntity) {
        val isCompleted = isCompleted(entity)
        val root = holder.binding.root
        val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = if (isCompleted) {
            (itemWidth + itemSpacing).toInt()
        } else {
            (if (compactMode) (itemWidth * 3 / 2f).toInt() else (itemWidth * 224 / 104f).toInt()) + itemSpacing.toInt()
        }
        root.layoutParams = layoutParams
        // Every dimension and frame image is set in both branches, so a recycled holder never
        // keeps values from the other mode.
        if (compactMode) {
            holder.binding.ivCanvas.setRound(roundCornerRadius)
            holder.binding.backgroundView.background =
                    DrawableCreator.Builder()
                            .setCornersRadius(roundCornerRadius)
                            .setSolidColor(solidColor)
                            .build()
            holder.binding.imageFour.setImageResource(R.mipmap.home_frame_four)
            holder.binding.imageFive.setImageResource(R.mipmap.home_frame_six)
            // Writing layoutParams back through the setter is what makes the view re-layout with
            // the new size. Changing the fields alone does not trigger that.
            holder.binding.tvSpecialTag.let {
                val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = specialTagSize.toInt()
                layoutParams.height = specialTagSize.toInt()
                it.layoutParams = layoutParams
            }
            holder.binding.tvProgress.let {
                val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = specialTagSize.toInt()
                layoutParams.height = specialTagSize.toInt()
                it.layoutParams = layoutParams
            }
            holder.binding.ivFinish.let {
                val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = specialTagSize.toInt()
                layoutParams.height = specialTagSize.toInt()
                it.layoutParams = layoutParams
            }
            holder.binding.ivFinish.setPadding(
                    finishIconPadding.toInt(),
                    finishIconPadding.toInt(),
                    finishIconPadding.toInt(),
                    finishIconPadding.toInt()
            )
        } else {
            holder.binding.ivCanvas.setRound(roundCornerRadiusSmall)
            holder.binding.backgroundView.background =
                    DrawableCreator.Builder()
                            .setCornersRadius(roundCornerRadiusSmall)
                            .setSolidColor(solidColor)
                            .build()
            holder.binding.imageFour.setImageResource(R.mipmap.home_frame_four_small)
            holder.binding.imageFive.setImageResource(R.mipmap.home_frame_six_small)
            holder.binding.tvSpecialTag.let {
                val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = specialTagSizeSmall.toInt()
                layoutParams.height = specialTagSizeSmall.toInt()
                it.layoutParams = layoutParams
            }
            holder.binding.tvProgress.let {
                val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = specialTagSizeSmall.toInt()
                layoutParams.height = specialTagSizeSmall.toInt()
                it.layoutParams = layoutParams
            }
            holder.binding.ivFinish.let {
                val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = specialTagSizeSmall.toInt()
                layoutParams.height = specialTagSizeSmall.toInt()
                it.layoutParams = layoutParams
            }
            holder.binding.ivFinish.setPadding(
                    finishIconPaddingSmall.toInt(),
                    finishIconPaddingSmall.toInt(),
                    finishIconPaddingSmall.toInt(),
                    finishIconPaddingSmall.toInt()
            )
        }
    }

    /**
     * Only changes the column count if it is called before spanCount is first read.
     */
    fun isCompactMode(): Boolean = compactMode
    fun setCompactMode(isCompactMode: Boolean) {
        this.compactMode = isCompactMode
    }

    override fun onViewRecycled(holder: BindingHolder) {
        super.onViewRecycled(holder)
        // Only the most recently started hide set is held, and it is cancelled only when its own
        // holder is recycled. Cancelling it still runs its onAnimationEnd, so the collection
        // group is hidden and CollectionRecordManager.reset() runs.
        if (currentAnimatorHolder === holder) {
            currentAnimator?.cancel()
        }
    }

    /**
     * Shared by all holders: it holds the most recently created hide sequence, which may already
     * have finished.
     */
    private var currentAnimator: AnimatorSet? = null
    /**
     * Compared by identity in onViewRecycled, so that only recycling the holder that owns the set
     * cancels it.
     */
    private var currentAnimatorHolder: BindingHolder? = null

    /**
     * Full bind calls this with isHide = false, and then it only sets the title and the scale of
     * imageTwo. With isHide = true it builds one sequence: an optional pop of imageTwo when the
     * item is collected (200 + 200 ms), then a 500 ms hold, then a 150 ms fade. After that the
     * group is hidden and CollectionRecordManager is reset. That is 1050 ms in total for a
     * collected item, or 650 ms otherwise.
     */
    fun refreshCollectionView(entity: ColoringEntity, holder: BindingHolder, isHide: Boolean = false) {
        // A holder reused after an earlier fade would still have its overlay at alpha 0, so alpha
        // is restored first.
        setItemAlpha(holder, 1f)
        val animators = mutableListOf<Animator>()
        if (isHide) {
            // Taps on ellipseView are ignored while the hide sequence runs, and a non-hiding
            // refresh enables them again.
            holder.binding.ellipseView.setClickable(false)
            // An AnimatorSet is created only when hiding; the hide sequence below runs only when
            // hiding. A non-hiding refresh keeps the reference to any running set, so a later
            // recycle of its holder still cancels it.
            currentAnimator = AnimatorSet()
            currentAnimatorHolder = holder
        } else {
            holder.binding.ellipseView.setClickable(true)
        }
        // A missing entry returns null, which does not equal true, so an entity with no record
        // counts as not collected.
        val isSelected =
                CollectionRecordManager.collectedStates.get(entity.coloringId) == true
        // Despite the names, these values are used as the scale of imageTwo. A collected item ends
        // at scale 1 (shown), and an uncollected one ends at 0 (hidden).
        val (animatorStartAlpha, animatorEndAlpha) =
                if (isSelected) {
                    holder.binding.titleText.text =
                            ResourceStringProvider.getString(R.string.coloring_cancel_complete_tip)
                    Pair(0f, 1f)
                } else {
                    holder.binding.titleText.text =
                            ResourceStringProvider.getString(R.string.coloring_complete_tip)
                    Pair(1f, 0f)
                }
        if (isHide && isSelected) {
            holder.binding.imageTwo.scaleX = animatorStartAlpha
            holder.binding.imageTwo.scaleY = animatorStartAlpha
            // The grow from 0 to 1 and the 1 → 1.25 → 1 pulse run one after the other, because the
            // set plays the list in the order it was added.
            val scaleAnimator = ValueAnimator.ofFloat(0f, 1f)
            scaleAnimator.duration = 200
            scaleAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                holder.binding.imageTwo.scaleX = value
                holder.binding.imageTwo.scaleY = value
            }
            val beckoningAnimator = ValueAnimator.ofFloat(1f, 1.25f, 1f)
            beckoningAnimator.duration = 200
            beckoningAnimator.interpolator = AccelerateInterpolator()
            beckoningAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                holder.binding.imageTwo.scaleX = value
                holder.binding.imageTwo.scaleY = value
            }
            animators.add(scaleAnimator)
            animators.add(beckoningAnimator)
        } else {
            // With no animation, imageTwo jumps straight to its final scale.
            holder.binding.imageTwo.scaleX = animatorEndAlpha
            holder.binding.imageTwo.scaleY = animatorEndAlpha
        }
        // Only the hold step uses this duration.
        var duration = 500L
        // When hiding: hold for a moment, fade the item out, then hide the collection group
        currentAnimator?.takeIf { isHide }?.let { set ->
            val delayAnimator = ValueAnimator.ofInt(1, 2)
            delayAnimator.duration = duration
            animators.add(delayAnimator)
            val hideAnimator = ValueAnimator.ofFloat(1f, 0f)
            // The fade only changes the overlay views through setItemAlpha. The canvas image stays
            // fully visible.
            hideAnimator.addUpdateListener { alpha -> setItemAlpha(holder, alpha.animatedValue as Float) }
            hideAnimator.duration = 150
            animators.add(hideAnimator)
            set.addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            holder.binding.collectionGroup.visibility = View.GONE
                            CollectionRecordManager.reset()
                        }
                    }
            )
            set.playSequentially(animators)
            set.start()
        }
    }

    /**
     * Payload 100 calls only this, so the unlock state can change without reloading the image.
     */
    fun bindUnlockState(entity: ColoringEntity, holder: BindingHolder) {
        if (isUnlockEnabled()) {
            ColoringItemBinder.bindUnlockMode(
                    entity,
                    holder.binding.ivUnlockMode,
                    holder.binding.tvPrice
            )
        } else {
            holder.binding.ivUnlockMode.visibility = View.GONE
            holder.binding.ivMusic.visibility = View.GONE
            holder.binding.tvPrice.visibility = View.GONE
        }
    }

    /**
     * The cell is sized first, then one of two content paths is chosen. For example, progress 45
     * with shouldShowProgress() false goes to bindProgress and shows "45%". Progress 0 always goes
     * to bindNormalState.
     */
    private fun bindContent(holder: BindingHolder, entity: ColoringEntity) {
        bindLayout(holder, entity)
        holder.binding.container.setExposureBindData(entity)
        val progress = getEntityProgress(entity)
        if (progress != 0 && !shouldShowProgress()) {
            bindProgress(holder, entity, progress)
        } else {
            bindNormalState(holder, entity)
        }
        // This runs after the content path, and the music icon is bound after it, so
        // ColoringItemBinder.bindMusicIcon gets the last say over ivMusic.
        bindUnlockState(entity, holder)
        ColoringItemBinder.bindMusicIcon(
                holder.binding.ivMusic,
                progress,
                entity.labelMap.musicTags
        )
        ColoringItemBinder.bindEventIcon(
                entity,
                holder.binding.flEvents,
                holder.binding.ivEvents
        )
        // Leaves collectionGroup visibility unchanged. Only payloads 0, 1 and the end of an
        // animated hide change it.
        refreshCollectionView(entity, holder)
    }

    /**
     * Changes only the collection overlay views, which is why the hide fade leaves the artwork
     * visible.
     */
    private fun setItemAlpha(holder: BindingHolder, alpha: Float) {
        holder.binding.backgroundView.alpha = alpha
        holder.binding.ellipseView.alpha = alpha
        holder.binding.imageOne.alpha = alpha
        holder.binding.imageTwo.alpha = alpha
        holder.binding.titleText.alpha = alpha
    }

    /**
     * Shows the progress layout and hides the special-label layout. At exactly 100, the finish
     * icon replaces the percentage text.
     */
    fun bindProgress(holder: BindingHolder, entity: ColoringEntity, progress: Int) {
        holder.binding.layoutTwo.visibility = View.INVISIBLE
        holder.binding.layoutOne.visibility = View.VISIBLE
        if (progress == 100) {
            holder.binding.tvProgress.visibility = View.INVISIBLE
            holder.binding.ivFinish.visibility = View.VISIBLE
        } else {
            holder.binding.ivFinish.visibility = View.INVISIBLE
            holder.binding.tvProgress.visibility = View.VISIBLE
            holder.binding.tvProgress.text = "$progress%"
        }
        // Set before the load starts. If the holder is rebound to entity B while A's load is still
        // running, A's callbacks see tag B and do nothing.
        holder.binding.root.tag = entity.coloringId
        holder.binding.ivCanvas.loadImgIntoTarget(
                {
                    load(getCoverPath(entity))
                    transforms.add(CenterCrop())
                    signature(getThumbnailInfo(entity))
                    // Skipping the memory cache means the cover is read again on each bind, and
                    // the signature from getThumbnailInfo keys the request, so a changed cover is
                    // not hidden by a stale cached copy.
                    skipMemoryCache(true)
                    placeholder(R.mipmap.ic_coloring_default)
                    error(R.mipmap.ic_coloring_default_error)
                },
                error = {
                    if (holder.binding.root.tag == entity.coloringId) {
                        holder.binding.ivCanvas.setImageResource(R.mipmap.ic_coloring_default_error)
                    }
                },
                start = {
                    if (holder.binding.root.tag == entity.coloringId) {
                        holder.binding.ivCanvas.setImageResource(R.mipmap.ic_coloring_default)
                    }
                },
                success = {
                    if (holder.binding.root.tag == entity.coloringId) {
                        holder.binding.ivCanvas.setImageDrawable(it)
                    }
                }
        )
    }

    /**
     * Hides the progress layout as a whole, so tvProgress and ivFinish need no separate handling.
     * It loads the thumbnail URL with the memory cache left on.
     */
    fun bindNormalState(holder: BindingHolder, entity: ColoringEntity) {
        bindSpecialLabel(holder, entity)
        holder.binding.layoutOne.visibility = View.INVISIBLE
        holder.binding.root.tag = entity.coloringId
        holder.binding.ivCanvas.loadImgIntoTarget(
                {
                    load(getThumbnailUrl(entity))
                    signature(getThumbnailInfo(entity))
                    placeholder(R.mipmap.ic_coloring_default)
                    error(R.mipmap.ic_coloring_default_error)
                    transforms.add(CenterCrop())
                },
                error = {
                    if (holder.binding.root.tag == entity.coloringId) {
                        holder.binding.ivCanvas.setImageResource(R.mipmap.ic_coloring_default_error)
                    }
                },
                start = {
                    if (holder.binding.root.tag == entity.coloringId) {
                        holder.binding.ivCanvas.setImageResource(R.mipmap.ic_coloring_default)
                    }
                },
                success = {
                    if (holder.binding.root.tag == entity.coloringId) {
                        holder.binding.ivCanvas.setImageDrawable(it)
                    }
                }
        )
    }

    /**
     * Shows the tag only when the looked-up translation is not empty. Both a missing label list
     * and a missing translation leave layoutTwo INVISIBLE rather than GONE, so the layout keeps
     * its space.
     */
    fun bindSpecialLabel(holder: BindingHolder, entity: ColoringEntity) {
        if (entity.labelMap.specialLabels.isNullOrEmpty()) {
            holder.binding.layoutTwo.visibility = View.INVISIBLE
        } else {
            // The lookup key is built as "specialLabel_" plus this key, and the app-language
            // string resource supplies the language argument.
            val firstLabelKey = entity.labelMap.specialLabels.toLabelKey()
            val translatedValue =
                    LabelTranslateStore
                            .getTranslateValue(
                                    ResourceStringProvider.getString(R.string.app_lan),
                                    "specialLabel_$firstLabelKey"
                            )
            if (translatedValue.isNotEmpty()) {
                holder.binding.layoutTwo.visibility = View.VISIBLE
                holder.binding.tvSpecialTag.text = translatedValue
                // A new layout pass is requested after the text changes so the fixed-size square
                // redraws its content.
                holder.binding.tvSpecialTag.requestLayout()
            } else {
                holder.binding.layoutTwo.visibility = View.INVISIBLE
            }
        }
    }

    override fun onBind(holder: BindingHolder, data: ColoringEntity) {
        bindContent(holder, data)
    }

    /**
     * Only the first payload is checked. An empty list or any code other than 0, 1, 4 or 100 falls
     * through to a full bindContent.
     */
    override fun onBindPayloads(holder: BindingHolder, data: ColoringEntity, payloads: List<Any>) {
        // Payload codes: 0 show collection, 1 hide collection, 4 animated hide, 100 unlock state
        if (payloads.isNotEmpty()) {
            val playload = payloads[0]
            // The payload is an Any, so this is an equals check: a boxed Int 0 matches, but a Long
            // 0 would not.
            if (playload == 0) {
                // The overlay is refreshed before the group is made visible, so it does not flash
                // with a stale scale or title.
                refreshCollectionView(data, holder)
                holder.binding.collectionGroup.visibility = View.VISIBLE
                return
            } else if (playload == 1) {
                // Hides the group immediately, with no animation and no reset of
                // CollectionRecordManager.
                holder.binding.collectionGroup.visibility = View.GONE
                return
            } else if (playload == 4) {
                refreshCollectionView(data, holder, true)
                return
            } else if (playload == 100) {
                bindUnlockState(data, holder)
                return
            }
        }
        bindContent(holder, data)
    }
}
