package app.sync

import android.net.Uri
import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** The picture's current thumbnail for Glide: finished cover, saved progress preview or remote preview. */
fun ColoringEntity.imagePath(): Uri = getThumbnailUri()

/** Glide signature that changes whenever the thumbnail does (see getThumbnailInfo). */
fun ColoringEntity.imageKey(): Key = ObjectKey(getThumbnailInfo())

/** Wider than tall (getAspectRatio is width / height). */
fun ColoringEntity.isWideImage(): Boolean = getAspectRatio() > 1F
