/*
 * Base fragment for the coloring screen that holds views bound by subclasses and drives loading,
 * error, popup, banner-ad and prop-pulse behaviour on them. Subclasses call the bind methods once
 * their views exist; until then the fields stay null and most code that uses them does nothing.
 * Banner display goes from shouldShowBanner to either showing at once or waiting for the ad SDK's
 * cache callback, then pushes the fill view clear of the banner's height. playPropAnimation saves
 * the tip's original circle radius so that cancelPropAnimation can restore it.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.animation.ValueAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.sync.AdTracker
import com.blankj.utilcode.util.ArrayUtils
import app.sync.BaseBindingFragment2
import app.sync.FillColorView
import app.sync.FillColorViewModel
import app.sync.Logger
import app.sync.PrivilegeManager
import app.sync.PropPopupWindow
import app.sync.RemoteConfigManager
import app.sync.ResLoadException
import app.sync.ResourceStringProvider
import com.blankj.utilcode.util.ScreenUtils
import app.sync.SubscriptionManager
import app.sync.getAspectRatio
import app.sync.getCoverUrl
import app.sync.getThumbnailInfo
import app.sync.isCompleted
import app.sync.loadImgIntoTarget
import com.talvirio.sdk.Noxmobi
import com.talvirio.sdk.ads.banner.ui.NoxBannerView
import com.talvirio.sdk.export.listener.OnBannerShowListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.VipManager
import com.ralrilor.game.pbn.widget.PageStateView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses pass their view-binding inflater straight through to BaseBindingFragment2.
 */
