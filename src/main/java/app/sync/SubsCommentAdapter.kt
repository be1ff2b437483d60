package app.sync

import com.ralrilor.game.pbn.databinding.ItemSubsCommentBinding
import com.ralrilor.game.pbn.modules.billing.bean.SubsCommentBean

class SubsCommentAdapter :
    BaseBindingAdapter<SubsCommentBean, ItemSubsCommentBinding>(ItemSubsCommentBinding::inflate) {
    /**
     * The avatar is a local drawable resource chosen by avatarImg through DrawableLoader. The name
     * and text are set directly.
     */
    override fun convert(holder: ViewHolder, item: SubsCommentBean) {
        holder.binding.avatarImage.setImageResource(
            DrawableLoader.getAvatarResId(item.avatarImg)
        )
        holder.binding.nameText.text = item.name
        holder.binding.contentText.text = item.commentDesc
    }
}
