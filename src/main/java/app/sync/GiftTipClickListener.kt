package app.sync

import android.app.Activity
import android.view.View
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity

/** Opens the gem mall on its props tab, where the privilege gift waits, and closes the tip. */
class GiftTipClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        GemMallActivity.run { activity.start(openPrivilege = true) }
        activity.finish()
    }
}
