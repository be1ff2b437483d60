/*
 * Binds coloring entries to gallery cells. It sizes each cell from the screen width and the item's
 * completion state, loads the thumbnail, and shows progress, music and event icons. It also shows
 * the collected state, with an optional pop-and-fade animation. Full binds and payload codes 0 and
 * 4 all go through animateCollection, which cancels the holder's earlier set and the shared set
 * before it builds a new one. holderAnimators ties each holder to its live set, so the end
 * listener can tell a finished set from a replaced one. The root view's tag keeps image callbacks
 * from writing into recycled cells.
 */
package app.sync

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.blankj.utilcode.util.ScreenUtils
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter as BaseBindingAdapter
import app.sync.ColoringItemBinder as ItemIconBinder

class ColoringGalleryAdapter :
    BaseBindingAdapter<ColoringEntity, ItemHomeGalleryBinding>(ItemHomeGalleryBinding::inflate) {

    private val topInset by lazy { context.resources.getDimension(R.dimen.dp_12) }
    private val bottomInset by lazy { context.resources.getDimension(R.dimen.dp_30) }
    private val roundRadius by lazy { context.resources.getDimension(R.dimen.dp_8) }
    private val tagSize by lazy { context.resources.getDimension(R.dimen.dp_8) }
    private val padding by lazy { context.resources.getDimension(R.dimen.dp_2) }
    /**
     * Half of the screen width minus twice bottomInset and minus topInset, truncated to an Int.
     * For example, a 1080 px screen with bottomInset 90 and topInset 36 gives (1080 − 180 − 36) /
     * 2 = 432.
     */
    private val itemHeight by lazy { ((ScreenUtils.getScreenWidth().minus(bottomInset * 2).minus(topInset)) * 1 / 2.0).toInt() }

    private fun bindSizes(holder: BindingQuickHolder, item: ColoringEntity) {
        val isNotCompleted = !item.isCompleted()
        holder.binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Unfinished items get itemHeight + topInset and finished ones 1.5 × itemHeight +
            // topInset. With itemHeight 432 and topInset 36, that is 468 against 684. The first
            // branch truncates after adding, and the second truncates each part.
            height = if (isNotCompleted) (itemHeight + topInset).toInt() else ((itemHeight * 3 / 2f).toInt() + topInset.toInt())
        }
        holder.binding.ivCanvas.setRound(roundRadius)

        holder.binding.imageFour.setImageResource(R.mipmap.ic_round_shap3)
        holder.binding.imageFive.setImageResource(R.mipmap.ic_round_shap4)

        // The special tag, the progress label and the finish icon share one square size.
        holder.binding.tvSpecialTag.updateLayoutParams<ViewGroup.LayoutParams> {
            width = tagSize.toInt()
            height = tagSize.toInt()
        }
        holder.binding.tvProgress.updateLayoutParams<ViewGroup.LayoutParams> {
            width = tagSize.toInt()
            height = tagSize.toInt()
        }

        holder.binding.ivFinish.updateLayoutParams<ViewGroup.LayoutParams> {
            width = tagSize.toInt()
            height = tagSize.toInt()
        }
        val p = padding.toInt()
        holder.binding.ivFinish.setPadding(p, p, p, p)
    }

    /**
     * One set is shared by every holder, so each call cancels any earlier set before replacing the
     * reference.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Maps each holder to the set it currently runs. An entry exists only while that set is live,
     * and the end listener compares against it by identity.
     */
    private val holderAnimators = HashMap<BindingQuickHolder, AnimatorSet>()

    private fun animateCollection(
        item: ColoringEntity,
        holder: BindingQuickHolder,
        isAnimate: Boolean = false
    ) {
        // Removing before cancelling means this holder's old set no longer finds itself registered
        // when it ends. The shared set cancelled next may belong to another holder. If that set is
        // still registered, its listener hides that holder's group and resets
        // CollectionRecordManager.
        holderAnimators.remove(holder)?.cancel()
        animatorSet?.cancel()
        // Restores full opacity, because a fade from an earlier set may have left these views at 0
        // on a reused holder.
        holder.setContentAlpha(1F)
        val animatorList = mutableListOf<Animator>()
        // During an animated run the ellipse ignores taps. A non-animated call restores clicks and
        // clears the shared reference, so no set is started below.
        if (isAnimate) {
            holder.binding.ellipseView.isClickable = false
            animatorSet = AnimatorSet()
        } else {
            holder.binding.ellipseView.isClickable = true
            animatorSet = null
        }

        // Items missing from the map count as not collected.
        val isCollected =
            CollectionRecordManager.collectedStates[item.coloringId] ?: false

        ResourceStringProvider.getString(if (isCollected) R.string.collected_completed else R.string.collected_not_complete)
            .also { holder.binding.titleText.text = it }

        // Target scales for imageTwo: collected items end at full size and uncollected ones at 0,
        // which hides the image.
        val (start, end) = if (isCollected) Pair(0F, 1F) else Pair(1F, 0F)

        // Only a collected item in an animated run pops in. Its scale grows from 0 to 1 in 200 ms,
        // then pulses 1 → 1.25 → 1 in another 200 ms. In every other case imageTwo jumps straight
        // to its end scale.
        if (isAnimate && isCollected) {
            holder.binding.imageTwo.scaleX = start
            holder.binding.imageTwo.scaleY = start
            val scaleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    holder.binding.imageTwo.scaleX = value
                    holder.binding.imageTwo.scaleY = value
                }
            }
            val beckoningAnimator = ValueAnimator.ofFloat(1f, 1.25f, 1f).apply {
                duration = 200
                interpolator = AccelerateInterpolator()
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    holder.binding.imageTwo.scaleX = value
                    holder.binding.imageTwo.scaleY = value
                }
            }
            animatorList.add(scaleAnimator)
            animatorList.add(beckoningAnimator)
        } else {
            holder.binding.imageTwo.scaleX = end
            holder.binding.imageTwo.scaleY = end
        }

        // Runs only when isAnimate created a set. The set is registered under this holder before
        // it starts, so a later bind of the same holder can find it and cancel it.
        animatorSet?.apply {
            holderAnimators[holder] = this

            // Has no listener, so within the sequence it only holds the current state for 500 ms
            // before the fade.
            val animator3 = ValueAnimator.ofInt(1, 2).apply {
                duration = 500
            }
            animatorList.add(animator3)

            // Fades the five content views from 1 to 0 over 150 ms. A collected run totals 200 +
            // 200 + 500 + 150 = 1050 ms, and an uncollected one 650 ms.
            val hideAnimator =
                ValueAnimator.ofFloat(1f, 0f).apply {
                    addUpdateListener {
                        holder.setContentAlpha(
                            it.animatedValue as Float
                        )
                    }
                    duration = 150
                }

            animatorList.add(hideAnimator)

            // Also runs if the set is cancelled, so the group is hidden and the manager reset
            // either way; a set that a new bind of its holder cancelled only hides the group.
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    holder.binding.collectionGroup.isVisible = false
                    // Only the set still registered for this holder clears the entry and resets
                    // the manager.
                    if (holderAnimators[holder] === animation) {
                        holderAnimators.remove(holder)
                        CollectionRecordManager.reset()
                    }
                }
            })
            // The list order is the play order, so the pop, the pause and the fade never overlap.
            playSequentially(animatorList)
            start()
        }

    }

    /**
     * collectionGroup itself is not faded here; its visibility is set separately.
     */
    private fun BindingQuickHolder.setContentAlpha(alpha: Float) {
        binding.backgroundView.alpha = alpha
        binding.ellipseView.alpha = alpha
        binding.imageOne.alpha = alpha
        binding.imageTwo.alpha = alpha
        binding.titleText.alpha = alpha
    }

    override fun convert(
        holder: BindingQuickHolder, item: ColoringEntity
    ) {
        bindItem(item, holder)
    }

    override fun convert(
        holder: BindingQuickHolder, item: ColoringEntity, payloads: List<Any>
    ) {
        // Only the first payload is read. An unknown code, or no payload at all, falls back to a
        // full bind.
        if (payloads.isNotEmpty()) {
            // Payload codes: 0 refreshes and shows the collection state, 1 hides it, 4 animates it
            when (payloads[0]) {
                0 -> {
                    animateCollection(item, holder)
                    holder.binding.collectionGroup.isVisible = true
                }

                1 -> {
                    holder.binding.collectionGroup.isVisible = false
                }

                4 -> {
                    // Leaves collectionGroup visible as it is; the set's end listener hides it
                    // when the run finishes or is cancelled.
                    animateCollection(item, holder, true)
                }

                else -> bindItem(item, holder)
            }
        } else {
            bindItem(item, holder)
        }
    }

    private fun bindItem(item: ColoringEntity, holder: BindingQuickHolder) {
        bindSizes(holder, item)
        val processMap = item.getEntityProgress()
        // Each image callback below applies its result only while this tag still matches. A load
        // that finishes after the cell was rebound to another item is therefore dropped.
        holder.binding.root.tag = item.coloringId
        holder.binding.layoutOne.isVisible = true
        // INVISIBLE keeps the finish icon's space in the layout while the progress text shows.
        holder.binding.ivFinish.visibility = View.INVISIBLE
        holder.binding.tvProgress.isVisible = true
        holder.binding.tvProgress.text = "$processMap%"

        holder.binding.ivCanvas.loadImgIntoTarget({
            url = item.getThumbnailUri(false)
            setCenterCrop()
            signature(item.getThumbnailInfo())
            transformations.add(CenterCrop())
            error(R.mipmap.ic_default_loading)
            placeholder(R.mipmap.ic_default)
        }, {
            if (holder.binding.root.tag == item.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.ic_default)
            }
        }, {
            if (holder.binding.root.tag == item.coloringId) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.ic_default_loading)
            }
        }, {
            if (holder.binding.root.tag == item.coloringId) {
                holder.binding.ivCanvas.setImageDrawable(it)
            }
        })

        ItemIconBinder.bindMusicIcon(holder.binding.ivMusic, processMap, item.labelMap.musicLabel)

        holder.binding.let {
            ItemIconBinder.bindEventIcon(item, it.flEvents, it.ivEvents)
        }

        // A full bind ends with a non-animated pass. It cancels any set left on this holder and
        // applies the current collected title and icon scale.
        animateCollection(item, holder)
    }

}
