/*
 * Fills a RecyclerView with a fixed number of copies of one static layout, with no backing data
 * and nothing bound per row.
 */
package com.ralrilor.game.pbn.modules.achievement.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R

class AchievementPlaceAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_achievement_place, parent, false)
        ) {}
    }

    override fun getItemCount(): Int {
        // The row count is constant and does not come from any data.
        return 5
    }

    /**
     * Rows show only the inflated layout, so nothing is set per position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
