package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.sync.ImageRequestBuilder
import app.sync.RecordType
import app.sync.ResourceStringProvider
import app.sync.EventTracker
import app.sync.FillColorViewModel
import app.sync.ResultCallback2
import app.sync.SyncDataHelper
import app.sync.UserSession
import app.sync.WallpaperUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.databinding.FragmentFillcolorFinishedBinding
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementHintDialog
import com.ralrilor.game.pbn.modules.fillcolor.http.FillColorArtistDetailResponse
import kotlin.jvm.internal.Lambda

/**
 * The finished screen that the fillcolor graph opens once every region is filled: the coloured
 * picture fades in, and the close button leaves the colouring screen.
 */
class FillColorFinishedFragment : Fragment() {
    private val viewModel: FillColorViewModel by activityViewModels()
    private var _binding: FragmentFillcolorFinishedBinding? = null

    fun isBindingAvailable(): Boolean = _binding != null

    fun getBinding(): FragmentFillcolorFinishedBinding = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentFillcolorFinishedBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        viewModel.colorBitmapLiveData.observe(viewLifecycleOwner) { binding.ivFirst.setImageBitmap(it) }
        binding.ivClose.setOnClickListener {
            // as leaving a picture does (FillColorFragment.showExitCheck): a level reached waits for the home screen
            if (AchievementHintDialog.canShowHint()) with(AchievementHintDialog) { parentFragmentManager.show(null, false) }
            requireActivity().finish()
        }
        binding.blLayoutFirst.alpha = 0f
        val animator = ObjectAnimator.ofFloat(binding.ivFirst, "alpha", 0f, 1f)
        animator.addListener(FadeInAnimatorListener(this))
        animator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun callSendWallpaperResult(type: Int, result: String) {
        EventTracker.logEvent("set_wallpaper", mapOf("type" to type, "result" to result))
    }

    /** The page name of the finished screen, as FillColorActivity's result tips log it. */
    fun getPageName(): String = "painting_result"

    fun callLogEvent(eventName: String, result: Int) {
        EventTracker.logEvent(eventName, mapOf("result" to result))
    }

    internal class ViewModelStoreOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        /**
         * The owner is produced on every call, not cached, so each call yields the current owner's
         * store.
         */
        override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }

    internal class FragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
        override operator fun invoke(): Fragment = fragment
    }

    // Syncs the gem and unlock records of the current user.
    internal object RecordUnlockAction : Lambda<Unit>(0), Function0<Unit> {
        override operator fun invoke() {
            // Both record types go in one call, and the uid is read from UserSession each time
            // this runs, not when the object is created.
            SyncDataHelper.syncData(arrayOf<RecordType>(RecordType.TYPE_Gems_RECORD, RecordType.TYPE_UnLock_RECORD), UserSession.uid)
        }
    }

    internal class FadeInAnimatorListener(private val fragment: FillColorFinishedFragment) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // The animation can end after the view is gone, so blLayoutFirst is only read while
            // isBindingAvailable reports true; otherwise nothing fades in.
            if (fragment.isBindingAvailable()) {
                // Chains a second step once the first animation ends: blLayoutFirst goes from
                // fully transparent (0) to opaque (1) over 500 ms.
                val animator = ObjectAnimator.ofFloat(fragment.getBinding().blLayoutFirst, "alpha", 0f, 1f)
                animator.duration = 500L
                animator.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    internal class ViewModelStoreOwnerSupplier(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.ownerProducer().viewModelStore
    }

    internal class FragmentSupplier(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
        override operator fun invoke(): Fragment = this.fragment
    }

    internal class ViewModelStoreOwnerFactory(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.ownerProducer().viewModelStore
    }

    internal class FragmentHolder(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
        override operator fun invoke(): Fragment = this.fragment
    }

    internal class ViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.ownerProducer().viewModelStore
    }

    /**
     * Ignores both outcomes, for callers that need a ResultCallback2 but not the result.
     */
    class NoOpCallback : ResultCallback2 {
        override fun onSuccess() {}

        override fun onFailure() {}
    }

    internal class ArtistImageConfigurer(private val response: FillColorArtistDetailResponse) : Lambda<Unit>(1), Function1<ImageRequestBuilder, Unit> {
        /**
         * The image URL comes from bannerUrl; the image is center-cropped and drawn as a circle.
         */
        fun configureImage(loadImg: ImageRequestBuilder) {
            loadImg.setUrl(this.response.bannerUrl)
            loadImg.setCenterCrop(true)
            loadImg.setCircle(true)
        }

        override operator fun invoke(builder: ImageRequestBuilder) = configureImage(builder)

    }

    /**
     * Shows a toast first, then reports the outcome to the fragment with the same type it was
     * built with.
     */
    internal class ShareResultCallback(private val fragment: FillColorFinishedFragment, private val type: Int) : WallpaperUtils.WallpaperCallback {
        override fun onSuccess() {
            ToastUtils.showShort(ResourceStringProvider.getString(2131952728))
            // The type is passed back unchanged, so the result can be matched to the request that
            // started it.
            fragment.callSendWallpaperResult(this.type, "success")
        }

        override fun onFailed() {
            ToastUtils.showShort(ResourceStringProvider.getString(2131952727))
            fragment.callSendWallpaperResult(this.type, "fail")
        }
    }

    /**
     * Behaves the same as ShareResultCallback: same strings, same "success"/"fail" tags.
     */
    internal class ShareResultCallbackB(private val fragment: FillColorFinishedFragment, private val type: Int) : WallpaperUtils.WallpaperCallback {
        override fun onSuccess() {
            ToastUtils.showShort(ResourceStringProvider.getString(2131952728))
            fragment.callSendWallpaperResult(this.type, "success")
        }

        override fun onFailed() {
            ToastUtils.showShort(ResourceStringProvider.getString(2131952727))
            fragment.callSendWallpaperResult(this.type, "fail")
        }
    }

    internal class ActivityDefaultFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
        /**
         * requireActivity throws IllegalStateException when the fragment is not attached, so this
         * must only be invoked while it is attached.
         */
        override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        /**
         * Returns the activity's store, so view models from here are shared with the activity and
         * outlive this fragment.
         */
        override operator fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
    }

    internal class ActivityFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
        override operator fun invoke(): ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory
    }

    internal class ActivityViewModelStoreSupplier(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
    }

    internal class ActivityFactorySupplier(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
        override operator fun invoke(): ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory
    }

    internal class ActivityViewModelStoreGetter(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
    }

    internal class ActivityFactoryGetter(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
        override operator fun invoke(): ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
