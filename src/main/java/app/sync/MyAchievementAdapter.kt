/*
 * Shows a list of achievement groups as RecyclerView rows, each showing one level picked from the
 * group's completed and received counts, with its rewards, a nested level list and a receive
 * button. setItems replaces the backing list and redraws every row. A Boolean payload of true
 * makes bind play a slide-out animation of the old row content before refilling it. Each holder
 * keeps the chosen state (1 not receivable, 2 ready, 3 all done) in currentState, which drives the
 * button look, a pulsing receive text and what a click does. Clicks go to achievementListener,
 * either to receive a reward or to open the level's details.
 */
package app.sync

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.achievement.adapter.AchievementLevelAdapter
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.achievement.bean.CustomAchievementBean
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import com.ralrilor.game.pbn.modules.achievement.ui.MyAchievementActivity

class MyAchievementAdapter(
    val activity: MyAchievementActivity,
    val achievementListener: AchievementListener
) : RecyclerView.Adapter<MyAchievementAdapter.AchievementViewHolder>() {
    /**
     * Filled only by setItems, which replaces the whole contents.
     */
    private val items = mutableListOf<CustomAchievementBean>()

    /**
     * Read on first use of spacing; it is the distance the row snapshot slides left in
     * playFlyAnimation.
     */
    private val spacingLazy = lazy {
        activity.resources.getDimension(2131165898)
    }
    private val spacing: Float by spacingLazy

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
        return AchievementViewHolder(
            LayoutInflater.from(activity).inflate(2131558695, parent, false)
        )
    }

    /**
     * Full binds go through the payload overload with an empty list, so animate is false there.
     */
    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(
        holder: AchievementViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only a first payload equal to the Boolean true plays the animation; any other payload
        // still rebinds the whole row, without it.
        holder.bind(position, payloads.isNotEmpty() && (payloads[0] as? Boolean) == true)
    }

    override fun onViewAttachedToWindow(holder: AchievementViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A state 2 row coming back into view restarts the pulse that detaching cancelled.
        if (holder.state == 2) {
            holder.startShimmer()
        }
    }

    override fun onViewDetachedFromWindow(holder: AchievementViewHolder) {
        // Stops the pulse and restores the text scale so a reused holder does not keep animating.
        holder.resetAnimation()
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<CustomAchievementBean>) {
        // Copies the caller's list, so later changes to it are not shown until setItems runs
        // again.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class AchievementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootLayout = view.findViewById<ConstraintLayout>(R.id.root_item)
        private val iconView = view.findViewById<ImageView>(R.id.iv_achievement)
        private val titleView = view.findViewById<TextView>(R.id.tv_achievement_title)
        private val descView = view.findViewById<TextView>(R.id.tv_achievement_desc)
        private val progressBar = view.findViewById<ProgressBar>(R.id.progress_achievement)
        private val progressText = view.findViewById<TextView>(R.id.tv_progress_achievement)

        private val receiveIcon = view.findViewById<ImageView>(R.id.iv_receive_button)
        private val receiveText = view.findViewById<TextView>(R.id.tv_receive_button)
        private val levelRecycler = view.findViewById<RecyclerView>(R.id.rv_achievement)
        /**
         * Kept across binds while levelList stays the same list instance.
         */
        private lateinit var achievementLevelAdapter: AchievementLevelAdapter
        /**
         * Compared by reference in bind, not by contents.
         */
        private var levelList: List<AchievementBean>? = null

        private val magicRewardLayout = view.findViewById<ConstraintLayout>(R.id.csl_reward_magic)
        private val magicRewardText = view.findViewById<TextView>(R.id.tv_reward_magic)
        private val bulbRewardLayout = view.findViewById<ConstraintLayout>(R.id.csl_reward_bulb)
        private val bulbRewardText = view.findViewById<TextView>(R.id.tv_reward_bulb)

        private val middleAnimView = view.findViewById<View>(R.id.iv_middle_anim)
        private val topAnimView = view.findViewById<ImageView>(R.id.iv_top_anim)

        /**
         * Built once per holder on first use; saturation 0 renders the icon in greyscale.
         */
        private val grayFilterLazy = lazy {
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)
            ColorMatrixColorFilter(colorMatrix)
        }
        private val grayFilter: ColorMatrixColorFilter by grayFilterLazy

        // 1 = not yet receivable, 2 = reward ready to receive, 3 = all levels done
        var currentState = 1
        val state: Int get() = currentState

        fun resetAnimation() {
            shimmerAnimator.cancel()
            receiveText.scaleX = 1.0f
            receiveText.scaleY = 1.0f
        }

        fun bind(position: Int, animate: Boolean) {

            // Extra bottom padding only for the last row; other rows reset it, since holders are
            // reused.
            if (position == items.lastIndex) {
                rootLayout.setPadding(0, 0, 0, 100)
            } else {
                rootLayout.setPadding(0, 0, 0, 0)
            }

            onRecycled()

            // The fly animation snapshots itemView before the fields below are refilled, so it
            // moves the previous content away.
            if (animate) {
                playFlyAnimation()
            }

            val bean = items[position]
            // Example: achievementCount 3 and achievementReceivedCount 1 give level index 1 in
            // state 2.
            val (index, state) = computeLevel(bean)
            currentState = state

            val achievement = bean.achievementList[index]
            val imageResId = achievement.img_2
            // The filter is cleared first because a reused holder may still carry grey; only the
            // first level is greyed, and only while it is not receivable.
            iconView.colorFilter = null
            iconView.setImageResource(imageResId)
            if (index == 0 && currentState == 1) {
                iconView.setColorFilter(grayFilter)
            }
            val name = achievement.nameStr
            val desc = achievement.descStr
            titleView.text = name
            descView.text = desc
            progressBar.progress = achievement.process
            // A level without a record counts as 0 done, giving text like 0/10 against its
            // targetCount.
            val completeCount = achievement.record?.completeCount ?: 0
            progressText.text = SpanUtils.colorUnit(
                "$completeCount/${achievement.targetCount}",
                completeCount.toString(),
                Color.parseColor("#8084A7")
            )

            updateRewards(currentState, achievement)

            // The level adapter is created whenever the holder binds a different level list.
            // Later binds of the same list pass only the completed count.
            if (!this::achievementLevelAdapter.isInitialized || levelList !== bean.achievementList) {
                achievementLevelAdapter = AchievementLevelAdapter(
                    activity, bean.achievementCount, bean.achievementList, achievementListener
                )
                levelList = bean.achievementList
                levelRecycler.adapter = achievementLevelAdapter
            } else {
                achievementLevelAdapter.updateData(bean.achievementCount)
            }

            if (currentState == 2) {
                startShimmer()
            } else {
                resetAnimation()
            }

            // The listener is set again on every bind so it captures this bind's bean,
            // achievement, index and position.
            ViewArrayUtils.setOnClickListener(itemView, receiveText) {
                if (it == itemView || it == receiveText) {
                    // Receiving increments the bean's received count in place, so the next
                    // computeLevel moves on. For example, received 1 of 3 completed becomes 2, and
                    // the row then shows index 2, still in state 2.
                    if (currentState == 2) {
                        itemView.isClickable = false
                        receiveText.isClickable = false
                        bean.achievementReceivedCount++
                        achievementListener.onReceive(
                            achievement,
                            position,
                            bulbRewardLayout,
                            magicRewardLayout
                        )
                        itemView.isClickable = true
                        receiveText.isClickable = true
                    } else {
                        // In states 1 and 3 a click opens the level details instead.
                        onAchievementClick(
                            index,
                            bean.achievementList,
                            achievement.code,
                            imageResId,
                            name,
                            desc
                        )
                    }
                }
            }
        }

        fun startShimmer() {
            // The guard keeps a rebind or reattach from restarting a pulse that is already
            // running.
            if (!shimmerAnimator.isRunning) {
                shimmerAnimator.start()
            }
        }

        private fun onAchievementClick(
            index: Int,
            list: List<AchievementBean>,
            code: String,
            imageResId: Int,
            name: String,
            desc: String
        ) {
            // The next level's text and target stay blank and 0 when the shown level is the last
            // one.
            val nextIndex = index + 1
            var nextDesc = ""
            var nextTargetCount = 0
            if (nextIndex <= list.lastIndex) {
                nextDesc = list[nextIndex].descStr
                nextTargetCount = list[nextIndex].targetCount
            }
            val targetCount = list[index].targetCount
            // The first argument is true for states 2 and 3, false only while the level is not
            // receivable.
            achievementListener.onAchievementClick(
                currentState != 1,
                code,
                imageResId,
                name,
                desc,
                nextDesc,
                targetCount,
                nextTargetCount
            )
        }

        private fun updateRewards(state: Int, bean: AchievementBean) {
            // Each reward badge is shown only for a positive count and hidden otherwise.
            if (bean.awardBulbCount > 0) {
                bulbRewardLayout.visibility = View.VISIBLE
                bulbRewardText.text = "+${bean.awardBulbCount}"
            } else {
                bulbRewardLayout.visibility = View.GONE
            }
            if (bean.awardMagicCount > 0) {
                magicRewardLayout.visibility = View.VISIBLE
                magicRewardText.text = "+${bean.awardMagicCount}"
            } else {
                magicRewardLayout.visibility = View.GONE
            }

            // The receive text is unselected in state 1 and selected in state 2; in state 3 it is
            // replaced by the icon.
            when (state) {
                1 -> {
                    receiveText.visibility = View.VISIBLE
                    receiveIcon.visibility = View.GONE
                    receiveText.isSelected = false
                }
                2 -> {
                    receiveText.visibility = View.VISIBLE
                    receiveIcon.visibility = View.GONE
                    receiveText.isSelected = true
                }
                3 -> {
                    receiveText.visibility = View.GONE
                    receiveIcon.visibility = View.VISIBLE
                }
            }
        }

        // Returns the index of the level to show and its state
        private fun computeLevel(bean: CustomAchievementBean): Pair<Int, Int> {
            val completeCount = bean.achievementCount
            val receivedCount = bean.achievementReceivedCount
            val maxCount = bean.achievementList.size

            var index = completeCount
            var state: Int = 1

            // With four levels: completed 0 gives (0,1); completed 3 and received 1 give (1,2);
            // completed and received 2 give (2,1); completed and received 4 give (3,3). A received
            // count above the completed count also ends in the last branch.
            if (completeCount <= 0) {
                index = 0
                state = 1
            } else if (receivedCount < completeCount) {
                index = receivedCount
                state = 2
            } else if (receivedCount == completeCount && completeCount < maxCount) {
                index = completeCount
                state = 1

                // The next unfinished level gets a record if it has none, seeded with the previous
                // level's target; targets 10 then 30 give 10/30. index - 1 is at least 0 here
                // because completeCount is above 0.
                val next = bean.achievementList[index]
                if (next.record == null) {
                    val last = bean.achievementList[index - 1]
                    next.record = AchievementRecord().apply {
                        this.completeCount = last.targetCount
                        this.targetCount = next.targetCount
                    }
                }
            } else {
                index = bean.achievementList.lastIndex
                state = 3
            }
            return Pair(index, state)
        }

        /**
         * Created lazily per holder; it scales the receive text between 0.8 and 1.0, taking 500 ms
         * each way and repeating without end.
         */
        private val shimmerAnimator
                by lazy {
                    ValueAnimator.ofFloat(0.8f, 1.0f).apply {
                        repeatMode = ValueAnimator.REVERSE
                        repeatCount = ValueAnimator.INFINITE
                        setDuration(500)
                        setInterpolator(LinearInterpolator())
                        addUpdateListener { animation ->
                            receiveText.scaleX = animation.animatedValue as Float
                            receiveText.scaleY = animation.animatedValue as Float
                        }
                    }
                }

        fun playFlyAnimation() {
            val bitmap = ImageUtils.view2Bitmap(itemView)
            topAnimView.setImageBitmap(bitmap)
            // Over 400 ms the snapshot slides left by spacing while the middle view fades from 0.4
            // to 0.
            val topAnim = ObjectAnimator.ofFloat(topAnimView, "translationX", 0.0f, -spacing)
            val bgAnim = ObjectAnimator.ofFloat(middleAnimView, "alpha", 0.4f, 0f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(topAnim, bgAnim)
            animatorSet.interpolator = LinearInterpolator()

            middleAnimView.visibility = View.VISIBLE
            topAnimView.visibility = View.VISIBLE
            animatorSet.duration = 400
            animatorSet.start()
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Hides both overlays and restores alpha for the next run, only while the activity
                // is still alive.
                override fun onAnimationEnd(animation: Animator) {
                    if (activity.isActivityAlive()) {
                        middleAnimView.visibility = View.INVISIBLE
                        topAnimView.visibility = View.INVISIBLE
                        middleAnimView.alpha = 1f
                        topAnimView.translationX = -topAnimView.translationX
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }

        fun onRecycled() {

        }
    }
}
