/*
 * Binds gallery rows in a list. Each row's cover is sized first. A row with zero progress then
 * shows its plain cover and an optional translated special label; any other row shows its progress
 * thumbnail with a percent or done badge. Both image paths tag the root view with the entity id
 * before an asynchronous load and apply a result only if the tag still matches, so a recycled
 * holder never shows another item's image. Cover clicks go to penetrateClick with the item and its
 * adapter position.
 */
package com.ralrilor.game.pbn.modules.discovery.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemDiscoveryGalleryBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.LabelTranslate
import com.ralrilor.game.pbn.modules.home.dao.LabelTranslate_ as LabelTranslateProperties
import io.objectbox.query.QueryBuilder.StringOrder
import app.sync.ColoringItemBinder as ColoringBadges
import app.sync.ColoringRow as GalleryItem
import app.sync.BoxStoreHolder
import app.sync.ResourceStringProvider as ResourceProvider
import app.sync.ViewArrayUtils as ViewClickBinder
import app.sync.getEntityProgress as coloringProgress
import app.sync.isSquare
import app.sync.loadImg
import app.sync.loadImgIntoTarget
import app.sync.imagePath as progressThumbnail
import app.sync.getCoverUri as specialThumbnail
import app.sync.workPlaceholder as thumbnailFallback

/**
 * Gallery Adapter
 */
