/*
 * Shows the settings screen, sending every row click through one onClick dispatcher that opens
 * other screens, web pages, the store, the consent flow or the rating dialog, and logs most
 * clicks. The completed-filter switch is saved to KeyValueStore as soon as it is toggled, but the
 * FlagOnlyConfig event is posted only in onStop, and only when the switch differs from the last
 * value read or posted. The title row shows prime or become-prime text, set both from the view
 * model's LiveData and from Flag events. The profile background is read again in onResume from the
 * "shader_res_position" index that ShadeColorActivity writes.
 */
package com.ralrilor.game.pbn.modules.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import com.talvirio.sdk.Noxmobi
import com.talvirio.sdk.ads.listener.OnConsentShowListener
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivitySettingBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.sync.AppUtils2 as AppUtils
import app.sync.BaseBindingActivity
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.Flag
import app.sync.FlagOnlyConfig
import app.sync.IconResources
import app.sync.AppBarStateChangeListener as OffsetChangedListener
import com.ralrilor.game.pbn.modules.setting.dialog.RateDialog
import app.sync.RemoteConfigManager
import app.sync.ResourceStringProvider
import com.ralrilor.game.pbn.modules.setting.vm.SettingViewModel

class SettingActivity : BaseBindingActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate),
    View.OnClickListener {
    /**
     * The last value of the completed filter that was read from storage or posted; onStop compares
     * the switch against it to decide whether to post a change.
     */
    private var filterCompleted: Boolean = false
    /**
     * Lazy so that getString runs only once the activity exists, and the same text is reused by
     * both toolbar title branches.
     */
    private val titleText by lazy { getString(R.string.settings) }
    private val viewModel by viewModels<SettingViewModel>()
    /**
     * Kept so that showRateDialog does not stack a second dialog while this one is still added.
     */
    private var rateDialog: RateDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.valueText.text = getString(R.string.version, "2.18.0")

        initViews()
    }

    override fun usesEventBus(): Boolean = true

    /**
     * 设置相关的View初始化
     */
    private fun initViews() {
        // The privacy settings row is shown only when the ad SDK reports a GDPR region; otherwise
        // it is GONE and its click branch cannot fire.
        binding.llPrivacySettingsProtocol.visibility =
            if (Noxmobi.getInstance().isGDPRGeo) View.VISIBLE else View.GONE
        binding.collapsingToolbar.title = titleText
        binding.headerImage.setOnClickListener(this)
        binding.optionRow10.setOnClickListener(this)
        binding.optionRow8.setOnClickListener(this)
        binding.optionRow2.setOnClickListener(this)
        binding.optionRow11.setOnClickListener(this)
        binding.llPrivacySettingsProtocol.setOnClickListener(this)
        binding.optionRow6.setOnClickListener(this)
        binding.optionRow3.setOnClickListener(this)
        binding.optionRow9.setOnClickListener(this)
        binding.optionRow1.setOnClickListener(this)
        binding.optionRow12.setOnClickListener(this)
        binding.optionRow5.setOnClickListener(this)
        // Only one title shows at a time: the separate tvToolbarTitle while collapsed, and the
        // collapsing toolbar's own title in every other state.
        binding.appBar.addOnOffsetChangedListener(object : OffsetChangedListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
                // state 2: the app bar is collapsed
                if (state == 2) {
                    binding.collapsingToolbar.title = ""
                    binding.tvToolbarTitle.text = titleText
                    binding.tvToolbarTitle.visibility = View.VISIBLE
                } else {
                    binding.tvToolbarTitle.visibility = View.GONE
                    binding.collapsingToolbar.title = titleText
                }
            }
        })
        // Past t_120px of vertical scroll, the action bar background and its shadow appear; below
        // it they turn INVISIBLE rather than GONE, so the layout does not shift.
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > resources.getDimension(R.dimen.t_120px)) {
                binding.viewActionBar.visibility = View.VISIBLE
                binding.viewBarShadow.visibility = View.VISIBLE
            } else {
                binding.viewActionBar.visibility = View.INVISIBLE
                binding.viewBarShadow.visibility = View.INVISIBLE
            }
        }
        binding.optionRow4.setOnClickListener(this)
        binding.switchButton.setOnClickListener(this)
        // With no stored choice, the default comes from the remote config flag; the same key is
        // written in the switch branch of onClick.
        filterCompleted = KeyValueStore.getBoolean(
           "completed_filter",
            RemoteConfigManager.completedFilterEnabled
        )
        binding.switchButton.setChecked(filterCompleted)
        // This observer and onEcoState both write titleText, so the text follows whichever update
        // arrives last.
        viewModel.ecoState().observe(this) { isPlayable -> binding.titleText.text = getString(if (isPlayable) R.string.prime else R.string.become_prime) }
        viewModel.refresh()
        EventTracker.trackScreen("setting")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEcoState(event: Flag) {
        // Skips touching the binding when the activity is no longer alive at the time the event
        // arrives.
        if (isActivityAlive()) {
            binding.titleText.text = getString(if (event.enabled) R.string.prime else R.string.become_prime)
        }
    }

    /**
     * An empty sku opens the general subscriptions page; otherwise the sku and this app's package
     * fill the query. The only caller passes no sku.
     */
    private fun openSubscriptions(sku: String = "") {
        val url = if (TextUtils.isEmpty(sku)) "https://play.google.com/store/account/subscriptions" else "https://play.google.com/store/account/subscriptions?sku=%s&package=%s".format(sku, packageName)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Computed on each access from the current_language string resource. For example, "vi" gives
     * contribute-vn and "ja" gives contribute-jp, and any code not listed, such as "en" or "fr",
     * falls back to contribute-en.
     */
    private val contributeUrl: String
        get() {
            val homeUrl: String
            val language = ResourceStringProvider.getString(R.string.current_language)
            homeUrl = if (TextUtils.equals("vi", language)) {
                "https://pages.example/contribute-vn"
            } else if (TextUtils.equals("zh", language)) {
                "https://pages.example/contribute-cn"
            } else if (TextUtils.equals("th", language)) {
                "https://pages.example/contribute-th"
            } else if (TextUtils.equals("id", language)) {
                "https://pages.example/contribute-id"
            } else if (TextUtils.equals("pt", language)) {
                "https://pages.example/contribute-pt"
            } else if (TextUtils.equals("ja", language)) {
                "https://pages.example/contribute-jp"
            } else if (TextUtils.equals("ko", language)) {
                "https://pages.example/contribute-kr"
            } else {
                "https://pages.example/contribute-en"
            }
            return homeUrl
        }

    /**
     * Run from onResume, so an index chosen in ShadeColorActivity shows here on return; it uses
     * the same icon list order as that screen.
     */
    private fun applyShaderBackground() {
        val list = IconResources.iconResIds.toList()
        val shaderPosition: Int = KeyValueStore.getInt("shader_res_position")
        binding.profileImage.setBackgroundResource(list[shaderPosition])
    }

    private fun showRateDialog() {
        val fm = supportFragmentManager
        // The check is true both when no dialog was made yet and when the previous one is no
        // longer added, and a fresh RateDialog is built each time.
        if (rateDialog?.isAdded != true) {
            val dialog = RateDialog()
            rateDialog = dialog
            dialog.setResultListener(object : BaseDialogFragment.DialogCallback {
                override fun onResult(what: Int, state: String) {
                    // A what of 0 is the confirm path, which opens the store and logs it; any
                    // other value only dismisses the dialog.
                    if (what != 0) {
                        dialog.dismiss()
                    } else {
                        AppUtils.openStore(this@SettingActivity)
                        EventTracker.trackClick("setting", "rate_comfirm")
                    }
                }
            })
            dialog.show(fm, "rateDialog")
        }
    }

    /**
     * Matches the clicked view by comparing it with the binding fields; a view that matches none
     * of them does nothing.
     */
    override fun onClick(v: View?) {
        when(v) {
            binding.headerImage -> {
                finish()
            }
            binding.optionRow10 -> {
                startActivity(
                    Intent(
                        this@SettingActivity,
                        ShadeColorActivity::class.java
                    )
                )
            }
            binding.optionRow8 -> {
                showRateDialog()
                EventTracker.trackClick("setting", "rate")
            }
            binding.optionRow2 -> {
                startActivity(
                    Intent(
                        this@SettingActivity,
                        FeedbackActivity::class.java
                    )
                )
                EventTracker.trackClick("setting", "feedback")
            }
            binding.optionRow6 -> {
                WebViewActivity.start(
                    this,
                    "https://pages.example/terms-of-service",
                    ResourceStringProvider.getString(R.string.terms_of_services)
                )
                EventTracker.trackClick("setting", "tos")
            }
            binding.optionRow11 -> {
                WebViewActivity.start(
                    this,
                    "https://pages.example/privacy-policy",
                    ResourceStringProvider.getString(R.string.privacy_policy)
                )
                EventTracker.trackClick("setting", "privacy")
            }
            binding.llPrivacySettingsProtocol -> {
                Noxmobi.getInstance().showConsentFlow(this, object : OnConsentShowListener {
                    override fun onShowFailed(errorCode: Int, errorMsg: String?) {
                        // Line breaks are removed from the network error hint so that it fits a
                        // short one-line toast.
                        ToastUtils.showShort(
                            ResourceStringProvider.getString(R.string.net_error_hint).replace("\n", "")
                        )
                    }

                    override fun onShowSuccess() {}
                })
            }
            binding.optionRow9 -> {
                WebViewActivity.start(
                    this,
                    contributeUrl,
                    ResourceStringProvider.getString(R.string.contribute_drawings)
                )
            }
            binding.optionRow12 -> {
                // Calls the start function in SubsActivity's scope, with this activity as its
                // receiver.
                SubsActivity.run { this@SettingActivity.start() }
                EventTracker.trackClick("setting", "becomeprime")
            }
            binding.optionRow5 -> {
                startActivity(
                    Intent(
                        this@SettingActivity,
                        NotifySettingActivity::class.java
                    )
                )
            }
            binding.optionRow1 -> {
                with(CacheClearActivity) { this@SettingActivity.start() }
                EventTracker.trackClick("setting", "cleancache")
            }
            binding.optionRow3 -> {
                with(UniversalSettingActivity) { this@SettingActivity.start() }
                EventTracker.trackClick("setting", "setgeneral")
            }
            binding.optionRow4 -> {
                openSubscriptions()
            }
            binding.switchButton -> {
                // Toggles the switch by hand and then reads its new state, so the saved and logged
                // value always matches what is shown.
                binding.switchButton.toggle()
                val isChecked = binding.switchButton.isChecked
                // Saved at once so the choice lasts even if onStop never posts; the event itself
                // waits for onStop.
                KeyValueStore.putBoolean("completed_filter", isChecked)
                EventTracker.trackClickView(
                   "setting",
                    "filtercompleted",
                    mapOf(Pair("filter_state", if (isChecked) "on" else "off"))
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        applyShaderBackground()
    }

    /**
     * Posts only a net change. For example, with filterCompleted false, turning the switch on and
     * then off again posts nothing, while a single toggle posts FlagOnlyConfig(true) and updates
     * filterCompleted, so a later stop does not post it again.
     */
    override fun onStop() {
        super.onStop()
        // 在退出页面的时候发出改变
        if (filterCompleted != binding.switchButton.isChecked) {
            filterCompleted = binding.switchButton.isChecked
            EventBus2.post(FlagOnlyConfig(filterCompleted))
        }
    }
}
