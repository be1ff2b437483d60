/*
 * Binds a list of achievement groups to RecyclerView rows. Each row shows one level of its group
 * with the level's progress, rewards and receive button, plus a nested level list. The view
 * holder's positionAchievementBean picks the level index and a state (1 in progress, 2 ready to
 * receive, 3 all received), and setData uses that state to set the image tint, the button look,
 * the pulse animation and what a click does. updateData replaces the rows and rebinds all of them.
 * A rebind with a Boolean true payload first plays a snapshot slide before the new values are
 * drawn. The button pulse is started or stopped on every bind and on attach and detach. Clicks go
 * to AchievementListener.
 */
package com.ralrilor.game.pbn.modules.achievement.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ImageUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.achievement.bean.CustomAchievementBean
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import com.ralrilor.game.pbn.modules.achievement.ui.MyAchievementActivity

import common.AchievementListener
import app.sync.ViewArrayUtils as ViewClickBinder

class MyAchievementAdapter(
        val activity: MyAchievementActivity,
        val achievementListener: AchievementListener
) : RecyclerView.Adapter<MyAchievementAdapter.AchievementViewHolder>() {

    /**
     * Read once, on first use, as the distance the row snapshot slides left in showAnimView.
     */
    private val dimen550 : Float by lazy {
        activity.resources.getDimension(R.dimen.dimens_550dp)
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * move rows. notifyDataSetChanged rebinds without a payload, so no slide plays.
     */
    fun updateData(list: List<CustomAchievementBean>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Row data indexed by adapter position. It is initialized with the adapter, so it exists
     * before updateData can first be called.
     */
    private val list = ArrayList<CustomAchievementBean>()

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.item_achievement, parent, false)
        return AchievementViewHolder(itemView)
    }

    override fun onViewAttachedToWindow(holder: AchievementViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Alpha 1 together with VISIBLE is the state 2 look set by updateProsByAchieveStates.
        // State 1 uses alpha 0.3 and state 3 hides the background, so only rows ready to receive
        // resume the pulse when scrolled back in.
        if(holder.bgReceiveButton.alpha == 1f && holder.bgReceiveButton.visibility == View.VISIBLE){
            holder.showReceiveScaleAnim()
        }
    }

    override fun onViewDetachedFromWindow(holder: AchievementViewHolder) {
        // The pulse repeats forever, so it is cancelled and the scale reset before the view leaves
        // the window.
        holder.cancelReceiveScaleAnim()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) {
        // An empty payload list means a plain bind never plays the slide animation.
        onBindViewHolder(holder, position, ArrayList<Any>())
    }


    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only a first payload that is the Boolean true animates. notifyItemChanged(pos, true)
        // animates, while notifyItemChanged(pos) or a false payload does not.
        val animate = !payloads.isNullOrEmpty() && payloads[0] is Boolean && payloads[0] as Boolean
        holder.setData(position , animate)
    }

    /**
     * Inner class, so it reads the adapter's list, activity, listener and dimen550 directly.
     */
    inner class AchievementViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val ivAchievement by lazy { view.findViewById<ImageView>(R.id.iv_achievement) }
        private val tvAchievementTitle by lazy { view.findViewById<TextView>(R.id.tv_achievement_title) }
        private val tvAchievementDesc by lazy { view.findViewById<TextView>(R.id.tv_achievement_desc) }
        private val progressAchievement by lazy { view.findViewById<ProgressBar>(R.id.progress_achievement) }
        private val tvProgressAchievement by lazy { view.findViewById<TextView>(R.id.tv_progress_achievement) }
        private val ivReceiveButton by lazy { view.findViewById<ImageView>(R.id.iv_receive_button) }
        val tvReceiveButton by lazy { view.findViewById<TextView>(R.id.tv_receive_button) }
        /**
         * Looked up eagerly, unlike the lazy views, and read by onViewAttachedToWindow to decide
         * whether to resume the pulse.
         */
        var bgReceiveButton: View = view.findViewById(R.id.bg_receive_button)

        private val rvLevel by lazy { view.findViewById<RecyclerView>(R.id.rv_achievement) }
        private val llBulb by lazy { view.findViewById<LinearLayout>(R.id.ll_bulb) }
        private val tvBulbReward by lazy { view.findViewById<TextView>(R.id.tv_bulb_reward) }
        private val llMagic by lazy { view.findViewById<LinearLayout>(R.id.ll_magic) }
        private val tvMagicReward by lazy { view.findViewById<TextView>(R.id.tv_magic_reward) }

        val ivMiddleAnim by lazy { view.findViewById<View>(R.id.iv_middle_anim) }
        val ivTopAnim by lazy { view.findViewById<ImageView>(R.id.iv_top_anim) }

        /**
         * Cached nested adapter, reused while the row keeps the same level list object (see
         * levelList).
         */
        private var achievementLevelAdapter: AchievementLevelAdapter? = null
        private var levelList: List<AchievementBean>? = null

        /**
         * Looks up the level after pair.first, if there is one, for its description and target.
         * With three levels and index 2 there is none, so "" and 0 are sent. The first flag is
         * true for any state except 1 in progress.
         */
        private fun clickItem(pair: Pair<Int, Int>, list: List<AchievementBean>, code :String?, imgRes: Int, name: String, desc: String) {
            var nextDesc = ""
            var nextCount = 0
            if (pair.first.inc() <= list.lastIndex) {
                val nextBean = list[pair.first.inc()]
                nextDesc = nextBean.desc
                nextCount = nextBean.targetCount
            }
            achievementListener.onClickItem(pair.second != 1, code, imgRes, name, desc, nextDesc, list[pair.first].targetCount, nextCount)
        }

        // Returns the index of the level to show and its state: 1 in progress, 2 ready to receive, 3 all received
        private fun positionAchievementBean(item: CustomAchievementBean): Pair<Int, Int> {
            var position = 0

            var state = 1

            val achievementCount = item.achievementCount
            val achievementReceivedCount = item.achievementReceivedCount

            // No completed levels (or a negative count): show the first level as in progress.
            if (achievementCount <= 0) {
                position = 0
                state = 1
            } else if (achievementReceivedCount < achievementCount) {
                // Levels are received in order, so the first unreceived completed level sits at
                // index achievementReceivedCount. For example, count 3 and received 1 gives index
                // 1 in state 2.
                position = achievementReceivedCount
                state = 2

            } else if (achievementReceivedCount == achievementCount && achievementCount < item.achievementList.size) {
                // Every completed level is received and a higher one exists, so the next level is
                // shown in progress. For example, count 2, received 2 and size 5 gives index 2.
                // position - 1 is valid here because count is at least 1. A missing record is
                // created from the previous level's target and this level's target.
                position = achievementCount
                val bean = item.achievementList[position]
                if (bean.record == null) {
                    bean.record = AchievementRecord().apply {
                        m(item.achievementList[position - 1].targetCount)
                        s(bean.targetCount)
                    }
                }
                state = 1
            } else {
                // Every level is received, or the counts reach past the list: show the last level
                // as fully received.
                position = item.achievementList.lastIndex
                state = 3
            }
            return position to state
        }

        private fun showAnimView(){
            // Captures the current row drawing into ivTopAnim before it is rebound. The snapshot
            // then slides left by dimen550 over 400 ms while ivMiddleAnim fades from 0.4 to 0.
            val oriBitmap = ImageUtils.view2Bitmap(itemView)
            ivTopAnim.setImageBitmap(oriBitmap)
            val translationAnim = ObjectAnimator.ofFloat(ivTopAnim, "translationX", 0f, -dimen550)
            val alphaAnim = ObjectAnimator.ofFloat(ivMiddleAnim, "alpha", 0.4f, 0f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translationAnim, alphaAnim)
            animatorSet.interpolator = LinearInterpolator()
            ivMiddleAnim.isVisible = true
            ivTopAnim.isVisible = true
            animatorSet.duration = 400
            animatorSet.start()
            animatorSet.addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(p0 : Animator) {
                }
                override fun onAnimationEnd(p0 : Animator) {
                    // The end callback touches views only while the activity reports itself alive.
                    // It hides both overlays and restores the middle overlay's alpha for the next
                    // run.
                    if (activity.isAlive) {
                        ivMiddleAnim.isInvisible = true
                        ivTopAnim.isInvisible = true
                        ivMiddleAnim.alpha = 1f
                        ivTopAnim.translationX = -ivTopAnim.translationX
                    }
                }
                override fun onAnimationCancel(p0 : Animator) {
                }
                override fun onAnimationStart(p0 : Animator) {
                }
            })

        }

        private fun updateProsByAchieveStates(state: Int, bean: AchievementBean) {
            // Each reward row appears only for a positive count. For example, awardBulbCount 3
            // shows "+3", and 0 hides the row.
            if (bean.awardBulbCount > 0) {
                llBulb.visibility = View.VISIBLE
                tvBulbReward.text = "+${bean.awardBulbCount}"
            } else {
                llBulb.visibility = View.GONE
            }
            if (bean.awardMagicCount > 0) {
                llMagic.visibility = View.VISIBLE
                tvMagicReward.text = "+${bean.awardMagicCount}"
            } else {
                llMagic.visibility = View.GONE
            }

            // State 1 shows a dimmed button (alpha 0.3), state 2 a full one, and state 3 swaps the
            // button for ivReceiveButton. Any other value leaves the button views unchanged.
            when (state) {
                1 -> {
                    tvReceiveButton.visibility = View.VISIBLE
                    bgReceiveButton.visibility = View.VISIBLE
                    bgReceiveButton.alpha = 0.3f
                    ivReceiveButton.visibility = View.GONE
                }
                2 -> {
                    tvReceiveButton.visibility = View.VISIBLE
                    bgReceiveButton.visibility = View.VISIBLE
                    bgReceiveButton.alpha = 1f
                    ivReceiveButton.visibility = View.GONE
                }
                3 -> {
                    tvReceiveButton.visibility = View.GONE
                    bgReceiveButton.visibility = View.GONE
                    ivReceiveButton.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Created once per holder and reused on every bind that needs the grayscale image.
         */
        private val filter by lazy {
            val gm = GrayscaleFilterFactory
            val colorFilter = gm.invoke()
            colorFilter
        }

        private fun useSmallSize() {
            // Text sizes come from dimension resources in pixels. The language string keeps 16/14
            // for zh, en and th, and switches to 14/12 for every other value.
            val dimen16 = activity.resources.getDimension(R.dimen.dimens_16dp)
            val dimen14 = activity.resources.getDimension(R.dimen.dimens_14dp)
            val dimen12 = activity.resources.getDimension(R.dimen.dimens_12dp)
            tvAchievementTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen16)
            tvAchievementDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen14)
            when (activity.resources.getString(R.string.app_lan)) {
                "zh", "en", "th" -> {
                    tvAchievementTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen16)
                    tvAchievementDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen14)
                }
                else -> {
                    tvAchievementTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen14)
                    tvAchievementDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen12)
                }
            }
        }

        // Pulsing scale of the receive button
        val anim : ValueAnimator by lazy {
            // Scales the receive text and background together between 0.8 and 1, reversing every
            // 500 ms until it is cancelled.
            ValueAnimator.ofFloat(0.8f, 1f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 500
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    tvReceiveButton.scaleX = scale
                    tvReceiveButton.scaleY = scale
                    bgReceiveButton.scaleX = scale
                    bgReceiveButton.scaleY = scale
                }
            }
        }

        fun cancelReceiveScaleAnim() {
            // The scale is reset so a recycled or stopped row is not left shrunk mid-pulse.
            anim.cancel()
            tvReceiveButton.scaleX = 1f
            tvReceiveButton.scaleY = 1f
            bgReceiveButton.scaleX = 1f
            bgReceiveButton.scaleY = 1f
        }

        fun showReceiveScaleAnim() {
            // The running check keeps repeated binds from restarting the pulse, which would make
            // it jump.
            if(!anim.isRunning){
                anim.start()
            }
        }

        fun setData(position: Int, animate: Boolean) {
            useSmallSize()

            // Must run before the views below are rebound, because showAnimView reads itemView
            // through ImageUtils.view2Bitmap first.
            if(animate){
                showAnimView()
            }

            // position is the adapter position passed by onBindViewHolder and indexes the
            // adapter's list.
            val item = list[position]
            val pair = positionAchievementBean(item)

            val bean = item.achievementList[pair.first]

            val imgRes = bean.img_2
            // Rows are recycled, so the filter is cleared before the image is set. Grayscale
            // applies only to (0, 1), which comes from the branch with no completed levels.
            ivAchievement.colorFilter = null
            ivAchievement.setImageResource(imgRes)
            if (pair.first == 0 && pair.second == 1) {
                ivAchievement.colorFilter = filter
            }

            val title = bean.name
            val desc = bean.desc
            tvAchievementTitle.text = title
            tvAchievementDesc.text = desc
            // Progress comes from the level's own process value.
            progressAchievement.progress = bean.process


            tvProgressAchievement.text = buildString {
                // Shown as the record's c() value over the target, for example "0/10" when the
                // level has no record.
                append("${bean.record?.c() ?: 0}")
                append("/")
                append("${bean.targetCount}")
            }

            updateProsByAchieveStates(pair.second, bean)

            // The level adapter is created once per level list. Later binds of the same list pass
            // only achievementCount; a different list gets a new adapter.
            achievementLevelAdapter.takeIf { levelList === item.achievementList }.let {
                if (it == null) {
                    levelList = item.achievementList
                    val achievementLevelAdapter = AchievementLevelAdapter(activity, item.achievementCount, item.achievementList , achievementListener)
                    achievementLevelAdapter.also {atpt->
                        this@AchievementViewHolder.achievementLevelAdapter = atpt
                    }
                    rvLevel.adapter = achievementLevelAdapter
                } else {
                    it.updateData(item.achievementCount)
                }
            }

            // Only a level ready to receive pulses. Other states stop the pulse and reset the
            // scale, so a reused holder does not carry it over.
            if (pair.second == 2){
                showReceiveScaleAnim()
            }else{
                cancelReceiveScaleAnim()
            }

            ViewClickBinder.bindClick(itemView) {
                if (it == itemView) {
                    // The row stops accepting clicks after the first click. The pair, bean and
                    // position used here are the ones captured at this bind.
                    itemView.isClickable = false
                    if (pair.second == 2) {
                        // The received count is raised before the listener is told. For example,
                        // count 3 and received 1 become received 2, so the next bind shows index
                        // 2, still in state 2.
                        item.achievementReceivedCount += 1
                        achievementListener.onClickAchievementReceive(bean, position, llBulb, llMagic)
                    } else {
                        clickItem(pair, item.achievementList, bean.code, imgRes, title, desc)
                    }
                }
            }

        }
    }
}
