package app.sync

import com.blankj.utilcode.util.ResourceUtils
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter as BaseBindingAdapter
import com.ralrilor.game.pbn.databinding.ItemSubsCommentBinding
import com.ralrilor.game.pbn.modules.billing.bean.SubsCommentBean

class SubsCommentAdapter :
    BaseBindingAdapter<SubsCommentBean, ItemSubsCommentBinding>(ItemSubsCommentBinding::inflate) {
    /**
     * The avatar is a local drawable resource chosen by avatarImg through ResourceUtils. The name
     * and text are set directly.
     */
    override fun convert(holder: BindingQuickHolder, item: SubsCommentBean) {
        holder.binding.avatarImage.setImageResource(
            ResourceUtils.getMipmapIdByName(item.avatarImg)
        )
        holder.binding.nameText.text = item.name
        holder.binding.contentText.text = item.commentDesc
    }
}
