/*
 * Shows a screen whose icon and title both close it when tapped: initView registers the activity
 * as the click listener for both views, and onClick finishes the activity for either one.
 */
package com.ralrilor.game.pbn.modules.setting

import android.os.Bundle
import android.view.View

import com.ralrilor.game.pbn.databinding.ActivityFeedbackFinishBinding

import app.sync.BaseBindingActivity

class FeedbackSucActivity : BaseBindingActivity<ActivityFeedbackFinishBinding>(ActivityFeedbackFinishBinding::inflate), View.OnClickListener {

    fun setupListeners() {
        binding.ivIcon.setOnClickListener(this)
        binding.tvTitle.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Any other view passed to this handler is ignored.
        if (v == binding.ivIcon || v == binding.tvTitle) {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupListeners()
    }

}
