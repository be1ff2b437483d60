/*
 * A settings screen that shows the size of the general cache and of saved sketches, and lets the
 * user clear each one. Both sizes and both "has data" flags come from CacheClearViewModel LiveData
 * and drive the two labels and the two buttons. Each button opens a confirm dialog, and only a
 * confirmed result calls the view model's clear method. The view model then reports through
 * clearStatus, which shows or dismisses a shared loading dialog, shows a toast and reloads the
 * size that was cleared.
 */
package com.ralrilor.game.pbn.modules.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityCacheClearBinding
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import app.sync.CacheClearViewModel
import app.sync.ClearConfirmDialog
import app.sync.EventTracker
import app.sync.LoadingDialog
import app.sync.setOnClickListeners

class CacheClearActivity :
    BaseBindingActivity<ActivityCacheClearBinding>(ActivityCacheClearBinding::inflate) {

    private var loadingDialog: LoadingDialog? = null
    private val viewModel: CacheClearViewModel by viewModels()
    /**
     * Each clearStatus value is compared with this; it stays 0 in this class, so a status of 0 is
     * ignored.
     */
    private var count = 0

    /**
     * Results arrive through the LiveData observed in observeData, not as return values.
     */
    private fun loadCacheData() {
        viewModel.loadCacheSize()
        viewModel.loadSketchSize()
    }

    private fun observeData() {
        viewModel.cacheSizeText.observe(this) {
            binding.sizeText.text = it
        }
        viewModel.sketchSizeText.observe(this) {
            binding.hintText.text = it
        }

        // Each clear button is enabled and raised only when its data set is not empty.
        viewModel.cacheHasData.observe(this) {
            binding.clearButton.isEnabled = it
            binding.clearButton.elevation =
                if (it) resources.getDimension(R.dimen.r_dimen_5) else 0f
        }

        viewModel.sketchHasData.observe(this) {
            binding.cancelButton.isEnabled = it
            binding.cancelButton.elevation =
                if (it) resources.getDimension(R.dimen.r_dimen_5) else 0f
        }

        // status codes posted by the view model
        viewModel.clearStatus.observe(this) {
            if (it == count) {
                return@observe
            }
            // 2 and 4 end a cache clear (success, failure) and reload the cache size. 3 and 5 do
            // the same for sketches. 1 starts the loading dialog.
            when (it) {
                2 -> {
                    loadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.cache_clear_tip)
                    viewModel.loadCacheSize()
                }

                3 -> {
                    loadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.cache_clear_paint_tip)
                    viewModel.loadSketchSize()
                }

                4 -> {
                    loadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.cache_clear_fail)
                    viewModel.loadCacheSize()

                }

                5 -> {
                    loadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.cache_clear_fail)
                    viewModel.loadSketchSize()
                }

                1 -> {
                    // Reuses a dialog already held by the fragment manager under the tag, so a
                    // recreated activity does not build a second one.
                    if (loadingDialog == null) {
                        loadingDialog = supportFragmentManager.findFragmentByTag(
                            "CacheClearLoading"
                        ) as? LoadingDialog ?: LoadingDialog()
                    }
                    // Shows the dialog only when neither this instance nor any fragment with the
                    // tag is attached, so repeated 1 statuses open at most one dialog.
                    if (loadingDialog?.isAdded != true && supportFragmentManager.findFragmentByTag(
                            "CacheClearLoading"
                        ) == null
                    ) {
                        loadingDialog?.show(supportFragmentManager, "CacheClearLoading")
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Observers are attached before the size loads are requested.
        observeData()
        loadCacheData()
        EventTracker.trackPageEvent("cleancache")
    }

    override fun onViewReady() {
        arrayOf(
            binding.icon,
            binding.clearButton,
            binding.cancelButton
        ).setOnClickListeners {
            when (it.id) {
                R.id.clear_button -> {
                    // Clears only when the dialog reports result 1. The click is tracked whether
                    // or not the user confirms.
                    ClearConfirmDialog.showClearCache(
                        supportFragmentManager,
                        "",
                        resultListener = object : BaseDialogFragment.ResultListener {
                            override fun onResult(i: Int, state: String) {
                                if (i == 1) {
                                    viewModel.clearCache()
                                }
                            }
                        })
                    EventTracker.trackClickView("cleancache", "cleancache")
                }

                R.id.cancel_button -> {
                    // The same confirm flow as above, but for sketches, through clearSketch.
                    ClearConfirmDialog.showClearPaint(
                        supportFragmentManager,
                        "",
                        resultListener = object : BaseDialogFragment.ResultListener {
                            override fun onResult(i: Int, state: String) {
                                if (i == 1) {
                                    viewModel.clearSketch()
                                }

                            }
                        })
                    EventTracker.trackClickView("cleancache", "cleanpaint")
                }

                // Closes the screen for the view with id iv_icon.
                R.id.iv_icon -> {
                    finish()
                }

            }

        }
    }

    companion object {
        /**
         * An extension on Context, callable as start() where the companion is in scope. It
         * launches this activity with an explicit intent.
         */
        fun Context.start() {
            startActivity(Intent(this, CacheClearActivity::class.java))
        }
    }
}
