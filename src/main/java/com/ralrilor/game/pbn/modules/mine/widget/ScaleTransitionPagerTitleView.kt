package com.ralrilor.game.pbn.modules.mine.widget

import android.content.Context
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.titles.ClipPagerTitleView

/**
 * A tab title that grows to full size as its page comes in and shrinks to [minScale] as it goes.
 */
class ScaleTransitionPagerTitleView(context: Context?) : ClipPagerTitleView(context) {
    private val minScale = 0.75f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        scaleX = minScale + (1f - minScale) * enterPercent
        scaleY = minScale + (1f - minScale) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        scaleX = 1f + (minScale - 1f) * leavePercent
        scaleY = 1f + (minScale - 1f) * leavePercent
    }
}
