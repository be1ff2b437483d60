/*
 * Gives views a click listener that drops repeat taps, under many interchangeable names. Every
 * entry point, whether in the object, at top level or as an extension on an array of views, ends
 * in setDebouncedClick. The only state is the time of the last accepted click, kept in each view's
 * own tag, so the window is per view: two different views tapped together both fire. Installing a
 * listener replaces whatever click listener the view had before.
 */
package app.sync

import android.view.View

/**
 * One click listener for several views. A view ignores a second click that comes within
 * [ViewArrayUtils.CLICK_INTERVAL] ms of the last one it passed on, so a double tap does not open
 * a screen twice.
 */
object ViewArrayUtils {

    /**
     * Default window in milliseconds for the helpers here, except clickEvent500, which passes its
     * own literal, and direct callers of setDebouncedClick.
     */
    const val CLICK_INTERVAL = 500L

    /**
     * Tag key made by hashing a fixed string, so it has the same value on every call and the
     * listener finds the time it stored earlier.
     */
    private val lastClickKey = "ViewArrayUtils.lastClick".hashCode()

    /** Sets [block] on [view], debounced by [interval] ms. */
    @JvmStatic
    fun setDebouncedClick(view: View, interval: Long, block: (View) -> Unit) {
        view.setOnClickListener { v ->
            val now = System.currentTimeMillis()
            // Null on a view's first click, or when the tag holds something that is not a Long;
            // either way the click passes.
            val last = v.getTag(lastClickKey) as? Long
            // With a 500 ms window and a last accepted click at 1000, a click at 1300 is dropped
            // and one at 1500 passes; now < last lets a click through after the wall clock was set
            // back, instead of blocking until it catches up.
            if (last == null || now - last >= interval || now < last) {
                // Only accepted clicks update the time, so the window runs from the last click
                // passed on: taps every 300 ms pass at 0, 600 and 1200, and are dropped at 300 and
                // 900.
                v.setTag(lastClickKey, now)
                block(v)
            }
        }
    }

    @JvmStatic
    fun setOnClickListeners(vararg views: View, block: (View) -> Unit) {
        // One block is shared by all the views, each wrapped separately; an empty argument list
        // installs nothing.
        views.forEach { setDebouncedClick(it, CLICK_INTERVAL, block) }
    }

    /**
     * A vararg of View and an Array<out View> both compile to a View[] parameter, so each array
     * overload needs its own JVM name to avoid a signature clash.
     */
    @JvmStatic
    @JvmName("setOnClickListenersOf")
    fun setOnClickListeners(views: Array<out View>, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    fun setOnClickListener(vararg views: View, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    @JvmName("setOnClickListenerOf")
    fun setOnClickListener(views: Array<out View>, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    fun setClickListener(vararg views: View, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    @JvmName("setClickListenerOf")
    fun setClickListener(views: Array<out View>, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    fun setClickListeners(vararg views: View, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    @JvmName("setClickListenersOf")
    fun setClickListeners(views: Array<out View>, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    @JvmName("setOnDebouncingClickListenerOf")
    fun setOnDebouncingClickListener(views: Array<out View>, block: (View) -> Unit) =
        setOnClickListeners(*views, block = block)

    @JvmStatic
    fun setOnClick(vararg views: View, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    @JvmName("setOnClickOf")
    fun setOnClick(views: Array<out View>, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    fun setOnLazyClick(vararg views: View, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    @JvmName("setOnLazyClickOf")
    fun setOnLazyClick(views: Array<out View>, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    @JvmName("setLazyClickOf")
    fun setLazyClick(views: Array<out View>, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    fun bind(vararg views: View, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    @JvmName("bindOf")
    fun bind(views: Array<out View>, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    fun bindClick(vararg views: View, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    @JvmName("bindClickOf")
    fun bindClick(views: Array<out View>, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    @JvmStatic
    @JvmName("bindClicksOf")
    fun bindClicks(views: Array<out View>, block: (View) -> Unit) = setOnClickListeners(*views, block = block)

    /** Binds one debounced click handler to every view. */
    @JvmStatic
    fun forEachView(vararg views: View, block: (View) -> Unit) = setOnClickListeners(*views, block = block)
}

fun setOnClickListeners(vararg views: View, block: (View) -> Unit) = ViewArrayUtils.setOnClickListeners(*views, block = block)

@JvmName("setOnClickListenersOf")
fun setOnClickListeners(views: Array<out View>, block: (View) -> Unit) = ViewArrayUtils.setOnClickListeners(*views, block = block)

fun setClickListeners(vararg views: View, block: (View) -> Unit) = ViewArrayUtils.setOnClickListeners(*views, block = block)

fun setClickListener(vararg views: View, block: (View) -> Unit) = ViewArrayUtils.setOnClickListeners(*views, block = block)

@JvmName("bindClicksOf")
fun bindClicks(views: Array<out View>, block: (View) -> Unit) = ViewArrayUtils.setOnClickListeners(*views, block = block)

/**
 * An extension receiver compiles to a first parameter, which gives this the same JVM signature as
 * the top-level array function; the OnArray names keep them apart.
 */
@JvmName("setOnClickListenersOnArray")
fun Array<out View>.setOnClickListeners(block: (View) -> Unit) = ViewArrayUtils.setOnClickListeners(*this, block = block)

@JvmName("setOnClickListenerOnArray")
fun Array<out View>.setOnClickListener(block: (View) -> Unit) = ViewArrayUtils.setOnClickListeners(*this, block = block)

@JvmName("setClickListenersOnArray")
fun Array<out View>.setClickListeners(block: (View) -> Unit) = ViewArrayUtils.setOnClickListeners(*this, block = block)

@JvmName("clickListenerOnArray")
fun Array<out View>.clickListener(block: (View) -> Unit) = ViewArrayUtils.setOnClickListeners(*this, block = block)

@JvmName("forEachViewOnArray")
fun Array<out View>.forEachView(block: (View) -> Unit) = ViewArrayUtils.setOnClickListeners(*this, block = block)

/**
 * Uses a literal 500 ms rather than CLICK_INTERVAL, so changing the constant leaves this one as it
 * is.
 */
@JvmName("clickEvent500OnArray")
fun Array<out View>.clickEvent500(block: (View) -> Unit) = forEach { ViewArrayUtils.setDebouncedClick(it, 500L, block) }

/**
 * Adapts a Java OnClickListener to the debounced wrapper; the listener receives the clicked view.
 */
fun View.setClickAction(listener: View.OnClickListener) =
    ViewArrayUtils.setDebouncedClick(this, ViewArrayUtils.CLICK_INTERVAL) { listener.onClick(it) }

fun View.addClickScale(scale: Float = 0.95f, duration: Long = 50L) = addJourneyClickScale(scale, duration)

/**
 * Relies on the defaults of addJourneyClickScale, not on the 0.95f and 50L given in the extension
 * above.
 */
fun addClickScale(vararg views: View) = views.forEach { it.addJourneyClickScale() }

/** Press-scales this view and, around this view's centre, [views] and [linkedViews] with it. */
fun View.addClickScaleWithViews(views: List<View> = emptyList(), linkedViews: List<View> = emptyList()) =
    addJourneyClickScale(withViews = views + linkedViews)
