/*
 * Shows a painting's colour groups as a list of progress chips, highlights the selected group and
 * drops groups once they are finished. updateSelectProgress records a coloured area on the
 * selected group. updateSelection then moves the selection to another group; if the old group is
 * complete, it scrolls to the new row, fires the coin listeners and plays a done animation whose
 * end removes the old row. Animations still running are kept in animInfoList and cut short on the
 * next switch. removedDoneGroupSet stops a group from being removed twice.
 */
package com.ralrilor.game.pbn.modules.fillcolor.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemFillcolorSelectionBinding
import app.sync.DimenResolver as DimensionUtil
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import app.sync.Logger

class FillColorSelectionAdapter :
    BaseBindingQuickAdapter<PlanItem, ItemFillcolorSelectionBinding>(ItemFillcolorSelectionBinding::inflate) {
    /**
     * Holds a groupIndex, not an adapter position, so it stays valid when rows are removed.
     */
    private var selectGroupIndex = 0
    /**
     * Set by smooth2Select and returned by curPlanItem ahead of the first row.
     */
    private var curSelectPlanItem: PlanItem? = null
    /**
     * Top margin for every row except the selected one, which gets 0.
     */
    private val dp8 = DimensionUtil.dp(8f)
    /**
     * Done animations started by showDoneAnimator that updateSelection has not yet flushed.
     */
    private val animInfoList = ArrayList<AnimInfo>()
    /**
     * Groups already removed. Removal can be asked for both by an animation's end callback and by
     * the flush in updateSelection.
     */
    private val removedDoneGroupSet = mutableSetOf<Int>()
    private var coinFlyListener: ((Int, Int) -> Unit)? = null
    private var coinCollectListener: (() -> Unit)? = null

    /** Hears where on screen (x, y) a finished colour's row sends its coins from. */
    fun setOnCoinFlyListener(listener: (Int, Int) -> Unit) {
        coinFlyListener = listener
    }

    /** Hears each finished colour, whose coins go to the piggy bank. */
    fun setOnCoinCollectListener(listener: () -> Unit) {
        coinCollectListener = listener
    }

    inner class AnimInfo(var groupIndex: Int, var holder: BaseBindingQuickAdapter<PlanItem, ItemFillcolorSelectionBinding>.BindingQuickHolder?)

    /**
     * Returns the position of the first row with this groupIndex. With checkFinish, that row
     * counts only if all its areas are coloured. For example, 5 of 5 areas returns the position,
     * while 4 of 5 returns -1 at once.
     */
    private fun getAdapterPosition(groupIndex: Int, checkFinish: Boolean = false): Int {
        val count = data.count()
        if (count > 0) {
            repeat(count) { index ->
                val item = data[index]
                if (item.groupIndex == groupIndex) {
                    if (!checkFinish) { //只看groupIndex对不对，不管有没有完成，均算找到
                        return index
                    }
                    if (item.areasSet.size == item.coloredSet.size) { //是否已经完成的
                        return index
                    }
                    return -1
                }
            }
        }
        return -1
    }

    /**
     * 移除已经完成的分组
     */
    private fun removeDoneGroup(groupIndex: Int, from: Int) {
        // from only labels the caller in the log: 0 is an animation end, 1 is an off-screen row
        // and 2 is a flush on the next switch.
        if (removedDoneGroupSet.contains(groupIndex)) {
            Logger.tag("select_anim").warn("已经移除过了 groupIndex is $groupIndex from is $from ==============")
            return
        }
        //获取到对应的分组的index
        val removeIndex = getAdapterPosition(groupIndex, false)
        if (removeIndex >= 0) {
            removedDoneGroupSet.add(groupIndex)
            data.removeAt(removeIndex)
            Logger.tag("select_anim").warn("移除成功removeIndex:$removeIndex  groupIndex is $groupIndex from is $from ==============")
            // Removing a row shifts every later position, so all rows are rebound.
            notifyDataSetChanged()
        } else {
            Logger.tag("select_anim").warn("移除了失败removeIndex:$removeIndex  groupIndex is $groupIndex from is $from ==============")
        }
    }

    /**
     * The collect listener always fires. The fly listener fires only when the row is on screen,
     * and it gets the row's horizontal centre and its top edge. A row with no view holder is
     * removed at once, with no animation.
     */
    private fun showDoneAnimator(recyclerView: RecyclerView, removeIndex: Int, groupIndex: Int) {
        val holder = recyclerView.findViewHolderForAdapterPosition(removeIndex)
        coinCollectListener?.invoke()
        holder?.itemView?.let { row ->
            val location = IntArray(2)
            row.getLocationOnScreen(location)
            coinFlyListener?.invoke(location[0] + row.width / 2, location[1])
        }
        if (holder == null) {
            removeDoneGroup(groupIndex, 1)
        } else {
            // The cast gives access to the binding. The holder comes from a list that this adapter
            // binds.
            holder as BaseBindingQuickAdapter<PlanItem, ItemFillcolorSelectionBinding>.BindingQuickHolder
            animInfoList.add(AnimInfo(groupIndex, holder))
            Logger.tag("select_anim").info("添加了removeIndex:$removeIndex groupIndex is $groupIndex ==============")
            holder.binding.selectionProgressView.startDoneAnim {
                removeDoneGroup(groupIndex, 0)
            }
        }
    }

    /**
     * Finds the selected group's row, caches it and scrolls there. If the group is no longer in
     * the list, it does nothing.
     */
    private fun smooth2Select(recyclerView: RecyclerView) {
        val count = data.count()
        if (count > 0) {
            repeat(count) {
                val item = data[it]
                if (item.groupIndex == selectGroupIndex) {
                    curSelectPlanItem = item
                    recyclerView.smoothScrollToPosition(it)
                    return
                }
            }
        }
    }

    /**
     * Null for an empty list. Otherwise it is the cached selected item, or else the first row.
     */
    val curPlanItem: PlanItem?
        get() = when {
            data.isEmpty() -> null
            curSelectPlanItem != null -> curSelectPlanItem
            else -> data[0]
        }

    /**
     * progress is an area id added to the selected group. The row is rebound only while it is
     * still incomplete. For example, with 10 areas and 9 coloured, adding the tenth causes no
     * rebind, and the row waits for updateSelection to play its done animation.
     */
    fun updateSelectProgress(progress: Int) {
        Logger.tag("select_anim").info("updateSelectProgress: 上一个需要着色的分组Id:$selectGroupIndex  总的分组个数：${data.count()}")
        var curPosition = -1
        for (index in 0 until data.size) {
            val item = data[index]
            if (item.groupIndex == selectGroupIndex) {
                curPosition = index
                break
            }
        }
        if (curPosition >= 0) {
            val item = data[curPosition]
            item.coloredSet.add(progress)
            if (item.coloredSet.size < item.areasSet.size) {
                Logger.tag("select_anim").info("updateSelectProgress: notifyItemChanged $curPosition ")
                notifyItemChanged(curPosition)
            }
        }
    }

    fun updateSelection(recyclerView: RecyclerView, newGroupIndex: Int, smooth: Boolean) {
        Logger.tag("select_anim").info("updateSelection groupIndex is $newGroupIndex  selectGroupIndex is $selectGroupIndex")
        if (selectGroupIndex == newGroupIndex) {
            return
        }
        // Animations from earlier switches are stopped and their groups removed right away, so
        // only the current switch animates.
        animInfoList.forEach {
            it.holder?.binding?.selectionProgressView?.stopDoneAnim()
            removeDoneGroup(it.groupIndex, 2)
        }
        Logger.tag("select_anim").error("当前的 animInfoList size is ${animInfoList.size}  $animInfoList==============")

        animInfoList.clear()
        //获取到已完成的，当前选中的分组对应的index
        val removeIndex = getAdapterPosition(selectGroupIndex, true)
        if (removeIndex >= 0) {
            Logger.tag("select_anim").error("当前的 removeIndex:$removeIndex  groupIndex is ${selectGroupIndex} animInfoList size is ${animInfoList.size}==============")
            val oldSelectGroupIndex = selectGroupIndex
            // The field changes before smooth2Select because that method looks the group up by
            // this field. removeIndex is still valid because nothing has been removed yet.
            selectGroupIndex = newGroupIndex
            //滚动到当前填色的分组对应的位置
            smooth2Select(recyclerView)
            //更新老的分组完成动画
            showDoneAnimator(recyclerView, removeIndex, oldSelectGroupIndex)
            Logger.tag("select_anim").debug("重置了11111111111111111 groupIndex："+selectGroupIndex)

        } else {
            selectGroupIndex = newGroupIndex
            Logger.tag("select_anim").debug("重置了222222222222222 groupIndex："+selectGroupIndex)
            //滚动到当前填色的分组对应的位置
            smooth2Select(recyclerView)
            // Rebinds every row so the old and new selection redraw their highlight and margin. In
            // the done branch, the rebind comes later from removeDoneGroup.
            notifyDataSetChanged()
        }
    }

    override fun convert(
        holder: BindingQuickHolder,
        item: PlanItem
    ) {
        // Groups are shown numbered from 1.
        val groupId = item.groupIndex + 1
        holder.binding.selectionProgressView.text = groupId.toString()
        val rgb = Color.parseColor(item.color)
        holder.binding.selectionProgressView.groupColor = rgb
        val red = Color.red(rgb)
        val green = Color.green(rgb)
        val blue = Color.blue(rgb)
        // Weighted luma, where a colour counts as light above 191.25. Pure yellow gives 0.299*255
        // + 0.587*255 ≈ 225.9, so it gets dark text.
        val middleGray = 0.299 * red + 0.587 * green + 0.114 * blue
        val isLight = middleGray > 255 * 0.75

        Logger.tag("hj").info("当前的groupIndex:${item.groupIndex}   isLight:$isLight")
        if (isLight) {
            holder.binding.selectionProgressView.setTextColor(Color.parseColor("#FF333333"))
            holder.binding.selectionProgressView.setThemeDark(true)
        } else {
            holder.binding.selectionProgressView.setTextColor(Color.WHITE)
            holder.binding.selectionProgressView.setThemeDark(false)
        }

        holder.binding.selectionProgressView.isSelected = (item.groupIndex == selectGroupIndex)
        // Fraction coloured, from 0 to 1. For example, 3 of 12 areas gives 0.25.
        val percent = item.coloredSet.size * 1.0f / item.areasSet.size
        holder.binding.selectionProgressView.setProgress(percent)
        val layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
        layoutParams.topMargin = if (item.groupIndex == selectGroupIndex) 0 else dp8
    }
}
