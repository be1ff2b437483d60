/*
 * Shows a wallpaper menu anchored to the bottom of the screen and reports the chosen action to the
 * caller's callback as a result code: 0 for back, 1 for lock screen, 2 for set both, 3 for
 * gallery. createDialog builds and shows the MaterialDialog and stores it in materialDialog, which
 * initView then reads to find the buttons and decide which of them are visible. Each button
 * reports its code and dismisses at once. The exception is the lock screen button on devices where
 * RomUtils.isDeviceFlagged() is true: it first needs WRITE_EXTERNAL_STORAGE, and a permanent
 * denial opens PermissionsExplainDialog.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.DimenResolver as DimensionUtil
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.PermissionCallback as PermissionListener
import app.sync.PermissionRequest
import app.sync.RomUtils
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

/**
 * 设置壁纸
 */
class SetWallpaperDialog : BaseDialogFragment(), View.OnClickListener {
    /**当前dialog**/
    private lateinit var materialDialog: MaterialDialog


    /**
     * Needs createDialog to have assigned materialDialog first, since reading the lateinit field
     * before that throws.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customerView = materialDialog.getCustomView()
        val tvLockScreen = customerView.findViewById<TextView>(R.id.tv_lock_screen)
        tvLockScreen.setOnClickListener(this)
        val tvBack = customerView.findViewById<TextView>(R.id.tv_back)
        tvBack.setOnClickListener(this)
        val tvSetBoth = customerView.findViewById<TextView>(R.id.tv_set_both)
        // isHidden is true when the ro.miui.ui.version.name system property is non-empty or
        // RomUtils.isDeviceFlagged() returns true.
        val isHidden = !TextUtils.isEmpty(RomUtils.getProp("ro.miui.ui.version.name")) || RomUtils.isDeviceFlagged()
        // Set both is hidden when isHidden holds or the SDK is below N (API 24). For example, API
        // 28 with the MIUI property set hides it, while API 28 with neither flag shows it.
        tvSetBoth.visibility = if (isHidden || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tvSetBoth.setOnClickListener(this)
        // Lock screen depends only on the SDK level, so on API 23 both it and set both are gone,
        // leaving back and gallery.
        tvLockScreen.visibility = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val tvGallery = customerView.findViewById<TextView>(R.id.tv_gallery)
        tvGallery.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v is nullable, so a null view matches no branch and nothing is reported.
        when (v?.id) {
            R.id.tv_back -> {
                //关闭
                mOnCallBack?.onResult(0, "")
                dismiss()
            }

            R.id.tv_lock_screen -> {
                val isHyperos = RomUtils.isDeviceFlagged()
                // Only flagged devices need the storage permission before code 1 is reported;
                // other devices report and dismiss at once.
                if (isHyperos) {
                    checkPermission()
                } else {
                    mOnCallBack?.onResult(1, "")
                    dismiss()

                }
            }

            R.id.tv_set_both -> {
                mOnCallBack?.onResult(2, "")
                dismiss()

            }

            R.id.tv_gallery -> {
                //相册内查看
                mOnCallBack?.onResult(3, "")
                dismiss()

            }
        }
    }


    /**
     * The 20 dp radius is converted to pixels for RadiusDialogStyle. Bottom gravity is applied to
     * the window before show(), and the already shown dialog is returned.
     */
    override fun createDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext(), RadiusDialogStyle(
            DimensionUtil.dpToPx(20f)
        ))
        materialDialog.customView(
            viewRes = R.layout.dialog_set_wallpaper,
            scrollable = false,
            horizontalPadding = true,
            noVerticalPadding = false
        )
        materialDialog.view.setBackgroundResource(R.color.rb_round)
        materialDialog.window?.setBackgroundDrawableResource(R.color.rb_round)
        materialDialog.window?.attributes?.gravity = Gravity.BOTTOM
        // Binds the dialog to this fragment's lifecycle so the library can dismiss it when the
        // fragment is destroyed.
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        return materialDialog
    }
    /**
     * If activity is null, nothing happens. If the permission is already granted, code 1 is
     * reported and the dialog dismissed with no prompt; otherwise a request is made and its
     * outcome is handled in the listener.
     */
    private fun checkPermission() {
        activity?.let { activity ->
            if (PermissionRequest.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                mOnCallBack?.onResult(1, "")
                dismiss()

            } else {
                val permanentDenied = PermissionRequest.isPermanentlyDenied(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                "save2PhotoAlbum: permanentDenied:$permanentDenied"
                val permissionUtils = PermissionRequest(activity)
                permissionUtils.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionUtils.request(object : PermissionListener {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        // The result arrives through the listener, and it is dropped when
                        // isAlive() is false, so nothing is reported or dismissed in that case.
                        if (!isAlive()) return
                        mOnCallBack?.onResult(1, "")
                        dismiss()
                    }

                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        // An ordinary denial leaves this dialog open with no result. Only a
                        // permanent denial, with never true, leads to the explanation dialog.
                        if (!never) return
                        if (!isAlive()) return
                        showExplainDialog(activity)
                    }
                })
            }
        }

    }

    /**
     * Shows PermissionsExplainDialog on the activity's fragment manager under a fixed tag.
     * PermissionResultCallback turns its result codes into the settings page or a toast.
     */
    private fun showExplainDialog(activity: FragmentActivity) {
        val permissionsExplainDialog = PermissionsExplainDialog()
        permissionsExplainDialog.setOnDialogCallbackListener(PermissionResultCallback(activity))
        permissionsExplainDialog.show(activity.supportFragmentManager, "PermissionsExplainDialog")
    }
}
