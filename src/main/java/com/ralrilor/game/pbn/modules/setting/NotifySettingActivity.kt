/*
 * Lists notification settings and lets each row's switch turn one setting on or off. initView
 * subscribes to the view model's settings list, asks it to load, then sets up the divided list. A
 * tap on a row's switch inverts that entry's isOpen, hands the entry to the view model, toggles
 * the switch view and sends a click event with the notification type and its new on/off state.
 */
package com.ralrilor.game.pbn.modules.setting

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.activity.viewModels

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityNotifySettingBinding
import com.ralrilor.game.pbn.modules.setting.entity.NotifySettingEntity
import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton

import app.sync.BaseBindingActivity
import app.sync.DimenResolver
import app.sync.DividerDecoration
import app.sync.EventTracker
import com.ralrilor.game.pbn.modules.setting.adapter.NotifyAdapter as NotifySettingAdapter
import app.sync.NotifyViewModel
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class NotifySettingActivity : BaseBindingActivity<ActivityNotifySettingBinding>(ActivityNotifySettingBinding::inflate), OnItemChildClickListener {

    val viewModel by viewModels<NotifyViewModel>()
    val adapter by lazy { NotifySettingAdapter() }

    fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        val dividerDecoration = DividerDecoration(this, LinearLayout.VERTICAL)
        dividerDecoration.setDividerColor(this, R.color.color_EAEAEA)
        dividerDecoration.setDividerHeight(DimenResolver.instance.getDimension(R.dimen.dp_2).toInt())
        binding.recyclerView.addItemDecoration(dividerDecoration)
        // Only taps on the switch view reach onItemChildClick; other parts of a row produce no
        // child-click callback here.
        adapter.addChildClickViewIds(R.id.switch_notify)
        adapter.setOnItemChildClickListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        if (adapter is NotifySettingAdapter) {
            // The cast throws ClassCastException if the row at this position is not a
            // NotifySettingEntity.
            val data = adapter.data[position] as NotifySettingEntity
            data.isOpen = data.isOpen.not()
            viewModel.updateNotifyEntity(data)
            // The entity flag and the switch view are each flipped separately, so they stay in
            // step only if the switch already showed the old state.
            if (v is SuperOvalSwitchButton) {
                v.toggle()
            }
            // Maps the notification type to the event's module name
            val module = when (data.notifyType) {
                "color" -> "colorprogress"
                "daily" -> "updatecontent"
                "other" -> "other"
                else -> ""
            }
            // Read after the flag was inverted, so a row that was off reports "on".
            val status = if (data.isOpen) "on" else "off"
            EventTracker.instance.trackClickView("notificationsetup", module, mapOf(
                "notification_state" to status
            ))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each list the view model publishes replaces all of the adapter's rows through setList.
        viewModel.notifySettingsData.observe(this, {
            adapter.setList(it)
        })
        viewModel.loadNotifySetting()
        initRecyclerView()

        binding.btnGoBack.setOnClickListener {
            finish()
        }
        EventTracker.instance.trackPageShow("notificationsetup")
    }
}