class DiscoveryGalleryAdapter(var penetrateClick: ((View, Any, Int, String) -> Unit)? = null) :
    BaseBindingQuickAdapter<GalleryItem, ItemDiscoveryGalleryBinding>(ItemDiscoveryGalleryBinding::inflate) {

    /**
     * Read on every bind. When true, square entities use squareWidth; otherwise every row is
     * mixWidth by mixHeight.
     */
    var isMix: Boolean = false

    /**
     * Read lazily from context on first use. squareWidth reads the same dimension, so a square
     * item in mix mode comes out size_219 by size_219.
     */
    private val mixHeight by lazy {
        context.resources.getDimension(R.dimen.size_219)
    }

    private val squareWidth by lazy {
        context.resources.getDimension(R.dimen.size_219)
    }

    private val mixWidth by lazy {
        context.resources.getDimension(R.dimen.size_174)
    }

    /**
     * Sizing example: in mix mode a non-square entity is size_174 wide by size_219 high; outside
     * mix mode every item gets that size, square or not.
     */
    override fun convert(holder: BindingQuickHolder, item: GalleryItem) {
        val width: Float
        val height: Float

        if (isMix) {
            if (item.entity.isSquare()) {
                width = squareWidth
                height = mixHeight
            } else {
                width = mixWidth
                height = mixHeight
            }
        } else {
            width = mixWidth
            height = mixHeight
        }
        // Float pixel sizes are truncated by toInt, so 219.6 becomes 219.
        holder.binding.ivTagBg.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = width.toInt()
            this.height = height.toInt()
        }

        holder.binding.exlRoot.setExposureBindData(item)
        val process = item.entity.coloringProgress()
        // Zero selects the special-cover path. Every other value takes the progress path, where
        // 100 counts as finished.
        if (process == 0) {
            showSpecial(holder, item.entity)
        } else {
            showProgress(holder, item.entity, process)
        }

        // The position is read at click time, not at bind time, and can be NO_POSITION if the
        // holder has lost its position. The last argument is always an empty string here.
        ViewClickBinder.bindClick(arrayOf(holder.binding.ivTagBg)) {
            penetrateClick?.invoke(it, item, holder.adapterPosition, "")
        }
        ColoringBadges.bindUnlockMode(item.entity, holder.binding.ivUnlockMode, holder.binding.tvPrice)
        ColoringBadges.bindMusicIcon(holder.binding.ivMusic, process, item.entity.labelMap.musicLabel)
        ColoringBadges.bindEventIcon(item.entity, holder.binding.flEvents, holder.binding.ivEvents)

    }

    /**
     * Hides the special-label layout, since labels are shown only for items with zero progress.
     */
    private fun showProgress(holder: BindingQuickHolder, entity: ColoringEntity, process: Int) {
        holder.binding.layoutTag.visibility = View.INVISIBLE
        holder.binding.layoutProcess.visibility = View.VISIBLE
        // Exactly 100 hides the percent text and shows the done icon; 42 would show "42%" with the
        // progress tag icon.
        if (process == 100) {
            holder.binding.tvProgress.visibility = View.INVISIBLE
            holder.binding.ivTag.loadImg { model = R.mipmap.base_icon_gallery_progress_done }
        } else {
            holder.binding.tvProgress.visibility = View.VISIBLE
            holder.binding.tvProgress.text = "$process%"
            holder.binding.ivTag.loadImg {
                model = R.mipmap.base_icon_gallery_progress_tag
            }
        }
        // Each callback below checks this tag. Rebinding the holder to another entity changes the
        // tag, so a late result is dropped.
        holder.binding.root.setTag(entity.id)
        // The three callbacks after the options block set the placeholder colour, the error image
        // or the loaded drawable. Each does so only while the tag still matches.
        holder.binding.ivCanvas.loadImgIntoTarget({
            model = entity.progressThumbnail()
            transformations.add(CenterCrop())
            fallback(entity.thumbnailFallback())
            // Skipping the memory cache makes every bind load the thumbnail again, rather than
            // reuse a bitmap cached for the same model.
            skipMemoryCache(true)
            error = R.mipmap.bg_br10_0dp_70dp_placeholder
            placeholderRes = R.mipmap.color_3739BE_51C7F4
        }, {
            if (holder.binding.root.tag == entity.id) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.color_3739BE_51C7F4)
            }
            return@loadImgIntoTarget

        }, {
            if (holder.binding.root.tag == entity.id) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.bg_br10_0dp_70dp_placeholder)
            }
            return@loadImgIntoTarget
        }, {
            if (holder.binding.root.tag == entity.id) {
                holder.binding.ivCanvas.setImageDrawable(it)
            }
            return@loadImgIntoTarget
        })

    }

    /**
     * Unlike showProgress, this load sets no fallback and keeps the memory cache.
     */
    private fun showSpecial(holder: BindingQuickHolder, entity: ColoringEntity) {
        updateLabels(holder, entity)
        holder.binding.layoutProcess.visibility = View.INVISIBLE
        holder.binding.root.setTag(entity.id)
        holder.binding.ivCanvas.loadImgIntoTarget({
            model = entity.specialThumbnail()
            error = R.mipmap.bg_br10_0dp_70dp_placeholder
            placeholderRes = R.mipmap.color_3739BE_51C7F4
            transformations.add(CenterCrop())
        }, {
            if (holder.binding.root.tag == entity.id) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.color_3739BE_51C7F4)
            }
        }, {
            if (holder.binding.root.tag == entity.id) {
                holder.binding.ivCanvas.setImageResource(R.mipmap.bg_br10_0dp_70dp_placeholder)
            }
        }, {
            if (holder.binding.root.tag == entity.id) {
                holder.binding.ivCanvas.setImageDrawable(it)
            }
        })

    }

    /**
     * Uses only the first special label code, even when the list holds several.
     */
    private fun updateLabels(holder: BindingQuickHolder, entity: ColoringEntity) {
        val codes = entity.labelMap.specialLabel
        if (codes.isNullOrEmpty()) {
            holder.binding.layoutTag.visibility = View.INVISIBLE
            return
        }
        val label = codes.first()
        val str = ResourceProvider.getString(R.string.app_lan)
        // A label X gives the code specialLabel_X.
        val code = "specialLabel_$label"
        // Language and code both match case-insensitively. A null box store or no matching row
        // yields null, which leaves the name empty and hides the tag. The query runs on every bind
        // of an item with zero progress.
        val labelTranslate: LabelTranslate? = (BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java))
            ?.query()
            ?.equal(LabelTranslateProperties.lan, str, StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(LabelTranslateProperties.labelCode, code, StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()

        val name: String = labelTranslate?.labelValue ?: ""
        if (name.isNotEmpty()) {
            holder.binding.layoutTag.visibility = View.VISIBLE
            holder.binding.tvSpecialTag.text = name
            // Requests a new layout so the tag container fits the width of the new text.
            holder.binding.tvSpecialTag.requestLayout()
        } else {
            holder.binding.layoutTag.visibility = View.INVISIBLE
        }

    }


}
