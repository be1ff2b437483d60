/*
 * Shows a row of achievement level icons, graying out levels beyond the highlight count, and
 * passes clicks to a listener with the level's details. The adapter holds the list and the count,
 * and each holder reads both when setData runs. Calling updateData with a new count rebinds every
 * row.
 */
package com.ralrilor.game.pbn.modules.achievement.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import app.sync.AchievementListener as AchievementClickListener
import app.sync.setOnClickListeners as clickViews

class AchievementLevelAdapter(
    val context: Context,
    var highlightCount: Int,
    val list: List<AchievementBean>,
    val achievementListener: AchievementClickListener
) :
    RecyclerView.Adapter<AchievementLevelAdapter.AchievementLevelViewHolder>() {

    /**
     * Only the count changes, so every row is rebound to recompute its gray or colored state.
     */
    fun updateData(highlightCount: Int) {
        this.highlightCount = highlightCount
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementLevelViewHolder {
        return AchievementLevelViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_achievement_level, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AchievementLevelViewHolder, position: Int) {
        holder.setData(position)
    }

    inner class AchievementLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var ivAchievement: ImageView = itemView.findViewById(R.id.iv_achievement_level)

        // Grayscale filter for levels not reached yet
        private val filter by lazy {
            // Saturation 0 strips all color, leaving grayscale; each holder builds this once, on
            // first use.
            val saturation = ColorMatrix()
            saturation.setSaturation(0f)
            ColorMatrixColorFilter(saturation)
        }

        fun setData(position: Int) {
            val achievement = list[position]
            // Recycled holders keep the filter from a previous binding, so it is cleared before
            // deciding again.
            ivAchievement.colorFilter = null
            val picRes = achievement.img_2
            ivAchievement.setImageResource(picRes)
            // Positions are zero-based, so with highlightCount 3, positions 0 to 2 stay in color
            // and position 3 onward turns gray.
            if (position > highlightCount - 1) {
                ivAchievement.colorFilter = filter
            }
            clickViews(itemView) {
                // A level counts as finished only if it has a record whose completeCount reaches
                // its targetCount; a null record means unfinished.
                val finished = achievement.record?.let { record ->
                    record.completeCount >= record.targetCount
                } ?: false
                val nextAchievementDesc: String
                val nextAchievementCount: Int
                // The last level has no successor, so it reports an empty next description and a
                // next count of 0.
                if (position + 1 <= list.lastIndex) {
                    nextAchievementDesc = list[position + 1].desc
                    nextAchievementCount = list[position + 1].targetCount
                } else {
                    nextAchievementDesc = ""
                    nextAchievementCount = 0
                }
                achievementListener.onAchievementClick(
                    finished, achievement.code, picRes, achievement.name, achievement.desc,
                    nextAchievementDesc, achievement.targetCount, nextAchievementCount
                )
            }
        }
    }
}
