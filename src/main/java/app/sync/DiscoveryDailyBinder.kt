package app.sync

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.ralrilor.game.pbn.databinding.ItemDiscoveryDailyBinding
import com.ralrilor.game.pbn.modules.daily.http.DailyData

/**
 * Today's picture as a discovery row: its date and its picture. A tap on the card, on its pick
 * button or on "see all" hands the day to [penetrateClick].
 */
class DiscoveryDailyBinder(private val penetrateClick: ((View, Any, Int, String) -> Unit)?) :
    QuickViewBindingItemBinder<DailyData, ItemDiscoveryDailyBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemDiscoveryDailyBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<ItemDiscoveryDailyBinding>, data: DailyData) {
        val binding = holder.viewBinding
        binding.tvMonth.text = DateUtils.format(data.date, "MMMM")
        binding.tvDay.text = DateUtils.dayOfMonth(data.date).toString()
        binding.ivToday.setLoadUrl(data.drawingVo.finishFile, data.drawingVo.thumbnailFile)
        for (view in arrayOf(binding.layoutToday, binding.tvPick, binding.tvSeeAll)) {
            view.setOnClickListener { penetrateClick?.invoke(it, data, holder.adapterPosition, "") }
        }
    }
}
