/*
 * Shows a closing scene whose confirm button, when tapped, reports a level event, posts a
 * StageStartEvent on EventBus2 and stores zero under the current user's pre-stage start time key.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.view.View
import app.sync.BaseBindingFragment2
import app.sync.EventBus2
import app.sync.ReportHelper
import app.sync.StageStartEvent
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.addClickScale
import app.sync.loadImg
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.databinding.FragmentLastSceneBinding

class LastSceneFragment :
    BaseBindingFragment2<FragmentLastSceneBinding>(FragmentLastSceneBinding::inflate) {

    override fun initData() {
        binding.ivBg.loadImg {
            placeholder(R.drawable.placeholder_bg)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // post waits until the button has been laid out, and the view may be destroyed by then, so
        // the isBindingReady check comes first.
        binding.tvConfirm.post {
            if (isBindingReady()) {
                binding.tvConfirm.addClickScale()
            }
        }
        ViewArrayUtils.setClickListener(arrayOf<View>(binding.tvConfirm)) {
            when (it.id) {
                R.id.tv_confirm -> {
                    ReportHelper.reportLevel2()
                    EventBus2.post(StageStartEvent())
                    // The key contains UserSession.uid, so only this user's stored time is reset.
                    KeyValueStore.putLong("start_stage_time_pre_${UserSession.uid}", 0L)
                }
            }
        }
    }

    companion object {
        fun newInstance(): LastSceneFragment = LastSceneFragment()
    }

}
