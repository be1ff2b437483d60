/*
 * Hosts a WebView page showing the user's color memory for one year, with its own loading overlay,
 * a share flow and a reward dialog. createIntent packs url and year, and init reads them back and
 * calls initContent. initContent shows the spinner and waits for ColorMemoryHelper.parseMemoryData
 * to finish. Only then does it install the "APP" bridge and the page listener and load the URL.
 * startColoringShare shows a blocking dialog and asks ShareViewModel for a picture; the LiveData
 * observer dismisses that dialog, shares and sets resultCode to 100. The next onResume then calls
 * showDialog, and dismissing that dialog returns the result and finishes.
 */
package com.ralrilor.game.pbn.modules.colormemory

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityColormemoryLayoutBinding
import com.ralrilor.game.pbn.modules.home.dao.findByUserIdAndColorId
import com.ralrilor.game.pbn.modules.webview.widget.ProgressWebView
import app.sync.ProgressWebFragment as BaseWebActivity
import app.sync.ProgressWebFragment.PageLoadListener
import app.sync.ColorMemoryJsInterface
import app.sync.LoadingDialog
import app.sync.Logger
import app.sync.ResourceStringProvider
import app.sync.ShareViewModel
import app.sync.UserSession
import app.sync.ViewArrayUtils
import com.ralrilor.game.pbn.modules.home.dialog.WelfareDialog
import app.sync.WelfareViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ColorMemoryActivity :
    BaseWebActivity<ActivityColormemoryLayoutBinding>(ActivityColormemoryLayoutBinding::inflate) {
    /**
     * Defaults to 0 when the extra is absent.
     */
    private var year = 0
    /**
     * Stays 0 until a non-empty share result arrives; 100 is the value onResume and the reward
     * dialog's dismiss handler act on.
     */
    private var resultCode = 0
    private var loadingDialog: LoadingDialog? = null
    private var url: String? = ""
    private val memoryViewModel: ShareViewModel by viewModels()
    private val dialogViewModel: WelfareViewModel by viewModels()
    private val landingPageUrl = "https://landing.example/activity/color-time/landing-page-fb/index.html?source=yearend"
    /**
     * Kept from startColoringShare because the observer formats the share text later and the
     * LiveData value does not carry it.
     */
    private var categoryContent = ""
    private val rotateTopAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.rotate_animation_loading).apply {
            interpolator = LinearInterpolator()
        }
    }
    private val rotateBottomAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.rotate_animation_loading).apply {
            interpolator = LinearInterpolator()
        }
    }
    /**
     * The built-in progress bar is removed because clLoading and clLoadingError act as this
     * screen's loading and error states.
     */
    override fun createWebView(): ProgressWebView {
        return binding.webView.apply { removeProgressBar() }
    }

    companion object {
        /**
         * Returns null for an empty url, so createIntent("", 2022) gives no intent and the caller
         * can skip launching.
         */
        fun Context.createIntent(url: String, year: Int): Intent? {
            return if (TextUtils.isEmpty(url)) {
                null
            } else {
                Intent(this, ColorMemoryActivity::class.java).apply {
                    putExtra("year", year)
                    putExtra("url", url)
                }
            }
        }
    }

    /**
     * Any exception while reading extras or starting content closes the screen.
     */
    override fun init() {
        try {
            year = intent.getIntExtra("year", 0)
            url = intent.getStringExtra("url")
            if (url.isNullOrEmpty()) {
                finish()
            }
            initContent()
        } catch (e: Exception) {
            finish()
        }
    }

    private fun initContent() {
        // Posted to a view so the overlay starts after layout, and only if the activity is still
        // alive by then.
        binding.firstImage.post {
            if (isActivityAlive()) {
                showLoading()
            }
        }
        val uid = UserSession.getUid()
        // All WebView setup sits in this callback, so the page loads only after memory data for
        // this uid and year has been parsed.
        ColorMemoryHelper.parseMemoryData(uid, year) {
            webView2?.clearHistory()
            Logger.log("获取到的数据为：\n${ColorMemoryHelper.getUserImage(uid)}")
            // The bridge is added before loadUrl below, so page scripts can reach it under the
            // name "APP".
            webView2!!.addJavascriptInterface(ColorMemoryJsInterface(this@ColorMemoryActivity), "APP")
            attachWebViewClient(webView2, object : PageLoadListener {
                override fun onSuccess() {
                    // Keeps the overlay up 500 ms after the page loads; the alive check covers the
                    // activity finishing during that delay.
                    webView2?.postDelayed({
                        if (isActivityAlive()) {
                            hideLoading()
                        }
                    }, 500)
                }

                override fun onError() {
                    showLoadingError()
                }
            })
            url?.apply { webView2?.loadUrl(this) }
        }
        // Runs for each emitted value; an empty one shows an error toast and leaves resultCode
        // unchanged.
        memoryViewModel.liveData.observe(this) {
            dismissLoadingDialog()
            if (it.isNotEmpty()) {
                val shareContent =
                    ResourceStringProvider.formatString(R.string.share_text, categoryContent, landingPageUrl)
                memoryViewModel.shareContent(shareContent, it)
                resultCode = 100
            } else {
                ToastUtils.showShort(R.string.generate_error)
            }
        }
    }

    private fun showLoadingError() {
        binding.secondImage.clearAnimation()
        binding.clLoadingError.visibility = View.VISIBLE
        binding.clLoading.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.secondImage.clearAnimation()
        binding.clLoading.visibility = View.GONE
        binding.clLoadingError.visibility = View.GONE
    }

    private fun showLoading() {
        binding.clLoading.visibility = View.VISIBLE
        binding.clLoadingError.visibility = View.GONE
        binding.secondImage.startAnimation(rotateTopAnimation)
    }

    /**
     * Back steps through web history first and leaves the screen only when the page has nothing to
     * go back to.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView2 != null && webView2!!.canGoBack()) {
                webView2?.goBackOrExitFullscreen()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Every resume with resultCode 100 calls showDialog again; the saved welfare entry makes
        // the later calls return early.
        if (resultCode == 100) {
            showDialog(
                "3cf64cd7809fa364",
                "https://images.example/colortime/drawing/1667972704336/2e5a60998884150824d8c0697155ec0e.jpg",
                false
            )
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The retry button reloads the page and restores the spinner; the listener set in
        // initContent hides it again or shows the error.
        ViewArrayUtils.setOnClickListener(arrayOf(binding.blTextView)) {
            when (it.id) {
                binding.blTextView.id -> {
                    webView2?.reload()
                    showLoading()
                }
            }
        }
    }

    fun startColoringShare(
        colorTypeSize: Int,
        category: String,
        categoryContent: String,
        firstImageViewH: Int,
        firstImageViewW: Int,
        coloringOftenType: String,
    ) {
        showLoadingDialog()
        this.categoryContent = categoryContent
        memoryViewModel.generateSharePicture(
            this,
            colorTypeSize,
            category,
            categoryContent,
            firstImageViewH,
            firstImageViewW,
            coloringOftenType,
        )
    }

    fun closeActivity() {
        finish()
    }

    // Shows the reward dialog only when no welfare entry exists yet for this user and label
    fun showDialog(label_flag: String, icon_url: String, icon_uncolored: Boolean) {
        // The lookup runs on the IO dispatcher and the dialog work switches to Main. The entry is
        // saved when the dialog is shown, not when it is dismissed.
        lifecycleScope.launch(Dispatchers.IO) {
            if (findByUserIdAndColorId(label_flag, UserSession.getUid()) != null) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                val dialog = WelfareDialog()
                dialog.thumbUrl = icon_url
                dialog.iconUncolored = icon_uncolored
                // Dismissing passes resultCode back to the caller and closes the screen.
                dialog.setOnDismissListener { setResult(resultCode);finish() }
                dialogViewModel.saveWelfareColoring(label_flag, UserSession.getUid())
                dialog.show(supportFragmentManager, "")
            }
        }
    }

    private fun showLoadingDialog() {
        // Keeps one instance and shows it only when not already showing. The tag lookup also stops
        // a second show while an earlier transaction is still pending.
        if (isActivityAlive() && (loadingDialog == null || !loadingDialog!!.isDialogShowing())) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog().apply {
                    message = ResourceStringProvider.getString(R.string.share_memory_loading)
                    backCancelable = false
                }
            }
            if (loadingDialog != null && !loadingDialog!!.isAdded && supportFragmentManager.findFragmentByTag(
                    "memoryLoadingDialog"
                ) == null
            ) {
                loadingDialog!!.show(supportFragmentManager, "memoryLoadingDialog")
            }
        }
    }

    private fun dismissLoadingDialog() {
        // Falls back to the fragment found by tag, so a dialog still attached under that tag is
        // dismissed even when the field is null.
        loadingDialog = loadingDialog ?: supportFragmentManager.findFragmentByTag("memoryLoadingDialog") as? LoadingDialog
        if (loadingDialog != null && loadingDialog!!.isDialogShowing()) {
            loadingDialog!!.dismiss()
        }
    }
}
