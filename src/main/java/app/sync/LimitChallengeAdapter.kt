/*
 * Binds a LimitChallengeEntity to a limited-challenge item row through an item binder. Expired
 * entries show finished text, a back label and a grey heart. Active entries show in-progress text,
 * the end date formatted as M.d, and a red heart. The row then shows the name, the top rank reward
 * and the first-time reward. It loads the finished drawing asynchronously and sizes its view from
 * the drawable's shape.
 */
package app.sync

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingItemBinder
import com.ralrilor.game.pbn.databinding.ItemLimitChallengeBinding
import com.ralrilor.game.pbn.modules.events.http.LimitChallengeEntity
import app.sync.DimenResolver as Dimens

class LimitChallengeAdapter :
    BaseBindingItemBinder<LimitChallengeEntity, ItemLimitChallengeBinding>(ItemLimitChallengeBinding::inflate) {

    override fun convert(holder: BaseItemBinderViewHolder, data: LimitChallengeEntity) {
        holder.binding.run {
            if (data.isExpired) {
                leanLabel.text = getString(R.string.event_finished)
                progressButton.text = getString(R.string.pbn_back)
                iconSecond.setBackgroundResource(R.mipmap.pbn_limit_heart_gray)
            } else {
                leanLabel.text = getString(R.string.event_procress)
                progressButton.text =
                    getString(R.string.pbn_limit_challenge_end, DateUtils.format(data.endTime, "M.d"))
                iconSecond.setBackgroundResource(R.mipmap.pbn_limit_heart_red)
            }

            footnoteText.text = data.name
            valueText.text = getString(R.string.pbn_limit_challenge_top_reward, data.rankFirstReward)
            // The reward gets an "x" prefix, so 5 is shown as x5.
            captionText.text = "x" + data.firstTimeReward
            // The drawable is set only inside the ready callback, after the view has been resized,
            // so it never appears at the previous size.
            ivColoring.loadImgIntoTarget(config = { url(data.drawingDoneFile) }, onResourceReady = {

                if (it.intrinsicWidth != it.intrinsicHeight) {
                    // A non-square drawable gets a 59 by 23 dp box and 12sp reward text. A square
                    // one gets 18 by 18 dp and 14sp text. Both branches set these values, so
                    // recycled rows are reset.
                    ivColoring.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = Dimens.toDimension(R.dimen.dp59).toInt()
                        height = Dimens.toDimension(R.dimen.dp23).toInt()
                    }
                    valueText.textSize = 12f
                } else {
                    ivColoring.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = Dimens.toDimension(R.dimen.dp18).toInt()
                        height = Dimens.toDimension(R.dimen.dp18).toInt()
                    }
                    valueText.textSize = 14f
                }

                ivColoring.setImageDrawable(it)

            })

        }
    }
}
