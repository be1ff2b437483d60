package app.sync

import android.view.View
import android.view.ViewGroup
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Maps each load-more state to a view inside the inflated R.layout.a. Every id used here must
 * exist in that layout.
 */
class ItemViewBinder : LoadMoreViewProvider() {
    override fun getLoadCompleteView(holder: BaseViewHolder): View = holder.getView(R.id.d)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.e)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.f)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.g)

    override fun getRootView(parent: ViewGroup): View = ViewGroupUtils.inflate(parent, R.layout.a)
}
