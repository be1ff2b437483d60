package app.sync

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * One tab of the gem mall: an icon over a title. The icon shows checkDrawable while checked and
 * drawable otherwise; the pager callbacks change nothing, the activity sets check.
 */
class TabItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IPagerTitleView {

    private val icon: ImageView
    private val label: TextView

    var text: String? = null
        set(value) {
            field = value
            label.text = value
        }
    var drawable: Drawable? = null
    var checkDrawable: Drawable? = null

    var check: Boolean = false
        set(value) {
            field = value
            icon.setImageDrawable(if (value) checkDrawable else drawable)
            label.isSelected = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.gem_mall_tab_title, this)
        icon = findViewById(R.id.image)
        label = findViewById(R.id.title_text)
    }

    override fun onSelected(index: Int, totalCount: Int) {}

    override fun onDeselected(index: Int, totalCount: Int) {}

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
