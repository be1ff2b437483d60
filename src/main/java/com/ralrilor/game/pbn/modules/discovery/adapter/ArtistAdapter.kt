/*
 * Binds one artist row in a list: title, work count, up to three tags, an avatar and up to three
 * work thumbnails, and forwards clicks on the row background to an optional callback. convert
 * drives each bind and hands tags and works to showTag and showWorkDetail, which both branch on
 * list size so that every index they read exists. Thumbnail widths depend on isMix as read at bind
 * time, so changing that flag affects only rows bound afterwards.
 */
package com.ralrilor.game.pbn.modules.discovery.adapter

import android.view.View
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemArtistBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.sync.ArtistItem
import app.sync.isWideImage as isWideWork
import app.sync.loadImg
import app.sync.workPlaceholder
import app.sync.imagePath as workUrl

class ArtistAdapter(
    var isMix: Boolean, var penetrateClick: ((View, Any, Int, String) -> Unit)? = null,
) : BaseBindingQuickAdapter<ArtistItem, ItemArtistBinding>(ItemArtistBinding::inflate) {

    override fun convert(holder: BindingQuickHolder, item: ArtistItem) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_artworks, item.workCount.toString())
        showTag(item, holder)
        holder.binding.ivAvatar.loadImg { url = item.avatar }
        showWorkDetail(holder, item)
        holder.binding.ivArtistBg.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it follows later
            // moves of the row; RecyclerView reports -1 if the row has no current adapter
            // position.
            penetrateClick?.invoke(it, item, holder.adapterPosition, "")
            // After the callback, the click is reported to the analytics helper, which runs even
            // when penetrateClick is null.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Fills tag views from the front: with n tags, capped at three, the first n views get text and
     * the rest are hidden, and a tag that is present but empty is hidden too. For example, tags
     * ["a", ""] show tv_tag1 only, and a fourth tag is ignored.
     */
    private fun showTag(item: ArtistItem, holder: BindingQuickHolder) {
        if (item.tags.size > 2) {
            holder.setText(R.id.tv_tag1, item.tags[0])
                .setText(R.id.tv_tag2, item.tags[1])
                .setText(R.id.tv_tag3, item.tags[2])
                .setVisible(R.id.tv_tag1, item.tags[0].isNotEmpty())
                .setVisible(R.id.tv_tag2, item.tags[1].isNotEmpty())
                .setVisible(R.id.tv_tag3, item.tags[2].isNotEmpty())

        } else if (item.tags.size > 1) {
            holder.setText(R.id.tv_tag1, item.tags[0])
                .setText(R.id.tv_tag2, item.tags[1])
                .setVisible(R.id.tv_tag1, item.tags[0].isNotEmpty())
                .setVisible(R.id.tv_tag2, item.tags[1].isNotEmpty())
                .setVisible(R.id.tv_tag3, false)
        } else if (item.tags.size > 0) {
            holder.setText(R.id.tv_tag1, item.tags[0])
                .setVisible(R.id.tv_tag1, item.tags[0].isNotEmpty())
                .setVisible(R.id.tv_tag2, false)
                .setVisible(R.id.tv_tag3, false)
        } else {
            // Each branch sets all three visibilities because holders are recycled and would
            // otherwise keep the previous row's tags.
            holder.setVisible(R.id.tv_tag1, false)
                .setVisible(R.id.tv_tag2, false)
                .setVisible(R.id.tv_tag3, false)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps an unused slot's space, so the row layout does not shift
     * with the number of works.
     */
    private fun showWorkDetail(holder: BindingQuickHolder, item: ArtistItem) {
        // ivWork3 gets an image but never a width update. With fewer works, the unused slots are
        // made invisible.
        holder.binding.ivWork1.visibility = if (item.works.size > 0) View.VISIBLE else View.INVISIBLE
        holder.binding.ivWork2.visibility = if (item.works.size > 1) View.VISIBLE else View.INVISIBLE
        holder.binding.ivWork3.visibility = if (item.works.size > 2) View.VISIBLE else View.INVISIBLE
        // Branches run from most works to fewest, so each index read stays below works.size, and
        // works past the third are ignored.
        if (item.works.size > 2) {
            holder.binding.ivWork3.loadImg { url = item.works[2].workUrl(); placeholder = item.works[2].workPlaceholder() }
            holder.binding.ivWork2.loadImg { url = item.works[1].workUrl(); placeholder = item.works[1].workPlaceholder() }
            holder.binding.ivWork1.loadImg { url = item.works[0].workUrl(); placeholder = item.works[0].workPlaceholder() }
            holder.binding.ivWork2.updateWidth(item.works[1].isWideWork())
            holder.binding.ivWork1.updateWidth(item.works[0].isWideWork())
        } else if (item.works.size > 1) {
            holder.binding.ivWork2.loadImg { url = item.works[1].workUrl(); placeholder = item.works[1].workPlaceholder() }
            holder.binding.ivWork1.loadImg { url = item.works[0].workUrl(); placeholder = item.works[0].workPlaceholder() }
            holder.binding.ivWork2.updateWidth(item.works[1].isWideWork())
            holder.binding.ivWork1.updateWidth(item.works[0].isWideWork())
        } else if (item.works.size > 0) {
            holder.binding.ivWork1.loadImg { url = item.works[0].workUrl(); placeholder = item.works[0].workPlaceholder() }
            holder.binding.ivWork1.updateWidth(item.works[0].isWideWork())
        }
    }

    // Work thumbnail widths are only adjusted in mix mode.
    private fun View.updateWidth(isWide: Boolean) {
        if (!isMix) {
            return
        }
        if (isWide) {
            // getDimension returns pixels for the current density as a float, and toInt truncates
            // it, so a value of 388.5 px becomes a width of 388.
            val layoutParams = this.getLayoutParams();
            layoutParams.width = this@ArtistAdapter.context.resources.getDimension(R.dimen.dp_148).toInt()
            // The params are set back on the view because changing the width field alone does not
            // request a new layout.
            this.setLayoutParams(layoutParams);
        } else {
            val layoutParams = this.getLayoutParams();
            layoutParams.width = this@ArtistAdapter.context.resources.getDimension(R.dimen.dp_94).toInt()
            this.setLayoutParams(layoutParams);
        }
    }
}
