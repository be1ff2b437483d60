/*
 * Lets the user pick a background from the icon resource list, shown in a four-column grid. Each
 * click saves the item's position under "shader_res_position", which SettingActivity reads in
 * onResume, and updates the large preview and the highlighted item.
 */
package com.ralrilor.game.pbn.modules.setting

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralrilor.game.pbn.databinding.ActivityShadeColorBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import app.sync.BaseBindingActivity
import app.sync.EventTracker
import app.sync.IconResources
import com.ralrilor.game.pbn.modules.setting.adapter.ShadeColorAdapter

class ShadeColorActivity : BaseBindingActivity<ActivityShadeColorBinding>(ActivityShadeColorBinding::inflate) {
    override fun initView(savedInstanceState: Bundle?) {
        binding.previewImage.setOnClickListener { finish() }
        initColorList()
        EventTracker.trackScreen("shadow")
    }

    private fun initColorList() {
        val shewID = IconResources.iconResIds.toList()
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        val adapter = ShadeColorAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setList(shewID)

        // The stored position is the list index, so it stays valid only while the icon list keeps
        // the same order.
        adapter.setOnItemClickListener { _, _, position ->
            KeyValueStore.putInt("shader_res_position", position)
            binding.shadeColorView.setBitmapRes((shewID[position]))
            adapter.updateSelection(position)
            EventTracker.trackClick("shadow", "switch")
        }
        val curPosition: Int = KeyValueStore.getInt("shader_res_position")
        // A stored index outside the list falls back to the first item. For example, a stored 9
        // with 8 icons shows index 0.
        val finalPosition = if (curPosition in 0 until shewID.size) curPosition else 0
        binding.shadeColorView.setBitmapRes(shewID[finalPosition])
        adapter.updateSelection(finalPosition)
    }
}
