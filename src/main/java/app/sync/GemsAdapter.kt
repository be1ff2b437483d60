package app.sync

import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemGemDetailBinding
import com.ralrilor.game.pbn.modules.gem.db.GemEntity

/** One row a gem record: what it was for, when, and the gems added (+) or spent (-). */
class GemsAdapter :
    BaseBindingQuickAdapter<GemEntity, ItemGemDetailBinding>(ItemGemDetailBinding::inflate), LoadMoreModule {

    override fun convert(holder: BindingQuickHolder, item: GemEntity) {
        val binding = holder.binding
        binding.firstText.text = item.actionText
        binding.secondText.text = DateUtils.format(item.receiveTimestamp, "yyyy-MM-dd HH:mm")
        binding.thirdText.text = if (item.stoneAdd > 0) "+${item.stoneAdd}" else item.stoneAdd.toString()
    }
}
