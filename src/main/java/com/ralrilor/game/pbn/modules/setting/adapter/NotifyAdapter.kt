/*
 * Binds each notification setting entry to one row. It copies the entry's name and description
 * into the text views and its open state into the switch, and because all three are set on every
 * bind, a recycled row keeps no stale state.
 */
package com.ralrilor.game.pbn.modules.setting.adapter

import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemNotifySettingBinding
import com.ralrilor.game.pbn.modules.setting.entity.NotifySettingEntity

class NotifyAdapter :
    BaseBindingQuickAdapter<NotifySettingEntity, ItemNotifySettingBinding>(ItemNotifySettingBinding::inflate) {
    override fun convert(
        holder: BindingQuickHolder,
        item: NotifySettingEntity
    ) {
        holder.binding.tvName.text = item.name
        holder.binding.tvDesc.text = item.desc
        holder.binding.switchNotify.setChecked(item.isOpen)
    }
}
