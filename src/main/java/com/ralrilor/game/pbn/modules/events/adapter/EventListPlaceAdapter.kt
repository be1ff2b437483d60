/*
 * Shows a fixed list of five placeholder rows. Each row inflates item_event_grid_place into a bare
 * holder and binding does nothing, so the rows are identical static cells independent of any data.
 */
package com.ralrilor.game.pbn.modules.events.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R

class EventListPlaceAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_event_grid_place, parent, false)
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        return 5
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
