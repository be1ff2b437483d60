/*
 * A dropdown popup lets the user pick a shade from a four-column grid and flip a shadow switch and
 * a vibrate switch. setupContent runs once from init: it inflates the layout, wires the listeners,
 * and restores the saved shade index from KeyValueStore key "shader_res_position". show() then
 * syncs both switches from FeedbackSettings before each display. Every click reports through
 * Callback and EventTracker, tagged with pageName.
 */
package app.sync

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton

/**
 * 阴影设置弹窗
 *
 * 包含两部分：
 * 1. 阴影开关 + 震动开关
 * 2. 阴影颜色选择器（GridLayoutManager 4列，垂直列表）
 */
class ShadeSettingsPopup(
    val context: Context,
    val anchorView: View,
    val offsetX: Int,
    val offsetY: Int,
    val callback: Callback
) : PopupWindow(context) {

    interface Callback {
        fun onShadeSelected(position: Int)
        fun onShadowToggled()
        fun onVibrateToggled(enabled: Boolean)
    }

    /**
     * Sent with every tracking event, so set it before the user can click; otherwise events carry
     * the empty default.
     */
    var pageName: String = ""

    init {
        setupContent()
    }

    fun setupContent() {
        val root = LayoutInflater.from(context).inflate(R.layout.popup_shadow_settings, null)
        val btnShadow = root.findViewById<SuperOvalSwitchButton>(R.id.btn_shadow)
        val btnVibrate = root.findViewById<SuperOvalSwitchButton>(R.id.btn_vibrate)
        val rvShade = root.findViewById<RecyclerView>(R.id.rv_shade)

        // RecyclerView 动画关闭 + GridLayoutManager 4列
        (rvShade.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Four columns, so ten shades fill rows of 4, 4 and 2.
        rvShade.layoutManager = GridLayoutManager(context, 4)

        val shadeList = IconResources.iconResIds.toList()
        // The adapter starts empty and gets its data only after it is attached to the
        // RecyclerView.
        val adapter = ColorSelectorAdapter(R.layout.item_color, ArrayList())
        rvShade.adapter = adapter
        adapter.setList(shadeList)

        // The index is saved first, so the next popup restores this choice; then the highlight
        // moves and the caller is told.
        adapter.setOnItemClickListener { _, _, pos ->
            KeyValueStore.putInt("shader_res_position", pos)
            adapter.setSelectedPosition(pos)
            callback.onShadeSelected(pos)
            EventTracker.trackClickView(pageName, "shadowswitch")
        }

        // 恢复上次选择的颜色位置
        val lastPos = KeyValueStore.getInt("shader_res_position")
        // An out-of-range saved index falls back to the first shade, e.g. 12 saved with 10 shades
        // gives 0, as does any negative value.
        adapter.setSelectedPosition(
            if (lastPos < 0 || lastPos >= shadeList.size) 0 else lastPos
        )

        // 开关按钮点击
        btnShadow.setOnClickListener {
            // Toggling first makes isChecked return the new state that is passed on.
            btnShadow.toggle()
            val on = btnShadow.isChecked
            FeedbackSettings.isBgmOpen(on)
            callback.onShadowToggled()
        }

        btnVibrate.setOnClickListener {
            btnVibrate.toggle()
            val on = btnVibrate.isChecked
            FeedbackSettings.isVibratorOpen(on)
            callback.onVibrateToggled(on)
            // The 200 ms buzz runs only when vibration is turned on, giving instant feedback.
            if (on) {
                try {
                    @Suppress("DEPRECATION")
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(200)
                } catch (e: Exception) {}
            }
            EventTracker.trackClickView(pageName, "vibrate",
                mapOf("vibrate_state" to if (on) "on" else "off"))
        }

        contentView = root
        // With clipping off, the popup may extend past the screen edges when the offsets push it
        // there.
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        // With the transparent background and outside touch, a tap outside closes the
        // popup.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 显示弹窗
     */
    fun show() {
        // 初始化开关状态
        val btnShadow = contentView.findViewById<SuperOvalSwitchButton>(R.id.btn_shadow)
        // Switch states are re-read on every show, so changes made while the popup was hidden
        // appear.
        btnShadow.setChecked(FeedbackSettings.isBgmOpen())
        val btnVibrate = contentView.findViewById<SuperOvalSwitchButton>(R.id.btn_vibrate)
        btnVibrate.setChecked(FeedbackSettings.isVibratorOpen())

        // The popup is shown unfocusable and the immersive flags are set. Only then is focus
        // enabled, and update() applies that change to the open window.
        isFocusable = false
        showAsDropDown(anchorView, offsetX, offsetY)
        // 应用 UI 隐藏（隐藏导航栏）
        @Suppress("DEPRECATION")
        contentView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        isFocusable = true
        update()
    }
}
