/*
 * List adapter that fills each notification-setting row's name, description and switch from its
 * entity.
 */
package app.sync

import com.ralrilor.game.pbn.databinding.ItemNotifySettingBinding
import com.ralrilor.game.pbn.modules.setting.entity.NotifySettingEntity

/**
 * 通知
 */
class NotifySettingAdapter : BaseBindingAdapter<NotifySettingEntity, ItemNotifySettingBinding>(ItemNotifySettingBinding::inflate) {

    override fun convert(holder: Holder, item: NotifySettingEntity) {
        holder.binding.tvName.text = item.name
        holder.binding.tvDesc.text = item.desc
        // The checked state is set from isOpen on every bind, so a reused row shows the current
        // entity's value.
        holder.binding.switchNotify.isChecked = item.isOpen
    }
}
