/*
 * Binds each artist row of a list: convert fills the name from d and the count from f, passes the
 * item to showTag and showWorkDetail, and loads the avatar from b. showTag turns the first three
 * strings of e into tag labels. showWorkDetail shows one thumbnail per entry of c, up to three,
 * and loads each image with its fallback resource. When g is true, updateWidth resizes the first
 * two thumbnails according to hasLargeCover. Row views are reused between items, so each helper
 * sets the visibility of all three slots it controls on every call.
 */
package com.ralrilor.game.pbn.modules.discovery.adapter

import android.view.View
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemArtistListBinding
import core.AdapterModule
import core.ArtistItem
import core.fallbackRes
import core.hasLargeCover
import core.imageUrl
import app.sync.loadImg

class ArtistListAdapter :
    BaseBindingQuickAdapter<ArtistItem, ItemArtistListBinding>(ItemArtistListBinding::inflate), AdapterModule {

    /**
     * 列表标签
     */
    private fun showTag(
        artist: ArtistItem,
        holder: BaseBindingQuickAdapter<ArtistItem, ItemArtistListBinding>.BindingQuickHolder
    ) {
        val data = artist.e
        // Branches on the number of entries. Entries past the third are ignored, and an empty
        // string hides its label. Example: e = ["a", ""] takes the second branch, which shows
        // tvTag1 with "a" and hides tvTag2 and tvTag3.
        if (data.size > 2) {
            holder.setText(R.id.tvTag1, artist.e[0])
                .setText(R.id.tvTag2, artist.e[1])
                .setText(R.id.tvTag3, artist.e[2])
                .setVisible(R.id.tvTag1, artist.e[0].isNotEmpty())
                .setVisible(R.id.tvTag2, artist.e[1].isNotEmpty())
                .setVisible(R.id.tvTag3, artist.e[2].isNotEmpty())
        } else if (artist.e.size > 1) {
            holder.setText(R.id.tvTag1, artist.e[0])
                .setText(R.id.tvTag2, artist.e[1])
                .setVisible(R.id.tvTag1, artist.e[0].isNotEmpty())
                .setVisible(R.id.tvTag2, artist.e[1].isNotEmpty())
                .setVisible(R.id.tvTag3, false)
        } else if (artist.e.size > 0) {
            holder.setText(R.id.tvTag1, artist.e[0])
                .setVisible(R.id.tvTag1, artist.e[0].isNotEmpty())
                .setVisible(R.id.tvTag2, false)
                .setVisible(R.id.tvTag3, false)
        } else {
            // With no entries all three labels are hidden, and their old text stays in place
            // unseen.
            holder.setVisible(R.id.tvTag1, false)
                .setVisible(R.id.tvTag2, false)
                .setVisible(R.id.tvTag3, false)
        }
    }

    private fun showWorkDetail(
        holder: BaseBindingQuickAdapter<ArtistItem, ItemArtistListBinding>.BindingQuickHolder,
        artist: ArtistItem
    ) {
        // Visibility follows the count alone: with two entries in c, ivWork1 and ivWork2 show and
        // ivWork3 hides. Entries past the third are never shown.
        holder.setVisible(R.id.ivWork1, artist.c.size > 0)
            .setVisible(R.id.ivWork2, artist.c.size > 1)
            .setVisible(R.id.ivWork3, artist.c.size > 2)
        // Only the first two thumbnails get a width update; ivWork3 keeps its layout width.
        if (artist.c.size > 2) {
            holder.binding.ivWork3.loadImg {
                url = artist.c[2].imageUrl
                fallback(artist.c[2].fallbackRes)
            }
            holder.binding.ivWork2.loadImg {
                url = artist.c[1].imageUrl
                fallback(artist.c[1].fallbackRes)
            }
            holder.binding.ivWork1.loadImg {
                url = artist.c[0].imageUrl
                fallback(artist.c[0].fallbackRes)
            }
            updateWidth(holder.binding.ivWork2, artist.c[1].hasLargeCover(), artist.g)
            updateWidth(holder.binding.ivWork1, artist.c[0].hasLargeCover(), artist.g)
        } else if (artist.c.size > 1) {
            holder.binding.ivWork2.loadImg {
                url = artist.c[1].imageUrl
                fallback(artist.c[1].fallbackRes)
            }
            holder.binding.ivWork1.loadImg {
                url = artist.c[0].imageUrl
                fallback(artist.c[0].fallbackRes)
            }
            updateWidth(holder.binding.ivWork2, artist.c[1].hasLargeCover(), artist.g)
            updateWidth(holder.binding.ivWork1, artist.c[0].hasLargeCover(), artist.g)
        } else if (artist.c.size > 0) {
            holder.binding.ivWork1.loadImg {
                url = artist.c[0].imageUrl
                fallback(artist.c[0].fallbackRes)
            }
            updateWidth(holder.binding.ivWork1, artist.c[0].hasLargeCover(), artist.g)
        }
    }

    // Only resizes the thumbnail when showlastFlag is set; the width depends on ishaveLastFlag.
    private fun updateWidth(view: View, ishaveLastFlag: Boolean, showlastFlag: Boolean) {
        if (!showlastFlag) {
            return
        }
        if (ishaveLastFlag) {
            val layoutParams = view.layoutParams
            layoutParams.width =
                context.resources.getDimension(R.dimen.dp_48).toInt()
            // Assigning layoutParams back, rather than only changing width, makes the view request
            // a new layout so the new width takes effect.
            view.layoutParams = layoutParams
        } else {
            val layoutParams = view.layoutParams
            layoutParams.width =
                context.resources.getDimension(R.dimen.dp_36).toInt()
            view.layoutParams = layoutParams
        }
    }

    override fun convert(
        holder: BaseBindingQuickAdapter<ArtistItem, ItemArtistListBinding>.BindingQuickHolder,
        item: ArtistItem
    ) {
        holder.setText(R.id.tvArtist, item.d).setText(R.id.tvCount, item.f.toString())
        showTag(item, holder)
        // The avatar loads with no fallback resource, unlike the work thumbnails.
        holder.binding.ivAvatar
            .loadImg {
                url = item.b
            }
        showWorkDetail(holder, item)
    }
}