abstract class BaseFillColorFragment<T : ViewBinding>(inflateFun: (LayoutInflater, ViewGroup?, Boolean) -> T) :
		BaseBindingFragment2<T>(inflateFun) {

	/**
	 * Scoped to the host activity, so every fragment of that activity shares this view model.
	 */
	val viewModel: FillColorViewModel by activityViewModels()
	protected var propAnimator: ValueAnimator? = null
	/**
	 * A value of -1 means no radius has been saved yet, and cancelPropAnimation only restores
	 * values of 0 or more.
	 */
	private var propCircleRadius = -1
	protected var popupWindow: PropPopupWindow? = null
	protected var bannerAdView: NoxBannerView? = null
	protected var bannerContainer: ViewGroup? = null
	protected var fillColorView: FillColorView? = null

	/**
	 * Defaults to 9/16 = 0.5625 until updateLoadingInfo replaces it with the entity's aspect
	 * ratio.
	 */
	protected var coverScale = 9.0f / 16
	protected var isWideCover = false
	protected var backgroundLayout: ViewGroup? = null
	/**
	 * Kept so the two calls can come in either order: each applies the stored flag to whatever
	 * layout is bound at that point.
	 */
	private var specialStyle = false

	/**
	 * The layout behind the picture. Special-style pictures bring their own background, so it is
	 * hidden for them.
	 */
	protected fun bindBackgroundLayout(layout: ViewGroup) {
		backgroundLayout = layout
		layout.visibility = if (specialStyle) View.GONE else View.VISIBLE
	}

	protected fun setSpecialStyle(special: Boolean) {
		specialStyle = special
		backgroundLayout?.visibility = if (special) View.GONE else View.VISIBLE
	}

	/** The banner's container; the banner view is the container's NoxBannerView child, if any. */
	protected fun bindBannerLayout(container: ViewGroup) {
		bannerContainer = container
		// Only direct children are scanned and the first NoxBannerView wins. With none,
		// bannerAdView is null and showBannerAd does nothing.
		bannerAdView = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<NoxBannerView>().firstOrNull()
	}

	protected fun bindFillView(view: FillColorView) {
		fillColorView = view
	}

	/** A screen more than twice as tall as it is wide. */
	protected fun isLongScreen(): Boolean = ScreenUtils.getScreenHeight() > 2 * ScreenUtils.getScreenWidth()

	protected fun bindTipText(textView: TextView) {
		// The labels are only checked for emptiness. With no entity, or with labels present, a
		// random fill_color_tips entry is shown, so that array must not be empty because random()
		// throws on an empty array.
		if (viewModel.hasColoringEntity()) {
			val tips = viewModel.coloringEntity.labelMap.contentLabel
			if (ArrayUtils.isEmpty(tips)) {
				textView.text = getString(R.string.loading)
				return
			}
		}
		textView.text = ResourceStringProvider.getStringArray(R.array.fill_color_tips).random()
	}

	protected fun updateLoadingInfo(
		coloringEntity: ColoringEntity,
		tvLoadingFrom: TextView,
		ivLoadView: ImageView,
		ivSecond: ImageView? = null,
	) {
		// A wide cover gets a square toolbar_height icon, otherwise toolbar_height wide by dp_56
		// tall. Without a context, both sizes fall back to 0.
		isWideCover = coloringEntity.isCompleted()
		coverScale = coloringEntity.getAspectRatio()
		if (isWideCover) ivLoadView.updateLayoutParams<ViewGroup.LayoutParams> {
			height = context?.resources?.getDimension(R.dimen.toolbar_height)?.toInt() ?: 0
			width = context?.resources?.getDimension(R.dimen.toolbar_height)?.toInt() ?: 0

		} else ivLoadView.updateLayoutParams<ViewGroup.LayoutParams> {
			width = context?.resources?.getDimension(R.dimen.toolbar_height)?.toInt() ?: 0
			height = context?.resources?.getDimension(R.dimen.dp_56)?.toInt() ?: 0
		}
		// TextUtils.isEmpty covers both null and "", and either one hides the credit line.
		if (TextUtils.isEmpty(coloringEntity.author)) {
			tvLoadingFrom.visibility = View.GONE
		} else {
			tvLoadingFrom.visibility = View.VISIBLE
			val s = ResourceStringProvider.getString(R.string.fillcolor_from, coloringEntity.author)
			val mSpannable = SpannableString(s)
			// The span split assumes the author ends the formatted string. For example, with s =
			// "by Abc" and author "Abc", the range [0,3) gets the first colour and [3,6) the
			// second.
			mSpannable.setSpan(
				ForegroundColorSpan(resources.getColor(R.color.color_F3CB5D)),
				0,
				s.length - coloringEntity.author.length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			mSpannable.setSpan(
				ForegroundColorSpan(resources.getColor(R.color.color_BAD1F0)),
				s.length - coloringEntity.author.length,
				s.length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			tvLoadingFrom.text = mSpannable
		}
		// The work runs on the main thread at once, and the destroyed check stops the image load
		// from touching views of a fragment that has already gone.
		lifecycleScope.launch(Dispatchers.IO) {
			withContext(Dispatchers.Main) {
				if (isFragmentDestroyed()) return@withContext

				// The callbacks set the fallback image, the stroke placeholder, or the loaded
				// drawable. The loaded drawable is also copied into ivSecond when one is given.
				ivLoadView.loadImgIntoTarget(
					{
						url(coloringEntity.getCoverUrl(false))
						thumbnail(coloringEntity.getThumbnailInfo())
						crossFade(true)
						placeholder(R.mipmap.bg_soft_identity_card_stroke)
						error(R.mipmap.bg_soft_identity_card)
					},
					{ _ ->
						ivLoadView.setImageResource(R.mipmap.bg_soft_identity_card)
					},
					{ ivLoadView.setImageResource(R.mipmap.bg_soft_identity_card_stroke) },
					{
						ivLoadView.setImageDrawable(it)
						ivSecond?.setImageDrawable(it)
					})
			}
		}
	}

	protected fun showPopupAt(
		view: View,
		xOffset: Int,
		yOffset: Int,
	) {
		// Returns without showing anything when the fragment is detached or its activity is
		// finishing off.
		if (activity == null || requireActivity().isDestroyed) return
		val propPopupViewBinding = PropPopupWindow(activity)
		// With Gravity.END, the x offset is measured from the right edge. For screen width 1080
		// and popupHeight 300: a tap at 1000 gives offset 0 and arrow 80; a tap at 100 gives
		// offset 780 and arrow 200; a tap at 500 gives 430, centring the popup on 500.
		val x = ScreenUtils.getScreenWidth()
		// 根据点击位置计算弹窗的水平偏移，靠近屏幕边缘时修正
		val finalXOffset: Int =
			if (x - xOffset < propPopupViewBinding.popupHeight() / 2) {
				propPopupViewBinding.setPopupOffset(x - xOffset)
				0
			} else if (xOffset - propPopupViewBinding.popupHeight() / 2 < 0) {
				propPopupViewBinding.setPopupOffset(propPopupViewBinding.popupHeight() - xOffset)
				x - (propPopupViewBinding.popupHeight())
			} else {
				x - xOffset - (propPopupViewBinding.popupHeight() / 2)
			}
		propPopupViewBinding.showAtLocation(view, Gravity.TOP or Gravity.END, finalXOffset, yOffset)
		// Only the newest popup is kept, so dismissPopup affects only that one.
		popupWindow = propPopupViewBinding
	}

	protected fun dismissPopup() {
		popupWindow?.dismiss()
	}

	protected fun downloadResFail(
		exception: Exception,
		tvShowError: TextView?,
		ivError: ImageView?,
		isReload: Boolean = false,
		stateView: PageStateView? = null,
	) {
		// Only ResLoadException is handled, and any other exception leaves the views as they are.
		when (exception) {
			is ResLoadException -> {
				val status =
					exception.errorCode
				// This range takes codes 102 through 106, while 107 gets its own branch. In every
				// branch, isReload chooses the full-page PageStateView over the inline image and
				// text, and null views are skipped.
				if (102 <= status && status < 107) {
					if (isReload) {
						stateView?.showCustomState(
							R.mipmap.layout_download_no_network,
							ResourceStringProvider.getString(R.string.res_error_hint),
						)
					} else {
						ivError?.setImageResource(R.mipmap.ic_network_error)
						tvShowError?.text =
							ResourceStringProvider.getString(R.string.res_error_hint)
					}
				} else if (status == 107) {
					if (isReload) {
						stateView?.showCustomState(
							R.mipmap.layout_download_not_found,
							ResourceStringProvider.getString(R.string.no_memory_tip),
						)
					} else {
						ivError?.setImageResource(R.mipmap.ic_res_not_found)
						tvShowError?.text =
							ResourceStringProvider.getString(R.string.no_memory_tip)
					}
				} else if (status == 115) {
					if (isReload) {
						stateView?.showCustomState(
							R.mipmap.layout_download_no_proto,
							ResourceStringProvider.getString(R.string.no_disk_space_tip),
						)
					} else {
						ivError?.setImageResource(R.mipmap.no_proto)
						tvShowError?.text =
							ResourceStringProvider.getString(R.string.no_disk_space_tip)
					}
				} else {
					// Any code not matched above gets the generic failure image and
					// net_error_hint.
					if (isReload) {
						stateView?.showCustomState(
							R.mipmap.layout_download_failed,
							ResourceStringProvider.getString(R.string.net_error_hint),
						)
					} else {
						ivError?.setImageResource(R.mipmap.ic_load_failed)
						tvShowError?.text =
							ResourceStringProvider.getString(R.string.net_error_hint)
					}
				}
			}
		}
	}

	protected fun showBannerAd(sceneType: String) {
		// Returns before logging anything when no banner view was bound.
		val bannerView = bannerAdView ?: return
		try {
			// 检查是否为 VIP 用户或者是否有免广告特权
			if (!shouldShowBanner()) {
				Logger.tag("ads_log").i("当前是 VIP 不显示 Banner 广告")
				return
			}
			// 检查是否有可用的 Banner 广告
			val hasAvailableAd = SubscriptionManager.instance.isBannerAvailable()
			// 记录广告机会事件
			AdTracker.logInterstitialOpportunity(sceneType, hasAvailableAd, 4)
			// With no cached ad, a listener is registered under the same key that destroyBannerAd
			// removes. A screen left before the cache fills should therefore call destroyBannerAd.
			if (hasAvailableAd) {
				// 有缓存的广告，直接显示
				Logger.tag("ads_log").i("有可用的 Banner 广告，直接显示")
				showBannerView(sceneType, bannerView)
			} else {
				// 没有缓存的广告，监听等待
				Logger.tag("ads_log").i("没有可用的 Banner 广告，等待显示")
				// 注册监听器
				Noxmobi.getInstance().waitAdCacheForSuccess("YOUR_BANNER_AD_UNIT_ID") { adKey ->
					// 广告加载成功回调
					onBannerCacheReady(sceneType, bannerView, adKey, )
				}
			}
		} catch (e: Exception) {
			// SDK failures are recorded to Crashlytics and not rethrown, so the screen keeps
			// working without a banner.
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	private fun onBannerCacheReady(
		sceneType: String,
		bannerView: NoxBannerView,
		adKey: String?,
	) {
		// adKey is only logged, and the banner is shown with the view captured when waiting began.
		Logger.tag("ads_log").d("广告等待返回了,准备显示 Banner 广告 $adKey ")
		showBannerView(sceneType, bannerView)
	}

	protected fun shouldShowBanner(): Boolean         // VIP 用户不显示 Banner // 免广告特权不显示 Banner // 广告开关关闭不显示 Banner
        = !VipManager.isVip && !PrivilegeManager.hasAdFree && RemoteConfigManager.adBannerEnabled
	/**
	 * Both steps share one try block, so if removing the listener throws, the ad is not destroyed.
	 */
	protected fun destroyBannerAd() {
		try {
			Noxmobi.getInstance().removeWaitAdCacheListener("YOUR_BANNER_AD_UNIT_ID")
			bannerAdView?.destroyAd()
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	fun showBannerView(
		sceneType: String,
		bannerView: NoxBannerView,
	) {
		// 显示容器
		bannerContainer?.visibility = View.VISIBLE
		// The adjustment is posted so that it runs after layout gives the container a real height.
		// Each call adds the height again, so calling twice shifts the fill view twice.
		fillColorView?.let { fillView ->
			bannerContainer?.let { container ->
				container.post {
					adjustFillViewPadding(
						container,
						sceneType,
						fillView)
				}
			}
		}

		// 显示广告
		try {
			// Impressions log a show event with the same 4 passed as the opportunity event. Errors
			// are only logged, and the container stays visible.
			bannerView.show("YOUR_BANNER_AD_UNIT_ID", object : OnBannerShowListener {
				override fun onBannerImpression() {
					Logger.tag("ads_log").d("showBannerAD onBannerImpression")
					AdTracker.logInterstitialShow(sceneType, 4)
				}

				override fun onBannerClick() {
					Logger.tag("ads_log").d("showBannerAD onBannerClick")
				}

				override fun onBannerError(code: Int, message: String?) {
					Logger.tag("ads_log").d("showBannerAD onBannerError")
				}
			})
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	private fun adjustFillViewPadding(
		container: ViewGroup,
		sceneType: String,
		fillView: FillColorView,
	) {
		val height = container.height
		// In "scene_journey", the bottom margin grows only if the view's params are
		// ConstraintLayout params. Every other scene grows the fill view's bottom padding instead.
		if (sceneType == "scene_journey") {
			// 整个 layout 与 fillcolorview 的距离 约束布局
			val layoutParams = fillView.layoutParams as? ConstraintLayout.LayoutParams
			layoutParams?.let { params ->
				params.bottomMargin += height
			}
		} else {
			// 整个 fillcolorview 的 padding 属性
			fillView.setPadding(
				fillView.paddingLeft,
				fillView.paddingTop,
				fillView.paddingRight,
				fillView.paddingBottom + height)
		}
	}

	fun cancelPropAnimation(
		ivProp: View,
		tvPropTip: View,
	) {
		// Scales and the circle radius are reset only if an animation was ever started.
		propAnimator?.let { animator ->
			animator.cancel()
			// 恢复原始大小
			ivProp.scaleX = 1f
			// propAnimator is not cleared here, so a later cancel resets the views again.
			ivProp.scaleY = 1f
			tvPropTip.scaleX = 1f
			tvPropTip.scaleY = 1f
			val params = tvPropTip.layoutParams as? ConstraintLayout.LayoutParams
			// The radius is restored only when a value was saved, and only for ConstraintLayout
			// params.
			if (params != null && propCircleRadius >= 0) {
				params.circleRadius = propCircleRadius
				tvPropTip.layoutParams = params
			}
		}
	}

	fun playPropAnimation(
		ivProp: View,
		tvPropTip: View,
		zoomWidth: Float,
	) {
		// Cancelling first restores the original radius, so the radius read below is never an
		// enlarged mid-pulse value.
		cancelPropAnimation(ivProp, tvPropTip)
		// Each cycle goes 1 → zoomWidth → 1 over 1500 ms. With repeatCount 2 it runs three times
		// (4.5 s) and ends at normal size.
		propAnimator = ValueAnimator.ofFloat(1f, zoomWidth, 1f)
		propAnimator?.duration = 1500
		propAnimator?.repeatCount = 2

		// 获取提示标签的布局参数，用于动态调整
		val layoutParams: ConstraintLayout.LayoutParams =
			tvPropTip.layoutParams as ConstraintLayout.LayoutParams
		// 保存提示标签的初始环形约束半径，缩放时以此为基准
		val circleRadius = layoutParams.circleRadius
		propCircleRadius = circleRadius

		// 添加属性更新监听器
		propAnimator?.addUpdateListener { animation ->
			onPropAnimationUpdate(ivProp, tvPropTip, layoutParams, circleRadius, animation)
		}

		// 启动动画
		propAnimator?.start()
	}

	private fun onPropAnimationUpdate(
		ivProp: View,
		tvPropTip: View,
		layoutParams: ConstraintLayout.LayoutParams,
		circleRadius: Int,
		animation: ValueAnimator,
	) {
		// The animator can keep firing after the fragment is destroyed, so those frames are
		// skipped.
		if (isFragmentDestroyed()) return

		val nextAnimatedValue = animation.animatedValue as Float
		// 缩放道具图标
		ivProp.scaleX = nextAnimatedValue
		ivProp.scaleY = nextAnimatedValue
		// 缩放提示标签
		tvPropTip.scaleX = nextAnimatedValue
		tvPropTip.scaleY = nextAnimatedValue
		// 调整提示标签的环形约束半径
		layoutParams.circleRadius = (circleRadius * nextAnimatedValue).toInt()
		tvPropTip.setLayoutParams(layoutParams)
	}
}
