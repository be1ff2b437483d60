/*
 * A card activity (card type 1) about achievements unlocked since the stored
 * "last_achieve_notify_time". initData reads that time and the uid on the IO dispatcher and
 * queries the achievements. If there are none it finishes; otherwise it switches to Main and binds
 * the views. Errors thrown inside the coroutine reach CoroutineErrorHandler, which records them to
 * Crashlytics and finishes the activity.
 */
package com.ralrilor.game.pbn.notification.afternoon

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.sdk.mediation.R
import com.ralrilor.game.pbn.databinding.ActivityAchieveCardLayoutBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.achievement.db.getAchieveFromTime
import app.sync.CardNotifyHelper
import app.sync.NotificationCardActivity
import app.sync.UserSession
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AchieveCardNotifyTipActivity :
    NotificationCardActivity<ActivityAchieveCardLayoutBinding>() {

    override fun getCardType(): Int {
        return 1
    }

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
        // The launch context holds only the error handler and no dispatcher, so the outer block
        // runs on Dispatchers.Default before switching to IO.
        GlobalScope.launch(CoroutineErrorHandler(CoroutineExceptionHandler, this@AchieveCardNotifyTipActivity)) {
            withContext(Dispatchers.IO) {
                // With no stored value the lower bound is 0, so the query starts from time 0.
                val lastNotifyTime: Long = KeyValueStore.getLong("last_achieve_notify_time", 0)
                val uid = UserSession.uid
                // 如果没有成就解锁，取消本次通知
                val achieveFormTime = getAchieveFromTime(lastNotifyTime, uid) ?: emptyList()
                if (achieveFormTime.isEmpty()) {
                    finish()
                    return@withContext
                }
                // 主线程中设置
                withContext(Dispatchers.Main) {
                    bindAchievements(achieveFormTime)
                }
            }
        }
    }

    /**
     * The title and subtitle come from CardNotifyHelper.achieveCount(), not from the size of this
     * list. The list only feeds the bitmap. When buildAchieveBitmap returns null, the image view
     * keeps whatever the layout set.
     */
    private fun bindAchievements(achieveFormTime: List<AchievementBean>) {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvSubTitle = findViewById<TextView>(R.id.tv_sub_title)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val ivAchieve = findViewById<ImageView>(R.id.iv_pic)
        val llToDraw = findViewById<LinearLayout>(R.id.ll_to_draw)
        val achieveCount = CardNotifyHelper.achieveCount()
        tvTitle.text = CardNotifyHelper.achieveTitle(achieveCount)
        tvSubTitle.text = CardNotifyHelper.achieveSubtitle(achieveCount)
        val image = CardNotifyHelper.buildAchieveBitmap(this, achieveFormTime)
        if(image != null){
            ivAchieve.setImageBitmap(image)
        }
        ivClose.setOnClickListener {
            finish()
        }
        llToDraw.setOnClickListener {
            startActivity(CardNotifyHelper.detailIntent(this))
            trackOpen()
        }
    }

    /**
     * Registers under CoroutineExceptionHandler.Key, so it fills the exception-handler slot of the
     * launch context. It keeps a reference to the activity so that a failure closes the card
     * instead of leaving it half-bound.
     */
    class CoroutineErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val activity: AchieveCardNotifyTipActivity
    ) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            activity.finish()
        }
    }

}
