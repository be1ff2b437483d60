package app.sync

import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemPropsBinding
import com.ralrilor.game.pbn.modules.billing.bean.PrivilegeInfo

/**
 * The props that can be bought with gems (magic wands, hint bulbs): icon, count and gem price;
 * a tap on a row hands its item to the listener.
 */
class PropsListAdapter(private val listener: Listener) :
    BaseBindingQuickAdapter<PrivilegeInfo, ItemPropsBinding>(ItemPropsBinding::inflate) {

    interface Listener {
        fun onItemSelected(item: PrivilegeInfo)
    }

    override fun convert(holder: BindingQuickHolder, item: PrivilegeInfo) {
        val binding = holder.binding
        if (item.icon != 0) {
            binding.thumb.setImageResource(item.icon)
        }
        // The count shown is what the purchase grants, the extra items included.
        binding.countText.text = "x${item.num + item.extraNum}"
        binding.timeOrPrice.text = item.price.toString()
        binding.root.setOnClickListener { listener.onItemSelected(item) }
    }
}
