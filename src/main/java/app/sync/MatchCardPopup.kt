/*
 * Shows a player card with a round avatar, a nickname and a region. Sizes are scaled from screen
 * width against a 375-wide reference when the popup is built. Each show call applies those sizes
 * to the inflated layout and colors both backgrounds from one palette index. It also loads the
 * avatar, places the window at the given coordinates and sets it to immersive mode.
 */
package app.sync

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.ironsource.sdk.mediation.R
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.noober.background.view.BLView
import com.ralrilor.game.pbn.databinding.MatchPenguinCardLayoutBinding
import com.ralrilor.game.pbn.modules.matchgame.http.MatchGameFinishedUserInfo
import com.blankj.utilcode.util.ScreenUtils

class MatchCardPopup(private val context: Context) : PopupWindow(context) {

    val screenWidth = ScreenUtils.getScreenWidth()
    /**
     * Integer math on a 1080 px screen gives 1080*80/375 = 230, then avatarWidth 230*16/80 = 46
     * and layoutWidth 46*64/16 = 184.
     */
    private val cardWidth = screenWidth * 80 / 375
    private val avatarWidth = cardWidth * 16 / 80
    /**
     * Passes avatarWidth/16 as a float to dp2px, which is 2.875 for a 46 px avatar; the image is
     * inset by this amount on each side.
     */
    private val avatarPadding = dp2px(avatarWidth / 16F)

    private val layoutWidth = avatarWidth * 64 / 16

    private val corner = context.resources.getDimension(com.noober.background.R.dimen.corner_30dp)

    init {
        initPopupWindow()
    }

    fun initPopupWindow() {
        val contentView = MatchPenguinCardLayoutBinding.inflate(LayoutInflater.from(context)).root
        setContentView(contentView)
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(
        targetView: View, x: Int, y: Int,
        userInfo: MatchGameFinishedUserInfo, region: String,
        colorIndex: Int
    ) {
        contentView?.apply {
            val ivAvatar = findViewById<ImageFilterView>(R.id.ell_avatar)
            val llContent = findViewById<BLLinearLayout>(R.id.ll_content)
            val avatarBgView = findViewById<BLView>(R.id.icon_image_3)
            val tvNickName = findViewById<BLTextView>(R.id.sub_title)
            val tvRegion = findViewById<TextView>(R.id.tv_round)
            // Reassigning layoutParams requests a new layout, so the new sizes take effect.
            avatarBgView.layoutParams.apply {
                this.width = avatarWidth
                this.height = avatarWidth
                avatarBgView.layoutParams = this
            }
            ivAvatar.layoutParams.apply {
                this.width = avatarWidth - (avatarPadding * 2)
                this.height = avatarWidth - (avatarPadding * 2)
                ivAvatar.layoutParams = this
            }
            llContent.layoutParams.apply {
                this.width = layoutWidth
                llContent.layoutParams = this
            }
            // A radius as large as the side rounds the square background into a circle; colorIndex
            // must be a valid palette index or the lookup throws.
            avatarBgView.background = DrawableCreator.Builder().setCornersRadius(avatarWidth.toFloat())
                .setSolidColor(PenguinStyles.colors()[colorIndex])
                .build()
            llContent.background = DrawableCreator.Builder().setCornersRadius(corner)
                .setSolidColor(PenguinStyles.colors()[colorIndex])
                .build()
            tvNickName.text = userInfo.nickName
            tvRegion.text = region
            ivAvatar.loadImg {
                url(userInfo.avatar)
            }
        }

        // The window is added while non-focusable, and the immersive flags are then set on its
        // content; update() then applies the restored focusable flag to the shown window.
        isFocusable = false
        showAtLocation(
            targetView, Gravity.START or Gravity.TOP,
            x - (layoutWidth - avatarWidth) / 2, y
        )
        // 隐藏导航栏，保持沉浸式
        contentView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        isFocusable = true
        update()
    }
}
