/*
 * Binds the corner event icon, music badge and unlock or price indicator of a coloring list item.
 * It also decides from RecyclerView payloads whether an item needs a full rebind. Icon sizes come
 * from app dimension resources, and each is resolved once on first access.
 */
package app.sync

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

object ColoringItemBinder {

    private val iconSize: Int by lazy {
        com.blankj.utilcode.util.Utils.getApp().resources.getDimension(R.dimen.space_18).toInt()
    }

    private val lockIconSize: Int by lazy {
        com.blankj.utilcode.util.Utils.getApp().resources.getDimension(R.dimen.space_15).toInt()
    }

    private val priceTextSize: Int by lazy {
        com.blankj.utilcode.util.Utils.getApp().resources.getDimension(R.dimen.space_3).toInt()
    }

    //音乐图标大小
    private val musicIconSize: Int by lazy {
        com.blankj.utilcode.util.Utils.getApp().resources.getDimension(R.dimen.space_7).toInt()
    }

    /**
     * 动态绑定图标，如果有活动才会显示
     */
    fun bindEventIcon(
        coloringEntity: ColoringEntity, ivEventContainer: ViewGroup, ivEvent: ImageView,
    ) {
        val url = coloringEntity.eventInfo.cornerUrl
        val coloringId = coloringEntity.coloringId
        // 设置默认不显示
        ivEventContainer.visibility = View.GONE
        ivEventContainer.tag = coloringId
        if (!TextUtils.isEmpty(url)) {
            ivEvent.loadImgIntoTarget({
                load = url
                transformations.add(CenterCrop())
                isCrossFade = true
            }, onResourceReady = {
                if (ivEventContainer.tag == coloringId) {
                    ivEventContainer.visibility = View.VISIBLE
                    ivEvent.setImageDrawable(it)
                }
            })
        }
    }

    fun bindMusicIcon(
        ivMusic: ImageView, levelNum: Int,
        musicLabel: Array<String>,
    ) {
        // The badge shows only below level 100 and only when the labels carry music.
        ivMusic.visibility = if (levelNum < 100 && MusicHelper.hasMusic(musicLabel)) {
            View.VISIBLE
        } else View.GONE
    }

    fun bindUnlockMode(
        coloringEntity: ColoringEntity, ivUnlockMode: ImageView,
        tvPrice: TextView,
    ) {
        // 是否拥有该图
        val owner =
            !UnLockHelper.canUnlock(coloringEntity, UserSession.uid)
        // 是否支持积分解锁
        val canUnlockByScore = UnLockHelper.isIncentiveUnlock(coloringEntity)
        // 是否支持美元解锁
        val canUnlockByDollar = UnLockHelper.isCoinUnlock(coloringEntity)
        // Both views start from a reset state (icon shown, price hidden), so each branch changes
        // only what it needs.
        ivUnlockMode.visibility = View.VISIBLE
        tvPrice.visibility = View.GONE
        // This is checked first, so any owned item unlockable by score or dollar gets the
        // download icon. The later branches only see locked or non-unlockable items.
        if (owner && (canUnlockByScore || canUnlockByDollar)) {
            ivUnlockMode.setImageResource(R.mipmap.ic_cloud_download)
        } else if (canUnlockByScore && canUnlockByDollar) {
            ivUnlockMode.setImageResource(R.mipmap.ic_score_lock_big)
            tvPrice.text = coloringEntity.price.toString()
            tvPrice.visibility = View.VISIBLE
        } else {
            // Dollar only: the price text replaces the icon. Score only: the lock icon shows with
            // no price. Neither: nothing is shown.
            if (canUnlockByDollar) {
                ivUnlockMode.visibility = View.GONE
                tvPrice.text = coloringEntity.price.toString()
                tvPrice.visibility = View.VISIBLE
            } else if (canUnlockByScore) {
                ivUnlockMode.setImageResource(R.mipmap.ic_score_lock_big)
            } else {
                ivUnlockMode.visibility = View.GONE
            }
        }
    }

    /**
     * payload是空的，这个条目就要更新
     * payload有数据，但是包含了100，就不用更新了
     */
    fun shouldRebindItem(payloads: List<Any>): Boolean {
        // For example, an empty list or ["x"] rebinds, while ["x", 100] does not, because the loop
        // stops at the first 100.
        return if (payloads.isEmpty()) {
            true
        } else {
            var should = true
            for (payload in payloads) {
                if (payload == 100) {
                    should = false
                    break
                }
            }
            should
        }
    }
}
