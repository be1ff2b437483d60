/*
 * Full-screen dialog that offers one in-game prop, picked by propType, for either 50 gems or a
 * rewarded ad, and reports the outcome to resultListener as a code: 0 for closed, 1 for granted, 2
 * for too few gems, 100 for an ad now on screen. buildDialog inflates the view binding inside the
 * BindingDialog config lambda, and createContentView then fills that binding and wires the
 * buttons, so the binding must exist before content creation. The ad path runs through the inner
 * RewardCallback, which reads the same propType and resultListener. Each step logs analytics keyed
 * by prop type, and dismissal releases the shared AdManager.
 */
package app.sync

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogMatchgamePropsBinding
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity

class PropsDialog:BaseDialogFragment() {

    /**
     * The TYPE_ names are aliases holding the same values as the PROP_ names (100 to 103), so
     * either set may be assigned to propType.
     */
    companion object {
        val PROP_SHUFFLE = 100
        val PROP_GO_BACK = 101
        val PROP_REMOVE = 102
        val PROP_REVIVAL = 103
        val TYPE_REFRESH = PROP_SHUFFLE
        val TYPE_REVOKE = PROP_GO_BACK
        val TYPE_MOVE = PROP_REMOVE
        val TYPE_REVIVE = PROP_REVIVAL
    }

    /**
     * Read only while the content is built and in the report methods, so it must be set before the
     * dialog is shown. A value outside 100..103 shows shuffle icon and texts but logs no
     * analytics.
     */
    var propType = PROP_SHUFFLE//默认为打乱
    /**
     * Used only as the prefix of the gem deduction reason, which becomes "<source>:<today's
     * challenge count>".
     */
    var source = ""

    /**
     * Assigned only in the config lambda of buildDialog.
     */
    private lateinit var binding:DialogMatchgamePropsBinding

    /**
     * Lazy, so every showRewardAd call on this dialog passes the same callback instance.
     */
    private val callback by lazy { RewardCallback() }


    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding.propIcon.setImageResource(getIconRes(propType))
        binding.descText.text = getDescription(propType)
        binding.confirmText.text = getTitle(propType)

        // The shown price of 50 is hard-coded and must stay equal to requiredGems in the pay
        // handler.
        binding.countText.text = ResourceStringProvider.getString(R.string.X_gems, 50)

        // Sets the initial layout from whether a rewarded ad is ready right now; only one of the
        // two offers is visible at a time.
        updateAdState(SubscriptionManager.instance.isRewardReady())

        // The balance is read once here, so the pay handler compares against this snapshot and not
        // the balance at click time.
        val gems = UserSession.credit
        binding.llPayGems.setOnClickListener {
            AudioSettings.playClickEffect()
            EventTracker.trackClickView("eliminate_adnotready", "paygem")
            val requiredGems = 50
            // Example: with a balance of 40, code 2 is reported and the not-enough-gems screen
            // opens with required 50 and current 40; the dialog stays open.
            if (gems < requiredGems){
                resultListener?.onResult(2,"")

                activity?.let { act ->
                    with(NotEnoughGemsActivity) { act.start(false, requiredGems, gems) }
                }
            }else{
                // Takes the gems, then the dialog closes and reports code 1, the same code a
                // rewarded ad gives.
                GemRewardManager.deductEventGems(UserSession.uid, requiredGems, "${source}:${MatchGameUserManager.getUserInfo().getTodayChallengeTimes()}")
                dismiss()
                resultListener?.onResult(1,"")
            }
        }
        binding.llPlayVideo.setOnClickListener {
            AudioSettings.playClickEffect()
            showRewardAd()
            reportAdClick()
        }

        binding.closeIcon.setOnClickListener {
            dismissDialog()
        }
        binding.tvNoThanks.setOnClickListener {
            dismissDialog()
        }

