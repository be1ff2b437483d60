package app.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.Subscribe

/**
 * A fragment whose view is the binding that [inflateFun] inflates. After the view is created the
 * hooks run in this order: [onClearState], [initView], [initFrame], [setupScreen], [initListeners],
 * [setupClickListeners], [setupScrollListener], the EventBus registration, [initData],
 * [onViewReady]. With [shouldRetainState] the view (and so its state) is kept when the
 * fragment's view is destroyed and shown again as it was, without running the hooks again.
 */
abstract class BaseBindingFragment<T : ViewBinding>(
    private val inflateFun: (LayoutInflater, ViewGroup?, Boolean) -> T
) : Fragment() {

    private var _binding: T? = null
    private var lastBinding: T? = null

    /** The view binding; after onDestroyView (and onDestroy) still the last view's, which callers read after super. */
    val binding: T
        get() = (_binding ?: lastBinding)!!

    private var retainedView = false

    open fun initView() = Unit

    open fun initFrame() = Unit

    open fun setupScreen() = Unit

    open fun initListeners() = Unit

    open fun setupClickListeners() = Unit

    open fun setupScrollListener() = Unit

    open fun observeData() = Unit

    open fun initData() = Unit

    open fun onViewReady() = Unit

    /** A fragment that declares @Subscribe methods takes events without opting in. */
    open fun usesEventBus(): Boolean = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    open fun useEventBus(): Boolean = false

    /** Whether the view survives onDestroyView (the fragment sits in a pager, for instance). */
    open fun shouldRetainState(): Boolean = false

    /** Sets up the fragment's state for a newly made view (a retained view keeps it). */
    open fun onClearState() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val kept = _binding
        if (shouldRetainState() && kept != null) {
            (kept.root.parent as? ViewGroup)?.removeView(kept.root)
            retainedView = true
            return kept.root
        }
        retainedView = false
        return inflateFun(inflater, container, false).also { _binding = it; lastBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (retainedView) return
        onClearState()
        initView()
        initFrame()
        setupScreen()
        initListeners()
        setupClickListeners()
        setupScrollListener()
        observeData()
        if (usesEventBus() || useEventBus()) {
            EventBus2.register(this)
        }
        initData()
        onViewReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!shouldRetainState()) {
            if (usesEventBus() || useEventBus()) {
                EventBus2.unregister(this)
            }
            _binding = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (usesEventBus() || useEventBus()) {
            EventBus2.unregister(this)
        }
        _binding = null
    }

    /** Attached to a live activity, with its view in place. */
    fun isFragmentAlive(): Boolean {
        val activity = activity ?: return false
        return isAdded && !activity.isFinishing && !activity.isDestroyed && _binding != null
    }

    val isAlive: Boolean
        get() = isFragmentAlive()

    fun isViewDestroyed(): Boolean = _binding == null

    /** The binding is there (between onCreateView and onDestroyView). */
    fun isBindingReady(): Boolean = _binding != null

    fun isFragmentDestroyed(): Boolean = !isFragmentAlive()
}

/** The name other fragments give [BaseBindingFragment]. */
typealias BaseBindingFragment2<T> = BaseBindingFragment<T>
