/*
 * Shows a seven-cell daily reward list built from exactly eight DayItem entries, with a repeating
 * scale pulse on one highlighted cell. Each entry's day value picks its layout, and the pair
 * layout always binds entries 6 and 7 together. A single ValueAnimator serves every pulse, and
 * each startScaleAnimation call swaps in new target views, so only the most recent highlight
 * animates. Callers set the highlight with setHighlight, then trigger it through a full bind of
 * the selected position or a partial bind with the "startAnim" payload. Attach and detach
 * callbacks restart or cancel the shared animator.
 */
package app.sync

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils

class RewardAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<DayItem> = emptyList()
    /**
     * -1 means no cell is highlighted; full binds and detaches compare their position against it.
     */
    private var selectedPosition = -1
    private var scaleAnimator: ValueAnimator? = null
    private var repeatCount = ValueAnimator.INFINITE
    private var animatorListener: AnimatorListenerAdapter? = null
    /**
     * The views the shared update listener scales; each startScaleAnimation call replaces the
     * whole list.
     */
    private var animatedViews: List<View> = emptyList()

    fun setItems(items: List<DayItem>?) {
        // A null list is ignored and the previous items stay on screen.
        if (items != null) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // Only a list of exactly eight entries is shown, as seven cells, and any other size shows
        // nothing. With eight entries the positions run 0 to 6, so entry 7 is reached only through
        // the pair cell.
        return if (items.size == 8) 7 else 0
    }

    override fun getItemViewType(position: Int): Int {
        val day = items[position]
        return when {
            // The type comes from the entry's day value, not its position. Days 2 and 5 give type
            // 2, the single layout that can pulse; other days below 7 give type 1, and day 7 or
            // more gives type 4, which reaches onCreateViewHolder's else branch and gets the pair
            // layout. Example: day 5 gives 2, day 3 gives 1, day 7 gives 4.
            day.day < 7 -> if (day.day == 2 || day.day == 5) 2 else 1
            else -> 4
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_day_reward_0, parent, false)
                SingleRewardHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_day_reward_1, parent, false)
                DayRewardHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_day_reward_2, parent, false)
                PairRewardHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SingleRewardHolder -> holder.bind(items[position])
            is DayRewardHolder -> {
                holder.bind(items[position])
                // Only this holder and the pair holder can pulse; a SingleRewardHolder at
                // selectedPosition is bound without animation.
                if (position == selectedPosition) {
                    startScaleAnimation(listOf(holder.iconContainer))
                }
            }
            is PairRewardHolder -> {
                // Ignores position and always binds entries 6 and 7, which depends on getItemCount
                // showing nothing unless there are eight entries.
                holder.bindPair(items[6], items[7])
                if (position == selectedPosition) {
                    val views = listOf(holder.firstContainer, holder.secondContainer)
                    startScaleAnimation(views)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A "startAnim" payload restarts the pulse without rebinding data or checking
        // selectedPosition, so the caller picks the cell, and a SingleRewardHolder ignores it. Any
        // other payload, or none, falls back to a full bind.
        if (payloads.isNotEmpty() && "startAnim" == payloads[0]) {
            when (holder) {
                is DayRewardHolder -> startScaleAnimation(listOf(holder.iconContainer))
                is PairRewardHolder -> {
                    val views = listOf(holder.firstContainer, holder.secondContainer)
                    startScaleAnimation(views)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs for every attached holder and restarts the shared animator if it exists and is
        // stopped, for example after a detach canceled it; before the first startScaleAnimation
        // there is nothing to start.
        startAnimatorIfIdle()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cancels the pulse when the highlighted cell leaves the window. resetScale gets no holder
        // here, so the views keep whatever scale the animation had reached.
        if (holder.adapterPosition == selectedPosition) {
            resetScale()
        }
    }

    fun startScaleAnimation(views: List<View>) {
        // One animator serves the whole adapter. Its update listener scales the views from the
        // latest call, and repeatCount is read only at creation, so setHighlight must run
        // before the first start. With -1 (ValueAnimator.INFINITE) it pulses 0.8 to 1.0 and back
        // every 500 ms without end.
        animatedViews = views
        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = this@RewardAdapter.repeatCount
                duration = 500
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    for (view in animatedViews) {
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                }
            }
        }
        // The current listener is attached on every call, at most once.
        animatorListener?.let {
            scaleAnimator?.removeListener(it)
            scaleAnimator?.addListener(it)
        }
        startAnimatorIfIdle()
    }

    /**
     * Only stores state and redraws nothing, so the caller must notify the position for the pulse
     * to show. A finite repeat, such as 2 with REVERSE, plays three 500 ms passes (0.8 to 1.0,
     * back to 0.8, then to 1.0), 1500 ms in all, ending at full size.
     */
    fun setHighlight(position: Int, repeat: Int, listener: AnimatorListenerAdapter? = null) {
        selectedPosition = position
        repeatCount = repeat
        animatorListener = listener
    }

    fun startAnimatorIfIdle() {
        scaleAnimator?.let { anim ->
            if (!anim.isRunning) {
                anim.start()
            }
        }
    }

    fun resetScale(holder: RecyclerView.ViewHolder? = null) {
        // cancel leaves the views at the animator's current value. Only the given holder's
        // containers snap back to 1.0, and with no holder or a SingleRewardHolder nothing is
        // rescaled.
        scaleAnimator?.cancel()
        when (holder) {
            is DayRewardHolder -> {
                holder.iconContainer.scaleX = 1.0f
                holder.iconContainer.scaleY = 1.0f
            }
            is PairRewardHolder -> {
                holder.firstContainer.scaleX = 1.0f
                holder.firstContainer.scaleY = 1.0f
                holder.secondContainer.scaleX = 1.0f
                holder.secondContainer.scaleY = 1.0f
            }
        }
    }

    inner class SingleRewardHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val daysText: TextView = itemView.findViewById(R.id.tv_normal_days)
        private val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val countText: TextView = itemView.findViewById(R.id.tv_normal_stone_count)
        private val signView: View = itemView.findViewById(R.id.iv_sign)
        /**
         * Captured during construction, before the item is attached, so this is the inflated item
         * root itself.
         */
        private val selectionView: View = itemView.rootView

        fun bind(data: DayItem) {
            // The day number fills the format string. The selected state mirrors isSigned, signed
            // days get full white text and the rest 70 percent white, and the sign marker shows
            // only when canSign.
            daysText.text = ResourceStringProvider.getString(R.string.you_seven_sign, data.day)
            val reward = resolveReward(data)
            icon.setImageResource(reward.first)
            countText.text = "x" + reward.second
            selectionView.isSelected = data.isSigned
            signView.visibility = if (data.canSign) View.VISIBLE else View.GONE
            if (data.isSigned) {
                daysText.setTextColor(ColorUtils.getColor(R.color.white))
            } else {
                daysText.setTextColor(ColorUtils.getColor(R.color.white_70_percent))
            }
        }
    }

    inner class DayRewardHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val daysText: TextView = itemView.findViewById(R.id.tv_normal_days)
        private val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val countText: TextView = itemView.findViewById(R.id.tv_normal_stone_count)
        private val signView: View = itemView.findViewById(R.id.iv_sign)
        /**
         * Exposed so the adapter can scale it; otherwise this holder binds exactly as
         * SingleRewardHolder does.
         */
        val iconContainer: FrameLayout = itemView.findViewById(R.id.fl_icon)
        private val selectionView: View = itemView.rootView

        fun bind(data: DayItem) {
            daysText.text = ResourceStringProvider.getString(R.string.you_seven_sign, data.day)
            val reward = resolveReward(data)
            icon.setImageResource(reward.first)
            countText.text = "x" + reward.second
            selectionView.isSelected = data.isSigned
            signView.visibility = if (data.canSign) View.VISIBLE else View.GONE
            if (data.isSigned) {
                daysText.setTextColor(ColorUtils.getColor(R.color.white))
            } else {
                daysText.setTextColor(ColorUtils.getColor(R.color.white_70_percent))
            }
        }
    }

    inner class PairRewardHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val daysText: TextView = itemView.findViewById(R.id.tv_normal_days)
        private val firstIcon: ImageView = itemView.findViewById(R.id.iv_first)
        private val secondIcon: ImageView = itemView.findViewById(R.id.iv_second)
        private val firstCount: TextView = itemView.findViewById(R.id.tv_first_count)
        private val secondCount: TextView = itemView.findViewById(R.id.tv_second_count)
        private val signView: View = itemView.findViewById(R.id.iv_sign)
        val firstContainer: FrameLayout = itemView.findViewById(R.id.fl_first)
        val secondContainer: FrameLayout = itemView.findViewById(R.id.fl_second)
        private val selectionView: View = itemView.rootView

        fun bindPair(data1: DayItem, data2: DayItem) {
            daysText.text = ResourceStringProvider.getString(R.string.you_seven_sign, data1.day)
            val reward1 = resolveReward(data1)
            val reward2 = resolveReward(data2)
            firstIcon.setImageResource(reward1.first)
            secondIcon.setImageResource(reward2.first)
            firstCount.text = "x" + reward1.second
            secondCount.text = "x" + reward2.second
            // The selected state, sign marker and label color follow the first entry only; the
            // second entry contributes just its reward.
            selectionView.isSelected = data1.isSigned
            signView.visibility = if (data1.canSign) View.VISIBLE else View.GONE
            // Each reward icon and its count hide when the amount is 0 or less. Example: coins 0
            // and no item reward hide that half of the cell.
            val showFirst = reward1.second > 0
            val showSecond = reward2.second > 0
            firstIcon.visibility = if (showFirst) View.VISIBLE else View.GONE
            firstCount.visibility = if (showFirst) View.VISIBLE else View.GONE
            secondIcon.visibility = if (showSecond) View.VISIBLE else View.GONE
            secondCount.visibility = if (showSecond) View.VISIBLE else View.GONE
            if (data1.isSigned) {
                daysText.setTextColor(ColorUtils.getColor(R.color.white))
            } else {
                daysText.setTextColor(ColorUtils.getColor(R.color.white_70_percent))
            }
        }
    }

    private fun resolveReward(day: DayItem): Pair<Int, Int> {
        // An item reward takes priority over coins: a positive rewardItemCount gives the item icon
        // with that count, and otherwise the coin icon with coinCount, even when that is 0.
        // Example: items 0 and coins 50 give the coin icon and "x50".
        return if (day.rewardItemCount > 0) {
            Pair(R.mipmap.ic_reward_test1, day.rewardItemCount)
        } else {
            Pair(R.mipmap.ic_reward_coins, day.coinCount)
        }
    }

    companion object
}
