package com.ralrilor.game.pbn.modules.achievement.adapter

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemAchievementHintBinding
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.blankj.utilcode.util.ColorUtils
import app.sync.SpanUtils

class AchieveHintAdapter :
    BaseBindingQuickAdapter<AchievementBean, ItemAchievementHintBinding>(ItemAchievementHintBinding::inflate) {

    var selectIndex = 0
    var anim: ValueAnimator? = null

    override fun convert(holder: BindingQuickHolder, item: AchievementBean) {
        // Only the row at selectIndex shows its background, name and description. The others use
        // INVISIBLE rather than GONE, so their size stays the same.
        val isSelect = selectIndex == holder.adapterPosition
        holder.binding.ivAchievementBg.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        holder.binding.tvName.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        holder.binding.tvDesc.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        if (isSelect) {
            holder.binding.ivAchievement.scaleX = 1f
            holder.binding.ivAchievement.scaleY = 1f
            initAnim(holder)
        } else {
            holder.binding.ivAchievement.scaleX = 0.8f
            holder.binding.ivAchievement.scaleY = 0.8f
        }
        holder.binding.ivAchievement.setBackgroundResource(item.img_2)
        holder.binding.tvName.text = item.name
        holder.binding.tvDesc.text = SpanUtils.colorUnit(
            item.desc, item.targetCount.toString(), ColorUtils.getColor(R.color.color_FFEA29)
        )
    }

    private fun initAnim(holder: BindingQuickHolder) {
        // isSelect is captured when the animator starts. A later change to selectIndex does not
        // stop this listener from rotating the background.
        val isSelect = selectIndex == holder.adapterPosition
        if (!isSelect) return
        // Each call cancels any earlier animator and assigns a new one to anim.
        anim?.cancel()
        anim = ValueAnimator.ofFloat(0f, 180f)
        anim?.addUpdateListener { animation: ValueAnimator ->
            // Stop once the adapter's animator has been cleared
            if (anim == null) {
                animation.cancel()
                return@addUpdateListener
            }
            if (isSelect) {
                holder.binding.ivAchievementBg.rotation = animation.animatedValue as Float
            }
        }
        anim?.interpolator = LinearInterpolator()
        // Turns the background from 0 to 180 degrees each second, restarting until it is
        // cancelled or anim becomes null.
        anim?.repeatCount = ValueAnimator.INFINITE
        anim?.repeatMode = ValueAnimator.RESTART
        anim?.duration = 1000
        anim?.start()
    }

    override fun onViewAttachedToWindow(holder: BindingQuickHolder) {
        super.onViewAttachedToWindow(holder)
        // A reattached selected row gets a fresh animator, because the one from convert may have
        // ended with the view.
        initAnim(holder)
    }
}
