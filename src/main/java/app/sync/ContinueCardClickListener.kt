package app.sync

import android.app.Activity
import android.view.View
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord

/** A tap on the continue tip card opens the record's picture (the gallery without one) and closes the card. */
class ContinueCardClickListener(private val activity: Activity, private val record: ColorRecord?) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(CardNotifyHelper.continueIntent(activity, record))
        activity.finish()
    }
}
