package com.ralrilor.game.pbn.modules.fillcolor.dialog

import androidx.fragment.app.Fragment
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** After a restart, opens the cleared picture again from the screen that showed the dialog. */
class ColoringEntityCallback(dialog: Fragment) : (ColoringEntity) -> Unit {
    private val activity = dialog.activity

    override fun invoke(entity: ColoringEntity) {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        FillColorActivity.run { activity.startChecked(entity, "restart") }
    }
}
