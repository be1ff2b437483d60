/*
 * Shows a list of DailyBonus entries in a RecyclerView, picking one of four layouts for each entry
 * from its day number and its selected and marked flags. getItemViewType chooses the type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes the
 * entry to that holder's setData. When the list uses a GridLayoutManager, the span lookup
 * installed on attach makes props-type items fill a whole row. updateData swaps in a new list and
 * redraws every item.
 */
package com.ralrilor.game.pbn.modules.daily.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import common.DailyBonus
import app.sync.ResourceStringProvider as TextFormatter

class DailyBonusAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes; onCreateViewHolder maps each one to its own layout and holder class.
     */
    companion object {
        const val NORMAL = 1
        const val NORMAL_SELECT = 2
        const val PROPS = 3
        const val PROPS_SELECT = 4
    }

    /**
     * Starts empty, so getItemCount returns 0 until updateData supplies a list.
     */
    private var dailyBonusList: List<DailyBonus> = emptyList()
    override fun getItemCount(): Int {
        return dailyBonusList.size
    }

    // Days before the seventh use the normal layouts, later days the props layouts
    override fun getItemViewType(position: Int): Int {
        // The select types are used only while an entry is selected and not yet marked. For
        // example, day 3 selected and unmarked gives NORMAL_SELECT, day 3 selected and marked
        // gives NORMAL, and day 7 selected and unmarked gives PROPS_SELECT.
        val itemModel = dailyBonusList[position]
        return if (itemModel.day < 7) {
            if (itemModel.selected && !itemModel.marked) NORMAL_SELECT else NORMAL
        } else {
            if (itemModel.selected && !itemModel.marked) PROPS_SELECT else PROPS
        }
    }

    /**
     * The lookup is installed only when the adapter is attached and the layout manager is already
     * a GridLayoutManager; any other layout manager is left as it is.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Props items take the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With a span count of 3, a PROPS or PROPS_SELECT item returns 3 and takes the
                    // full row, while every other item returns 1, so three normal days share a
                    // row.
                    val spanCount = when (getItemViewType(position)) {
                        PROPS, PROPS_SELECT -> {
                            layoutManager.spanCount
                        }
                        else -> {
                            1
                        }
                    }
                    return spanCount
                }
            }
            layoutManager.spanCount = layoutManager.spanCount
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than NORMAL, NORMAL_SELECT or PROPS goes to the else branch and gets
        // the props-selected layout. Inflating with attachToRoot false leaves it to the
        // RecyclerView to add the view.
        val holder: RecyclerView.ViewHolder = when (viewType) {
            NORMAL -> {
                val normalView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_daily_bonus_normal, parent, false)
                NormalViewHolder(normalView)
            }
            NORMAL_SELECT -> {
                val normalSelectedView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_daily_bonus_normal_selected, parent, false)
                NormalSelectViewHolder(normalSelectedView)
            }
            PROPS -> {
                val propsView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_daily_bonus_props, parent, false)
                PropsViewHolder(propsView)
            }
            else -> {
                val propsSelectView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_daily_bonus_props_selected, parent, false)
                PropsSelectViewHolder(propsSelectView)
            }
        }
        return holder
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, i: Int) {
        // Each holder class has its own setData, so the when branches on the holder's runtime
        // type; a holder of any other type is not bound.
        when (viewholder) {
            is NormalViewHolder -> {
                viewholder.setData(dailyBonusList[i])
            }
            is NormalSelectViewHolder -> {
                viewholder.setData(dailyBonusList[i])
            }
            is PropsViewHolder -> {
                viewholder.setData(dailyBonusList[i])
            }
            is PropsSelectViewHolder -> {
                viewholder.setData(dailyBonusList[i])
            }
        }
    }


    /**
     * A null list is ignored and the current list stays. Otherwise the given list is stored as is,
     * and notifyDataSetChanged recomputes view types and rebinds every item, so a day whose flags
     * changed can move to a different layout.
     */
    fun updateData(dailyBonusList: List<DailyBonus>?) {
        if (dailyBonusList != null) {
            this.dailyBonusList = dailyBonusList
            this.notifyDataSetChanged()
        }
    }

    /**
     * Holder for days before the seventh that are not in the selected-and-unmarked state. Its
     * dimension and colors are resolved once per holder and reused on every bind.
     */
    inner class NormalViewHolder(rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        var tvNormalDay: TextView = rootView.findViewById(R.id.tv_normal_days)
        var ivNormalMark:ImageView = rootView.findViewById(R.id.iv_normal_mark)
        var tvStoneCount:TextView = rootView.findViewById(R.id.tv_normal_stone_count)
        var bgView:View = rootView.findViewById(R.id.bl_top_bg)
        val resources = tvNormalDay.context.resources
        val dimen10:Float = resources.getDimension(R.dimen.dimens_10)
        val colorFDEEF3 = ResourcesCompat.getColor(resources, R.color.color_FDEEF3, null)
        val colorFBD2E1 = ResourcesCompat.getColor(resources, R.color.color_FBD2E1, null)
        val colorFBCEE7 = ResourcesCompat.getColor(resources, R.color.color_FBCEE7, null)
        val color977084 = ResourcesCompat.getColor(resources, R.color.color_977084, null)
        val color7E4D66 = ResourcesCompat.getColor(resources, R.color.color_7E4D66, null)
        /**
         * These are read when the holder is built, before any setData runs, so they hold the
         * inflated layout's own background, image and text colors. The unmarked branch restores
         * them to clear styling left over when a holder that showed a marked day is reused.
         */
        val defaultBg = bgView.background
        val defaultMark = ivNormalMark.drawable
        val defaultDayColors = tvNormalDay.textColors
        fun setData(data:DailyBonus){
            tvNormalDay.text = TextFormatter.format(R.string.daily_bonus_day, data.day)
            // Only marked days get a new background and the check image. Unmarked days get back
            // the layout's original background, image and text color.
            if(data.marked){
                // The radius dimen10 is given to two of the four corners and the other two stay
                // square. A marked day that is also selected gets a gradient at angle 0 from
                // colorFBD2E1 to colorFBCEE7 and darker text; otherwise it gets a solid
                // colorFDEEF3 and lighter text.
                DrawableCreator.Builder()
                    .setCornersRadius(0f, 0f, dimen10, dimen10).apply {
                        if (data.selected) {
                            setGradientAngle(0).setGradientColor(colorFBD2E1, colorFBCEE7)
                            tvNormalDay.setTextColor(color7E4D66)
                        } else {
                            setSolidColor(colorFDEEF3)
                            tvNormalDay.setTextColor(color977084)
                        }
                    }.build().also {
                        bgView.background = it
                    }
                ivNormalMark.setImageResource(R.mipmap.ic_check)
            } else {
                bgView.background = defaultBg
                ivNormalMark.setImageDrawable(defaultMark)
                tvNormalDay.setTextColor(defaultDayColors)
            }
            // The count is set for every day, marked or not. For example, 5 stones shows as "x5".
            tvStoneCount.text = "x${data.stones}"
        }
    }

    /**
     * Used only for days before the seventh that are selected and unmarked, so binding needs no
     * marked branch and sets only the day label and the stone count.
     */
    inner class NormalSelectViewHolder(rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        var tvNormalDay: TextView = rootView.findViewById(R.id.tv_select_days)
        var ivNormalMark:ImageView = rootView.findViewById(R.id.iv_select_mark)
        var tvStoneCount:TextView = rootView.findViewById(R.id.tv_select_stone_count)
        fun setData(data:DailyBonus){
            tvNormalDay.text = TextFormatter.format(R.string.daily_bonus_day, data.day)
            tvStoneCount.text = "x${data.stones}"
        }
    }

    /**
     * Holder for day seven onward outside the selected-and-unmarked state. It has no stone count,
     * and the mark image is shown or hidden by visibility instead of by swapping the drawable.
     */
    inner class PropsViewHolder(rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        var tvNormalDay: TextView = rootView.findViewById(R.id.tv_props_days)
        var ivNormalMark:ImageView = rootView.findViewById(R.id.iv_props_mark)
        var propsRoot:ConstraintLayout = rootView.findViewById(R.id.props_root)
        /**
         * Read before any bind, so it holds the layout's own background, which setData restores
         * for unmarked days on a reused holder.
         */
        val defaultBg = propsRoot.background
        val resources = tvNormalDay.context.resources
        val dimen10:Float = resources.getDimension(R.dimen.dimens_10)
        val colorFBCEE7 = ResourcesCompat.getColor(resources, R.color.color_FBCEE7, null)
        val colorFBD2E1 = ResourcesCompat.getColor(resources, R.color.color_FBD2E1, null)
        val colorFDEEF3 = ResourcesCompat.getColor(resources, R.color.color_FDEEF3, null)
        fun setData(data: DailyBonus){
            tvNormalDay.text = TextFormatter.format(R.string.daily_bonus_day, data.day)
            // A marked props day gets a background with all four corners rounded. An unmarked one
            // gets the layout's original background back.
            if(data.marked){
                DrawableCreator.Builder()
                    .setCornersRadius(dimen10).apply {
                        if (data.selected) {
                            setGradientAngle(0).setGradientColor(colorFBD2E1, colorFBCEE7)
                        } else {
                            setSolidColor(colorFDEEF3)
                        }
                    }.build().also {
                        propsRoot.background = it
                    }
                // The marked state sets the image to VISIBLE, and the unmarked branch sets it back
                // to INVISIBLE, which keeps its space in the layout so the row does not shift
                // between states.
                ivNormalMark.setVisibility(View.VISIBLE)
            } else {
                propsRoot.background = defaultBg
                ivNormalMark.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Used only for selected, unmarked days from day seven on; only the day label changes per
     * entry.
     */
    inner class PropsSelectViewHolder(rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        var tvNormalDay: TextView = rootView.findViewById(R.id.tv_props_select_days)
        fun setData(data: DailyBonus){
            tvNormalDay.text = TextFormatter.format(R.string.daily_bonus_day, data.day)
        }
    }

}
