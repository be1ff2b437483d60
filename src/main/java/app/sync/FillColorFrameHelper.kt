/*
 * Moves one shared preview view and one video-gift view between the pages of a ViewPager2 and
 * switches the state of those pages. Every method casts the pager's adapter to
 * FillColorFrameAdapter and walks its data list. It acts only on FillColorFrameFragment or
 * FillColorVideoFragment entries whose isBindingReady() is true, and silently skips the rest. The
 * two views are held by weak references, so setPreviewViews must run before the placing and layout
 * methods, or they do nothing. A running counter keeps the index arguments aligned with positions
 * in the adapter's data list.
 */
package app.sync

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorFrameAdapter
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorFrameFragment
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorVideoFragment
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView
import com.ralrilor.game.pbn.modules.fillcolor.widget.GenerateVideoProgressView
import com.ralrilor.game.pbn.modules.videogift.VideoGiftView
import java.lang.ref.WeakReference

object FillColorFrameHelper {

    /**
     * Weak references let the views be collected. Once collected or cleared, get() returns null
     * and the methods that move these views skip their work.
     */
    private var previewRef: WeakReference<FillColorPreView>? = null
    private var videoGiftRef: WeakReference<VideoGiftView>? = null

    fun setPreviewViews(preView: FillColorPreView, videoGift: VideoGiftView) {
        previewRef = WeakReference(preView)
        videoGiftRef = WeakReference(videoGift)
    }

    /**
     * Only the referents are cleared and the holders stay, so get() yields null until
     * setPreviewViews is called again.
     */
    fun clearReferences() {
        previewRef?.clear()
        videoGiftRef?.clear()
    }

    fun getFragmentSize(
        vpFrame: ViewPager2,
        index: Int,
        isAutofill: Boolean,
        isPremium: Boolean
    ): IntArray? {
        // The cast fails when the pager has no adapter or has a different adapter type.
        val adapter = vpFrame.adapter as FillColorFrameAdapter
        // getOrNull turns an out-of-range index into null, which fails the type check, so the
        // method returns null instead of throwing.
        adapter.data.getOrNull(index).let {
            if (it is FillColorFrameFragment && it.isBindingReady()) {
                return it.getColorMap(isAutofill, isPremium)
            }
        }
        return null
    }

    // size holds the top margin, the width and the height of the frame
    fun layoutPreview(
        containerView: FrameLayout,
        coloredView: ImageView,
        gvpProgress: GenerateVideoProgressView,
        vpFrame: ViewPager2,
        index: Int
    ): IntArray {
        val model = vpFrame.adapter as FillColorFrameAdapter
        // Stays null when the page at index is missing, is not a frame fragment, or is not bound
        // yet.
        var size: IntArray?
        model.data.getOrNull(index).let {
            if (it is FillColorFrameFragment && it.isBindingReady()) {
                size = it.getColorMap()
            } else {
                size = null
            }
        }
        if (size != null) {
            val preView = previewRef?.get()
            if (preView != null) {
                // This empties the old parent completely, not only the preview. The preview is
                // then inserted as child 0 so it sits below the container's other children.
                preView.parent?.let { if (it is ViewGroup) it.removeAllViews() }
                FrameLayout.LayoutParams(size!![1], size!![2]).run {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = size!![0]
                    containerView.addView(preView, 0, this)
                }
                (coloredView.layoutParams as FrameLayout.LayoutParams).run {
                    width = size!![1]
                    height = size!![2]
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = size!![0]
                    coloredView.layoutParams = this
                }
                (gvpProgress.layoutParams as FrameLayout.LayoutParams).run {
                    width = size!![1]
                    height = size!![2]
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = size!![0]
                    gvpProgress.layoutParams =
                        this
                }
            }
        }
        // If size was found but the preview was collected, size is still returned and no layout
        // happens. Otherwise the fallback is three zeros.
        return size ?: intArrayOf(0, 0, 0)
    }

    /**
     * Only bound frame fragments are reset. Video fragments are left as they are.
     */
    fun resumeFragments(vpFrame: ViewPager2) {
        vpFrame.adapter.also {
            for (fragment in (it as FillColorFrameAdapter).data) {
                if (fragment is FillColorFrameFragment && fragment.isBindingReady()) {
                    fragment.resetView()
                }
            }
        }
    }

    fun setFragmentSelected(vpFrame: ViewPager2, index: Int, isSelected: Boolean) {
        vpFrame.adapter.also {
            // i counts every entry, including skipped ones, so it matches the adapter position.
            // For example, with index 2 and isSelected true, only the page at position 2 is
            // selected. With isSelected false, every bound frame page is deselected.
            var i = 0
            for (fragment in (it as FillColorFrameAdapter).data) {
                if (fragment is FillColorFrameFragment && fragment.isBindingReady()) {
                    if (isSelected) {
                        fragment.setSelected(i == index)
                    } else {
                        fragment.setSelected(false)
                    }
                }
                i++
            }
        }
    }

