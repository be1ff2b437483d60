/*
 * Shows a centered full-page status panel for no network, failed load, empty data or a
 * caller-defined state. The panel has an image, a hint line (secondTextView) and a tappable button
 * line (firstTextView). Each show method makes the view visible, records the state in currentState
 * and fills the same three child views. The fail, network and empty methods return early when
 * their state is already shown. A button tap passes the current state to pageStateClickListener
 * and then drops the state to 0, so the next show call renders again.
 */
package com.ralrilor.game.pbn.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.sync.PageStateListener
import app.sync.ReportHelper
import app.sync.addClickScale
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.PageStateViewBinding

class PageStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set by initViews during construction.
     */
    private var binding: PageStateViewBinding? = null
    private var currentState: Int = 0 //0空白 1无网络 2 failData 3 emptyData 5 自定义
    /**
     * Lazy resources load on first use and are reused by every later show call.
     */
    private val retryText by lazy { context.resources.getString(R.string.retry_tip) }
    private val networkDrawable by lazy {
        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.show_state_no_network_icon,
            null
        )
    }
    private val networkText by lazy {
        context.resources.getString(R.string.page_state_no_network_tip)
    }
    private val failDataDrawable by lazy {
        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.show_state_fail_data_icon,
            null
        )
    }

    private val failDataText by lazy {
        context.resources.getString(R.string.page_state_fail_data_tip)
    }
    var pageStateClickListener: PageStateListener? = null


    private var emptyDataText = ""
    private var emptyDataBtText = ""
    private var emptyDataDrawable: Drawable? = null
    private var showButton = false


    /**
     * Empty-data content comes only from XML attributes. A missing text becomes an empty string, a
     * missing icon stays null so the image is cleared, and the button stays hidden unless
     * emptyDataUseShowBt is true.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageStateView)
        emptyDataDrawable = typedArray.getDrawable(R.styleable.PageStateView_emptyDataIcon)
        emptyDataText = typedArray.getString(R.styleable.PageStateView_emptyDataText) ?: ""
        emptyDataBtText = typedArray.getString(R.styleable.PageStateView_emptyDataBTText) ?: ""
        showButton = typedArray.getBoolean(R.styleable.PageStateView_emptyDataUseShowBt, false)
        typedArray.recycle()
    }

    init {
        initViews()
    }


    private fun initViews() {
        binding = PageStateViewBinding.inflate(LayoutInflater.from(context), this)
        // A clickable panel takes taps itself, so views beneath it do not receive them.
        this.isClickable = true
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER
        val firstTextView = binding?.firstTextView
        if (firstTextView != null) {
            firstTextView.addClickScale()
            firstTextView.setOnClickListener {
                // The report runs on every tap, even when the state is 0 and nothing is forwarded.
                ReportHelper.reportLevel2()
                // Resetting to 0 makes a second tap do nothing until a show method runs, and lets
                // the same show method redraw instead of returning early. For example, after a
                // retry tap on the network state, showNetwork fills the views again.
                if (currentState != 0) {
                    pageStateClickListener?.onStateClick(currentState)
                    currentState = 0
                }
            }
        }
    }

    fun setPageStateListener(l: PageStateListener?) {
        this.pageStateClickListener = l
    }

    /**
     * This method never returns early, so each call rewrites the image, hint and button; by
     * default the button shows the retry text and is visible.
     */
    fun showCustomState(
        @DrawableRes imageRes: Int,
        hintText: String,
        btHint: String = retryText,
        showBt: Boolean = true
    ) {
        visibility = VISIBLE
        currentState = 5
        binding?.imageView?.setImageResource(imageRes)
        binding?.secondTextView?.text = hintText
        binding?.firstTextView?.text = btHint
        binding?.firstTextView?.visibility = if (showBt) View.VISIBLE else GONE
    }

    fun showEmptyData() {
        visibility = VISIBLE
        // Visibility is set before the check, so a hidden panel reappears even when its empty-data
        // content is already in place.
        if (currentState == 3) return
        currentState = 3
        binding?.imageView?.setImageDrawable(emptyDataDrawable)
        binding?.secondTextView?.text = emptyDataText
        binding?.firstTextView?.text = emptyDataBtText
        binding?.firstTextView?.visibility = if (showButton) View.VISIBLE else GONE

    }

    fun showFailData() {
        visibility = VISIBLE
        if (currentState == 2) return
        currentState = 2
        binding?.imageView?.setImageDrawable(failDataDrawable)
        binding?.secondTextView?.text = failDataText
        binding?.firstTextView?.text = retryText
        binding?.firstTextView?.visibility = VISIBLE
    }

    fun showNetwork() {
        visibility = VISIBLE
        if (currentState == 1) return
        currentState = 1
        binding?.imageView?.setImageDrawable(networkDrawable)
        binding?.secondTextView?.text = networkText
        binding?.firstTextView?.text = retryText
        binding?.firstTextView?.visibility = VISIBLE
    }

}
