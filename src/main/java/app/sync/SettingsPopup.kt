/*
 * The whole popup is built once in init, and each control writes its FeedbackSettings or
 * KeyValueStore value itself before telling the Listener, so the host only reacts to the change.
 * showPopup drops it below the anchor at the offsets given to the constructor. setSource should be
 * called before the user taps anything, because vibrate clicks are logged with that screen name.
 */
package app.sync

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.databinding.FillcolorSettingLayoutBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton

/**
 * The colouring screen's settings, dropped below an anchor: music on or off, vibration, the stone
 * animation, and the background behind the picture (ShaderResources; the choice is kept under
 * "shader_res_position").
 */
class SettingsPopup(
    activity: Activity,
    private val anchor: View,
    private val offsetX: Int,
    private val offsetY: Int,
    private val listener: Listener
) : PopupWindow(activity) {

    interface Listener {
        fun onMusicClick()

        fun onVibrateChanged(enable: Boolean)

        fun onBackgroundChanged(position: Int)
    }

    /**
     * Screen name attached to the vibrate click log; it is "" until setSource is called.
     */
    private var source = ""

    init {
        val binding = FillcolorSettingLayoutBinding.inflate(activity.layoutInflater)
        val root = binding.root
        contentView = root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable means a tap outside the popup dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        val music = root.findViewById<TextView>(2131363828)
        music.setOnClickListener {
            // The stored music flag is flipped before the listener runs, so onMusicClick already
            // sees the new state through SettingsHelper.
            FeedbackSettings.isBgmOpen(!SettingsHelper.isMusicOn())
            listener.onMusicClick()
        }
        val vibrate = root.findViewById<SuperOvalSwitchButton>(2131363684)
        vibrate.setChecked(SettingsHelper.isVibrateOn())
        vibrate.setOnClickListener {
            // The switch is toggled first so isChecked holds the new state; for example, off
            // toggles to true, which is stored, passed to the listener and logged as "on".
            vibrate.toggle()
            FeedbackSettings.isVibratorOpen(vibrate.isChecked)
            listener.onVibrateChanged(vibrate.isChecked)
            EventTracker.logClick(source, "vibrate", mapOf("state" to if (vibrate.isChecked) "on" else "off"))
        }
        val stones = root.findViewById<SuperOvalSwitchButton>(2131363690)
        stones.setChecked(SettingsHelper.isStoneAnimOn())
        stones.setOnClickListener {
            stones.toggle()
            // The stone animation switch only stores its state and tells the listener nothing.
            FeedbackSettings.isColorAnimOpen(stones.isChecked)
        }
        val backgrounds = root.findViewById<RecyclerView>(2131363528)
        backgrounds.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        backgrounds.adapter = BackgroundAdapter()
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun showPopup() {
        showAsDropDown(anchor, offsetX, offsetY)
    }

    private inner class BackgroundAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each background swatch is a 32dp square.
            val size = DimenResolver.dp(32f)
            val view = ImageView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(size, size)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as ImageView
            view.setImageResource(ShaderResources.resources()[position])
            view.isSelected = KeyValueStore.getInt("shader_res_position") == position
            view.setOnClickListener {
                // The position is read at tap time rather than captured at bind time, so it stays
                // right if the item moved since binding.
                val index = holder.bindingAdapterPosition
                KeyValueStore.putInt("shader_res_position", index)
                // Every swatch is rebound, so the old choice loses isSelected and the new one
                // gains it.
                notifyDataSetChanged()
                listener.onBackgroundChanged(index)
            }
        }

        /**
         * ShaderResources returns a fresh list on each call.
         */
        override fun getItemCount(): Int = ShaderResources.resources().size
    }
}
