/*
 * Bottom-anchored chooser for where to apply a wallpaper. buildDialog shows a MaterialDialog and
 * stores it. createContentView then reads the arguments and wires the option rows through that
 * stored dialog. Each choice sends a mode code to resultListener and dismisses: 4 live, 0 home, 1
 * lock, 2 both, 3 cancel. On legacy MIUI the lock option first needs storage permission. A
 * permanent denial opens an explain dialog handled by WallpaperSetCallback.
 */
package app.sync

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import app.sync.PermissionCallback as PermissionListener
import app.sync.WallpaperUtils.isLegacyMiui
import app.sync.WallpaperUtils.isNougatOrLater
import app.sync.WallpaperUtils.isSystemWallpaperSupported
import com.ralrilor.game.pbn.modules.fillcolor.dialog.PermissionsExplainDialog as PermissionExplainDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R

class WallpaperSetDialog :BaseDialogFragment(), View.OnClickListener {

    private var videoStyle = false
    private var currentPosition = RecyclerView.NO_POSITION
    /**
     * Assigned only in buildDialog, so createContentView relies on buildDialog having run first;
     * reading it earlier throws.
     */
    private lateinit var materialDialog: MaterialDialog


    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) {
        // Missing arguments fall back to false and NO_POSITION, which selects the still-image
        // layout below.
        videoStyle = arguments?.getBoolean("isVideoStyle")?:false
        currentPosition = arguments?.getInt("currentPosition", RecyclerView.NO_POSITION)?:RecyclerView.NO_POSITION


        val contentView = materialDialog.getCustomView()
        val tvSetLive = contentView.findViewById<TextView>(R.id.tv_set_live_wallpaper)
        val tvSetLock = contentView.findViewById<TextView>(R.id.tv_set_lock_wallpaper)
        val tvHome = contentView.findViewById<TextView>(R.id.tv_set_home_wallpaper)
        val tvSetBoth = contentView.findViewById<TextView>(R.id.tv_set_booth_wallpaper)
        tvSetLive.setOnClickListener(this)
        tvSetLock.setOnClickListener(this)
        tvHome.setOnClickListener(this)
        tvSetBoth.setOnClickListener(this)

        // With isVideoStyle true and position 0, only the live option shows. Otherwise home always
        // shows, lock needs Nougat or later, and both also needs system wallpaper support.
        if (videoStyle && currentPosition == 0) {
            tvSetLive.setVisibility(View.VISIBLE)
            tvSetLock.setVisibility(View.GONE)
            tvHome.setVisibility(View.GONE)
            tvSetBoth.setVisibility(View.GONE)

        } else {
            tvSetLive.setVisibility(View.GONE)
            tvSetLock.setVisibility(if (isNougatOrLater()) View.VISIBLE else View.GONE)
            tvHome.setVisibility(View.VISIBLE)
            tvSetBoth.setVisibility(if (isSystemWallpaperSupported() && isNougatOrLater()) View.VISIBLE else View.GONE)

        }

        val ivCancel =contentView.findViewById<TextView>(R.id.iv_cancel)
        // Routed through onClick so cancel reports mode 3 like the other options.
        ivCancel.setOnClickListener { this.onClick(it) }

    }

    /**
     * If storage access is already granted, this reports mode 1 at once. Otherwise it asks, and
     * only a grant reports 1 and dismisses. A denial leaves the chooser open.
     */
    private fun requestPhotoPermission(){

        activity?.let { activity->
            if (PermissionRequest.isGranted(activity, Permissions.storage[0])) {
                // Permission already granted
                resultListener?.onResult(1, "")
                dismiss()
            } else {
                Log.d("hj", "save2PhotoAlbum: permanentDenied:${PermissionRequest.isPermanentlyDenied(activity, Permissions.storage[0])}")
                PermissionRequest(activity)
                    .apply { addPermission(Permissions.storage[0]) }
                    .request(object : PermissionListener {
                        override fun onDenied(permissions: MutableList<String>?, deniedForever: Boolean) {
                            // The explain dialog appears only for a permanent denial and only
                            // while isActivityAlive holds; an ordinary denial just logs.
                            if(deniedForever && isActivityAlive()){
                                showExplainDialog(activity)
                            }
                            Log.d("hj", "onDenied: ")

                        }

                        override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
                            Log.d("hj", "onGranted: ")
                            if(isActivityAlive()){
                                resultListener?.onResult(1, "")
                                dismiss()
                            }
                        }

                    })
            }
        }

    }

    private fun showExplainDialog(activity: FragmentActivity) {
        PermissionExplainDialog().apply {
            // The explain dialog gets its own WallpaperSetCallback, so its outcome never reaches
            // this dialog's resultListener.
            setResultListener(WallpaperSetCallback(activity))
        }.show(activity.supportFragmentManager,"PermissionsExplainDialog")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_set_live_wallpaper -> {
                resultListener?.onResult(4, "")
                dismiss()
            }

            R.id.tv_set_home_wallpaper -> {
                resultListener?.onResult(0, "")
                dismiss()
            }

            R.id.tv_set_lock_wallpaper -> {
                // Only legacy MIUI goes through the storage permission step before mode 1 is
                // reported.
                if(isLegacyMiui()){
                    requestPhotoPermission()
                }else{
                    resultListener?.onResult(1, "")
                    dismiss()
                }
            }
            R.id.tv_set_booth_wallpaper -> {
                resultListener?.onResult(2, "")
                dismiss()
            }
            R.id.iv_cancel -> {
                resultListener?.onResult(3, "")
                dismiss()
            }
        }
    }



    /**
     * Background is set to white on both the dialog view and its window. The window's gravity is
     * bottom. lifecycleOwner ties the dialog to this fragment's lifecycle. The dialog is shown
     * here before being stored and returned.
     */
    override fun buildDialog(): Dialog {
        val dialog = MaterialDialog(requireContext(),WallpaperSetDialogStyle(DensityUtils2.toPx(12f)))
        dialog.customView(R.layout.dialog_wallpaper, noVerticalPadding = true)
        dialog.view.setBackgroundResource(R.color.white)
        dialog.window?.setBackgroundDrawableResource(R.color.white)
        dialog.window?.attributes?.gravity = Gravity.BOTTOM
        dialog.lifecycleOwner(this)

        dialog.show()
        materialDialog = dialog
        return dialog

    }


}
