/*
 * Shows a full-screen dialog listing team heart entries that the user can claim, loaded through
 * TeamHeartViewModel and drawn by FreeHeartAdapter. createContentView sets up the list, registers
 * the observers and starts the first load. Tapping an enabled add button passes that item's uid to
 * useTeamHeart. Journey user info updates drive the count title, the add-button state and a
 * rise-and-fade animation. The list and two status LiveData streams switch between the list, the
 * state view and the loading dialogs.
 */
package app.sync

import app.sync.EventTracker as Analytics
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogJourneyFreeHeartBinding
import com.ralrilor.game.pbn.modules.journey.http.ResponseTeamHeartInfo

class FreeHeartDialog : BaseDialogFragment() {

    /**
     * Both bindings are assigned inside buildDialog's block, so every later callback that touches
     * them needs buildDialog to have run first, or the lateinit access throws.
     */
    private lateinit var bindingDialog: BindingDialog
    private lateinit var binding: DialogJourneyFreeHeartBinding
    private val adapter = FreeHeartAdapter()
    private val viewModel by viewModels<TeamHeartViewModel>()

    private var heartDialog: LoadingDialog? = null
    /**
     * Last seen usableStatus value, 0 before any arrives; the observer uses it to skip repeats.
     */
    private var heartState = 0
    private var livesDialog: LoadingDialog? = null
    /**
     * Last seen useStatus value, kept the same way as heartState.
     */
    private var livesState = 0

    /**
     * Read once when the fragment is constructed, so the title and add-button limit do not follow
     * later changes.
     */
    private val maxHearts = JourneyStatsReporter.GemPassState.maxLives()

    override fun buildDialog(): Dialog = BindingDialog(requireContext()) { config, dialog ->
        config.fullScreen = true
        dialog.setCanceledOnTouchOutside(false)
        binding = DialogJourneyFreeHeartBinding.inflate(dialog.layoutInflater)
        config.binding = binding
    }.also { bindingDialog = it }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding.run {
            setupRecyclerView()
            observeViewModel()
            ivClose.addClickScale()
            stateView.setPageStateListener(object : PageStateListener {
                override fun onStateClick(state: Int) = refreshData()
            })
            refreshData()

            // Reports the current action point count at the moment the dialog content is built.
            Analytics.trackEvent(
                "freelives",
                eventProperty = mapOf("own_lives" to ConfigHolder.journeyUserInfo().getActionPoint())
            )
        }
    }

    override fun onContentReady() {
        super.onContentReady()
        ViewArrayUtils.setClickListener(binding.ivClose) {
            if (it.id == R.id.iv_close) {
                ReportHelper.reportLevel2()
                dismiss()
                // Reports result code 0 with an empty message after dismissing.
                resultListener?.onResult(0, "")
            }
        }
    }

    /**
     * -1 means no user info seen yet, so the first emission never animates.
     */
    private var lastCount = -1

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hides the label and cancels any running fly animation so it cannot reappear after the
        // dialog closes.
        binding.tvExpendHeart.run {
            visibility = View.INVISIBLE
            clearAnimation()
        }
    }

    private fun buildFlyAnimation(onStart: (() -> Unit)?, onEnd: (() -> Unit)?): Animation {
        // True makes the fade and the move share one interpolator.
        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 300
        }
        val y = binding.tvExpendHeart.absoluteLocation().second.toFloat()
        // Moves the label up by its reported vertical position plus its height: y=800 and
        // height=60 give a 860 px rise over 600 ms, while the fade-in ends after 300 ms.
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, -(y + binding.tvExpendHeart.height)).apply { duration = 600 }
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                onStart?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                onEnd?.invoke()
            }
        })
        return animationSet
    }

    private fun refreshData() {
        viewModel.loadTeamHeartUsable()
    }

    private fun setupRecyclerView() {
        binding.rvContent.run {
            layoutManager = LinearLayoutManager(this@FreeHeartDialog.context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@FreeHeartDialog.adapter
        }
        adapter.run {
            addChildClickViewIds(R.id.tv_add)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_add && view.isEnabled) {
                    ReportHelper.reportLevel2()
                    // The safe cast means an item that is not a ResponseTeamHeartInfo is ignored.
                    val item = adapter.getItem(position) as? ResponseTeamHeartInfo
                    item?.let {
                        viewModel.useTeamHeart(it.uid)
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        JourneyManager.journeyUserInfoLiveData.observe(this) {
            // Animates only on a gain of exactly one: 3 to 4 animates, but 3 to 5 does not, and
            // neither does the first value after -1.
            if (lastCount >= 0 && lastCount + 1 == it.getActionPoint()) {
                binding.tvExpendHeart.startAnimation(buildFlyAnimation({
                    binding.tvExpendHeart.visibility = View.VISIBLE
                }) {
                    // The end callback can fire after the screen is gone, so the view is left
                    // alone then.
                    if (!isActivityAlive()) return@buildFlyAnimation
                    binding.tvExpendHeart.visibility = View.INVISIBLE
                })
            }
            lastCount = it.getActionPoint()
            binding.titleText.text = "${it.getActionPoint()}/$maxHearts"
            // Add buttons are enabled only while the count is below maxHearts.
            adapter.setAddEnabled(it.getActionPoint() < maxHearts)
        }
        viewModel.teamHeartList.observe(this) {
            // A null list counts as size 0, which hides the count and list and shows the state
            // view.
            val size = it?.size ?: 0
            binding.priceText.text = size.toString()
            binding.priceText.visibility = if (size > 0) View.VISIBLE else View.INVISIBLE
            binding.rvContent.visibility = if (size > 0) View.VISIBLE else View.GONE
            binding.stateView.visibility = if (size > 0) View.GONE else View.VISIBLE
            adapter.setList(it?.toMutableList() ?: arrayListOf())
            // The stored news count is only ever raised to the list size, never lowered.
            if (ConfigHolder.journeyUserInfo().getHeartNewsCount() < size && size > 0) {
                ConfigHolder.updateJourneyInfo { setHeartNewsCount(size) }
            }
        }

        // Status 1 shows the loading dialog; the others dismiss it and update the state view
        viewModel.usableStatus.observe(this) {
            // Repeated statuses are dropped, so the loading dialog is shown at most once for each
            // change to 1.
            if (it == heartState) return@observe
            heartState = it
            if (heartState == 1) {
                if (heartDialog == null) {
                    heartDialog = LoadingDialog()
                }
                // The one LoadingDialog instance is reused across loads.
                heartDialog?.show(parentFragmentManager, "")
                binding.rvContent.visibility = View.GONE
                binding.stateView.visibility = View.VISIBLE
            } else if (heartState == 2) {
                heartDialog?.dismiss()
                binding.stateView.visibility = View.GONE
            } else if (heartState == 3) {
                heartDialog?.dismiss()
                binding.rvContent.visibility = View.GONE
                binding.stateView.showEmptyData()
            } else if (heartState == 4) {
                heartDialog?.dismiss()
                binding.rvContent.visibility = View.GONE
                binding.stateView.showFailData()
            }
        }
        // 1 shows a loading dialog while a heart is used, 2 closes it, and 3 closes it and shows a
        // failure toast.
        viewModel.useStatus.observe(this) {
            if (it == livesState) return@observe
            livesState = it
            if (livesState == 1) {
                if (livesDialog == null) livesDialog = LoadingDialog()
                livesDialog?.show(parentFragmentManager, "")
            } else if (livesState == 2) {
                livesDialog?.dismiss()
            } else if (livesState == 3) {
                livesDialog?.dismiss()
                ToastUtils.showShort(R.string.use_failed)
            }
        }
    }

}
