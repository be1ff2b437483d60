package com.ralrilor.game.pbn.modules.setting.adapter

import android.view.View
import android.widget.ImageView

/**
 * Click action of a picked picture's image view in [FeedbackAddAdapter]: the tapped view shows
 * the picture that the row holds.
 */
class SelectPicClickListener(private val data: FeedbackAddAdapter.SelectPicBean) : View.OnClickListener {
    override fun onClick(v: View) {
        (v as? ImageView)?.setImageURI(data.img)
    }
}