    /**
     * Only the entry at index is touched. The preview leaves its current parent, joins that page,
     * and has its orientation set to 0. Frame pages use attachColorPreView and video pages use
     * addPreView.
     */
    fun placePreview(vpFrame: ViewPager2, index: Int) {
        var i = 0
        for (fragment in (vpFrame.adapter as FillColorFrameAdapter).data) {
            if (index == i) {
                val preView = previewRef?.get()
                if (preView != null) {
                    if (fragment is FillColorFrameFragment && fragment.isBindingReady()) {
                        // parent may be null here. The type check treats null as "no parent to
                        // clear".
                        preView.parent.let {
                            if (it is ViewGroup) {
                                it.removeAllViews()
                            }
                        }
                        fragment.attachColorPreView(preView)
                        preView.requestLayout()
                        preView.setOrientation(0)
                    } else if (fragment is FillColorVideoFragment && fragment.isBindingReady()) {
                        preView.parent.let {
                            if (it is ViewGroup) {
                                it.removeAllViews()
                            }
                        }
                        fragment.addPreView(preView)
                        preView.requestLayout()
                        preView.setOrientation(0)
                    }
                }
            }
            i++
        }
    }

    /**
     * Unlike placePreview, removeView takes only the preview out of its parent. After that, every
     * bound frame page, not just the one at index, gets panning disabled and interactivity
     * enabled.
     */
    fun detachPreview(vpFrame: ViewPager2, index: Int) {
        var i = 0
        for (fragment in (vpFrame.adapter as FillColorFrameAdapter).data) {
            if (fragment is FillColorFrameFragment && fragment.isBindingReady()) {
                if (index == i) {
                    previewRef?.get()?.run {
                        this.parent.let {
                            if (it is ViewGroup) {
                                it.removeView(this)
                            }
                        }
                        fragment.attachColorPreView(this)
                        this.setOrientation(0)
                    }
                }
                fragment.setPanEnabled(false)
                fragment.setInteractive(true)
            }
            i++
        }
    }

    fun refreshVisibleFragments(vpFrame: ViewPager2) {
        val model = vpFrame.adapter as FillColorFrameAdapter
        for (fragment in model.data) {
            if (fragment is FillColorFrameFragment && fragment.isBindingReady()) {
                fragment.resetFrame()
            }
        }
    }

    /**
     * The gift view is placed only when the page at index is a bound frame fragment. Video pages
     * never receive it.
     */
    fun placeVideoGift(vpFrame: ViewPager2, index: Int) {
        var i = 0
        for (fragment in (vpFrame.adapter as FillColorFrameAdapter).data) {
            if (fragment is FillColorFrameFragment && fragment.isBindingReady() && index == i) {
                videoGiftRef?.get()?.run {
                    parent.let {
                        if (it is ViewGroup) {
                            it.removeAllViews()
                        }
                    }
                    fragment.attachVideoGift(this)
                }

            }
            i++
        }
    }

    /**
     * Returns null for an index that is out of range, a non-frame entry or an unbound entry.
     */
    fun getFragmentItems(vpFrame: ViewPager2, index: Int): List<Any>? {
        val model = vpFrame.adapter as FillColorFrameAdapter
        model.data.getOrNull(index).let {
            if (it is FillColorFrameFragment && it.isBindingReady()) {
                return it.captureFrame()
            }
        }
        return null
    }

    /**
     * While playing, the page at index gets panning on, and it becomes non-interactive only when
     * forceResume is true. Every other frame page gets panning off and interactivity on. Video
     * pages play only at index while playing and are paused in every other case.
     */
    fun selectFragment(vpFrame: ViewPager2, index: Int, isPlaying: Boolean, forceResume: Boolean = true) {
        var i = 0
        for (fragment in (vpFrame.adapter as FillColorFrameAdapter).data) {
            if (fragment is FillColorFrameFragment && fragment.isBindingReady()) {
                if (isPlaying) {
                    if (i == index) {
                        fragment.setPanEnabled(true)
                        if (forceResume) {
                            fragment.setInteractive(false)
                        }
                    } else {
                        fragment.setPanEnabled(false)
                        fragment.setInteractive(true)
                    }
                } else {
                    fragment.setPanEnabled(false)
                    fragment.setInteractive(true)
                }
            } else if (fragment is FillColorVideoFragment && fragment.isBindingReady()) {
                if (isPlaying) {
                    if (i == index) {
                        fragment.updatePlayback(true)
                    } else {
                        fragment.updatePlayback(false)
                    }
                } else {
                    fragment.updatePlayback(false)
                }
            }
            i++
        }
    }

    /**
     * For video, type 0 gives "video" and any other type gives "origin". Otherwise 0 to 4 map to
     * origin, black, none, white and green. For example, (false, 4) gives "green" and (false, 7)
     * gives an empty string.
     */
    fun getSourceLabel(isVideo: Boolean, type: Int): String {
        return if (isVideo) {
            if (type != 0) {
                "origin"
            } else {
                "video"
            }
        } else if (type == 0) {
            "origin"
        } else if (type == 1) {
            "black"
        } else if (type == 2) {
            "none"
        } else if (type == 3) {
            "white"
        } else if (type != 4) {
            ""
        } else {
            "green"
        }
    }
}
