package com.ralrilor.game.pbn.modules.setting

import android.os.Bundle
import android.view.View

import com.ralrilor.game.pbn.databinding.ActivityFeedbackFinishBinding

import app.sync.BaseBindingActivity

class FeedbackSucActivity : BaseBindingActivity<ActivityFeedbackFinishBinding>(ActivityFeedbackFinishBinding::inflate), View.OnClickListener {

    fun setupListeners() {
        binding.iconImage.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Both the icon and the title close this screen. Clicks from any other view are ignored.
        if (v == binding.iconImage || v == binding.titleText) {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupListeners()
    }

}