        reportPropShown()
    }

    /**
     * Ready shows the video and no-thanks buttons; not ready shows the pay-gems offer and the
     * preparing text instead and logs a page view on every such call. INVISIBLE keeps the hidden
     * views' space, so the layout does not shift between states.
     */
    fun updateAdState(adReady:Boolean){
        if (adReady){
            binding.tvPrepareAd.visibility = View.INVISIBLE
            binding.llPayGems.visibility = View.INVISIBLE
            binding.llPlayVideo.visible()
            binding.tvNoThanks.visible()
        }else{
            binding.tvPrepareAd.visible()
            binding.llPayGems.visible()
            binding.llPlayVideo.visibility = View.INVISIBLE
            binding.tvNoThanks.visibility = View.INVISIBLE

            EventTracker.trackPageView("eliminate_adnotready")
        }
    }

    /**
     * Icon per prop type; unknown values fall back to the shuffle icon, as getDescription and
     * getTitle do for their texts.
     */
    private fun getIconRes(propType:Int):Int{
        return when(propType){
            PROP_REMOVE ->{
                R.mipmap.ic_match_eliminate
            }
            PROP_GO_BACK->{
                R.mipmap.ic_match_gobag
            }
            PROP_SHUFFLE->{
                R.mipmap.ic_match_reorganize
            }
            PROP_REVIVAL->{
                R.mipmap.ic_match_revive
            }
            else->{
                R.mipmap.ic_match_reorganize
            }
        }
    }

    private fun getDescription(propType:Int):String{
        return when(propType){
            PROP_REMOVE ->{
                ResourceStringProvider.getString(R.string.remove_props_desc)
            }
            PROP_GO_BACK->{
                ResourceStringProvider.getString(R.string.go_back_props_desc)
            }
            PROP_SHUFFLE->{
                ResourceStringProvider.getString(R.string.shuffle_props_desc)
            }
            PROP_REVIVAL->{
                ResourceStringProvider.getString(R.string.revival_props_desc)
            }
            else->{
                ResourceStringProvider.getString(R.string.shuffle_props_desc)
            }
        }
    }

    private fun getTitle(propType:Int):String{
        return when(propType){
            PROP_REMOVE ->{
                ResourceStringProvider.getString(R.string.remove_props)
            }
            PROP_GO_BACK->{
                ResourceStringProvider.getString(R.string.go_back_props)
            }
            PROP_SHUFFLE->{
                ResourceStringProvider.getString(R.string.shuffle_props)
            }
            PROP_REVIVAL->{
                ResourceStringProvider.getString(R.string.revival_props)
            }
            else->{
                ResourceStringProvider.getString(R.string.shuffle_props)
            }
        }
    }


    /**
     * Logs whether the rewarded ad could be shown, under a scene name per prop type; an unknown
     * type logs nothing, as in all the report methods below.
     */
    private fun reportRewardResult(loadSuccess:Boolean){
        if (propType == PROP_REMOVE){
            AdTracker.logRewardClick(loadSuccess, "scene_get_remove_prop")
        }else if (propType == PROP_GO_BACK){
            AdTracker.logRewardClick(loadSuccess, "scene_get_go_back_prop")
        }else if (propType == PROP_SHUFFLE){
            AdTracker.logRewardClick(loadSuccess, "scene_get_shuffle_prop")
        }else if (propType == PROP_REVIVAL){
            AdTracker.logRewardClick(loadSuccess, "scene_get_revival_prop")
        }
    }

    /**
     * Called from onAdClosed only when the ad granted its reward, after the dismiss and code 1
     * have been queued for the UI thread.
     */
    private fun reportRewardRequested(){
        if (propType == PROP_REMOVE){
            AdTracker.logRewardComplete("scene_get_remove_prop")
            EventTracker.trackAdFinished("remove", "incentive")
        }else if (propType == PROP_GO_BACK){
            AdTracker.logRewardComplete("scene_get_go_back_prop")
            EventTracker.trackAdFinished("withdraw", "incentive")
        }else if (propType == PROP_SHUFFLE){
            AdTracker.logRewardComplete("scene_get_shuffle_prop")
            EventTracker.trackAdFinished("reorganize", "incentive")
        }else if (propType == PROP_REVIVAL){
            AdTracker.logRewardComplete("scene_get_revival_prop")
            EventTracker.trackAdFinished("revive", "incentive")
        }
    }


    /**
     * Called from onAdShown, so it logs the ad impression rather than the reward.
     */
    private fun reportRewardEarned(){
        if (propType == PROP_REMOVE){
            AdTracker.logRewardShow("scene_get_remove_prop")
            EventTracker.trackAdView("remove", "incentive")
        }else if (propType == PROP_GO_BACK){
            AdTracker.logRewardShow("scene_get_go_back_prop")
            EventTracker.trackAdView("withdraw", "incentive")
        }else if (propType == PROP_SHUFFLE){
            AdTracker.logRewardShow("scene_get_shuffle_prop")
            EventTracker.trackAdView("reorganize", "incentive")
        }else if (propType == PROP_REVIVAL){
            AdTracker.logRewardShow("scene_get_revival_prop")
            EventTracker.trackAdView("revive", "incentive")
        }
    }

    /**
     * Logs the tap on the watch-ad button right after the ad has been requested.
     */
    private fun reportAdClick(){
        if (propType == PROP_REMOVE){
            EventTracker.trackClickView("eliminate_remove", "ad")
        }else if (propType == PROP_GO_BACK){
            EventTracker.trackClickView("eliminate_withdraw", "ad")
        }else if (propType == PROP_SHUFFLE){
            EventTracker.trackClickView("eliminate_reorganize", "ad")
        }else if (propType == PROP_REVIVAL){
            EventTracker.trackClickView("eliminate_revive", "ad")
        }
    }
    /**
     * Logs once per content creation which prop offer was opened.
     */
    private fun reportPropShown(){
        if (propType == PROP_REMOVE){
            EventTracker.trackPageView("eliminate_remove")
        }else if (propType == PROP_GO_BACK){
            EventTracker.trackPageView("eliminate_withdraw")
        }else if (propType == PROP_SHUFFLE){
            EventTracker.trackPageView("eliminate_reorganize")
        }else if (propType == PROP_REVIVAL){
            EventTracker.trackPageView("eliminate_revive")
        }
    }

    /**
     * Shared by the close icon and the no-thanks button; only the revival offer logs an extra
     * no-thanks click, and every path reports code 0.
     */
    private fun dismissDialog(){
        AudioSettings.playClickEffect()
        dismiss()
        if (propType == PROP_REVIVAL){
            EventTracker.trackClickView("eliminate_revive","nothank")
        }
        resultListener?.onResult(0,"")
    }

    private fun showRewardAd(){
        AdManager.getInstance().showRewardAd(callback)
    }

    /**
     * Inner class so the ad events can reach the dialog's propType, resultListener and dismiss.
     */
    inner class RewardCallback:AdCallback() {
        /**
         * When no ad can be shown the user only sees a toast and the dialog stays open with no
         * result reported.
         */
        override fun onAdReady(success: Boolean) {
            super.onAdReady(success)
            reportRewardResult(success)
            if (!success){
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.No_ads_to_show))
            }
        }

        /**
         * Code 100 is posted to the UI thread because the ad library may call back from another
         * thread.
         */
        override fun onAdShown() {
            super.onAdShown()
            reportRewardEarned()

            ThreadUtils.runOnUiThread {
                resultListener?.onResult(100,"")
            }
        }

        /**
         * A close without reward leaves the dialog open and reports nothing, so the user can still
         * retry or leave.
         */
        override fun onAdClosed(isRewarded: Boolean) {
            super.onAdClosed(isRewarded)
            if (isRewarded){
                ThreadUtils.runOnUiThread {
                    dismiss()
                    resultListener?.onResult(1,"")
                }

                reportRewardRequested()
            }
        }
    }

    /**
     * Builds a full-screen dialog that ignores outside touches, so it closes only through the
     * close icon, no-thanks, a purchase or a reward.
     */
    override fun buildDialog(): Dialog {
        this@PropsDialog.dialog = BindingDialog(requireContext(),{config,dialog->
            config.fullScreen = true
            dialog.setCanceledOnTouchOutside(false)
            binding = DialogMatchgamePropsBinding.inflate(dialog.layoutInflater)
            config.binding = binding
        })

        return this@PropsDialog.dialog!!
    }

    /**
     * Releases the ad manager on every dismissal, whether the prop was granted or declined.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        AdManager.getInstance().release()
    }

    /**
     * Holds the BindingDialog created in buildDialog, which returns it with a non-null assertion.
     */
    private var dialog:BindingDialog?=null

}
