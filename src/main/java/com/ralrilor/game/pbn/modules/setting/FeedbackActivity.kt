/*
 * Collects a feedback message, a contact channel and value, and optional pictures, then hands them
 * to the view model for submission. counterText holds the label of the chosen contact channel,
 * which isInputValid checks against. selectedImages is shared with the adapter: picked pictures
 * are added at the front and an AddItem placeholder stays at the end until the cap is reached.
 * Purchases restored through the billing callback collect in purchases. At submit time they are
 * serialized as JSON and appended to the message after "##", and each picture is compressed into
 * feedbackDir.
 */
package com.ralrilor.game.pbn.modules.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityFeedbackBinding
import com.ralrilor.game.pbn.modules.setting.entity.PurchaseInfo
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream
import app.sync.PathHelper as AppPathUtils
import app.sync.BaseBindingActivity
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.BillingCallback
import com.blankj.utilcode.util.ImageUtils
import com.ralrilor.game.pbn.modules.setting.dialog.ContactDialog as ContactDialogFragment
import app.sync.EventTracker
import app.sync.FeedBackViewModel
import com.ralrilor.game.pbn.modules.setting.adapter.FeedbackAddAdapter
import com.ralrilor.game.pbn.modules.setting.adapter.FeedbackAddAdapter.PlaceholderItem as AddItem
import com.ralrilor.game.pbn.modules.setting.adapter.FeedbackAddAdapter.SelectPicBean
import com.blankj.utilcode.util.FileUtils
import app.sync.MoshiHolder as JsonHelper
import com.blankj.utilcode.util.KeyboardUtils
import app.sync.BillingManager as ShopManager
import com.blankj.utilcode.util.RegexUtils
import app.sync.TypeFactory as TypesHelper
import app.sync.setClickListener

/**
 * Implements BillingCallback so restored purchases from the billing manager arrive in
 * onPurchasesRestored while the screen is open.
 */
class FeedbackActivity : BaseBindingActivity<ActivityFeedbackBinding>(ActivityFeedbackBinding::inflate),BillingCallback {
    private var contactDialog: ContactDialogFragment? = null
    /**
     * Holds SelectPicBean and AddItem entries. The adapter receives this same list, so a click
     * position indexes straight into it.
     */
    private val selectedImages = mutableListOf<Any>()
    private val pickRequestCode = 200
    /**
     * Enforced in afterTextChanged and shown in the "n/200" counter.
     */
    private val maxContentLength = 200
    private val permissionRequestCode = 100
    private val viewModel: FeedBackViewModel by viewModels()
    /**
     * Emptied in initView and filled by saveImageToCache, so it only holds files written during
     * the current screen.
     */
    private val feedbackDir = AppPathUtils.getAppRoot() + "/feedback"
    /**
     * Each onPurchasesRestored call appends to this list; it is never cleared here.
     */
    private val purchases: MutableList<PurchaseInfo> = mutableListOf()
    private val adapter: FeedbackAddAdapter by lazy { FeedbackAddAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // Registers this activity as the billing listener; onDestroy clears it again.
        ShopManager.getInstance().setListener(this)
        ShopManager.getInstance().initBillingClient()
        // Removes attachments left over from earlier visits before any new picture is written.
        FileUtils.deleteAllInDir(feedbackDir)
        initViews()
        // Email is the default channel. isInputValid uses this exact label to choose email
        // validation over number validation.
        binding.counterText.text = getString(R.string.feedback_mail);
    }

    override fun onViewReady() {
        // image_view closes the screen, subtitle_text submits only after validation passes, and
        // counter_text opens the channel picker.
        setClickListener(binding.imageView, binding.subtitleText, binding.counterText,
            block = {
                when (it.id) {
                    R.id.image_view -> finish()
                    R.id.subtitle_text ->  if(isInputValid()) submitFeedback()
                    R.id.counter_text -> showContactDialog()
                }
            })
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast and returns
     * false.
     */
    private fun isInputValid(): Boolean {
        return when {
            binding.etFeedbackContent.text?.length == 0 -> {
                ToastUtils.showShort(R.string.feedback_content_hint)
                false
            }
            // A channel label equal to the setting_contact string is rejected before the contact
            // value is checked.
            binding.counterText.text.toString() == getString(R.string.setting_contact)-> {
                ToastUtils.showShort(R.string.setting_contact)
                false
            }
            binding.etContactContent.text?.length == 0 -> {
                ToastUtils.showShort(R.string.feedback_hint)
                false
            }
            binding.counterText.text.toString() == getString(R.string.feedback_mail) && !RegexUtils.isEmail(
                binding.etContactContent.text
            ) -> {
                ToastUtils.showShort(R.string.feedback_contact)
                false
            }
            // For any non-mail channel, the value must be digits with an optional leading "+" and
            // 7 to 13 characters long, "+" included. For example, "+1234567" (8) passes, "123456"
            // (6) fails, and "12-345678" fails the pattern.
            binding.counterText.text.toString() != getString(R.string.feedback_mail) && (binding.etContactContent.text?.let {
                !Regex("^\\+?[0-9][0-9]*\$").matches(it)
            } == true || binding.etContactContent.text!!.length < 7 || binding.etContactContent.text!!.length > 13) -> {
                ToastUtils.showShort(R.string.feedback_contact)
                false
            }
            else -> true
        }
    }


    /**
     * The array matches selectedImages in size. AddItem slots and pictures that fail to save stay
     * null, so [pic, pic, AddItem] gives [file, file, null].
     */
    private fun submitFeedback() {
        val fileArray: Array<File?> = arrayOfNulls(selectedImages.size)
        for (index in selectedImages.indices) {
            if (selectedImages[index] is SelectPicBean) {
                val uri = (selectedImages[index] as SelectPicBean).img
                val attachmentFile: File? = saveImageToCache(uri)

                fileArray[index] = attachmentFile
            }
        }
        var content = binding.etFeedbackContent.text.toString()
        val purchaseListType = TypesHelper.newParameterizedType(
            MutableList::class.java,
            PurchaseInfo::class.java
        )
        // Builds a Moshi adapter for MutableList<PurchaseInfo> from the parameterized type so the
        // whole list serializes as one JSON array.
        val purchasesWrapJson = JsonHelper.moshi().adapter<MutableList<PurchaseInfo>>(purchaseListType).toJson(purchases)
        // The message becomes "text##json". With no restored purchases, the part after "##" is an
        // empty JSON array.
        content = "$content##$purchasesWrapJson";
        // Sends the channel label and contact value alongside the message. On success it opens the
        // success screen and finishes. On failure it only toasts and logs, so the form stays
        // filled in for another try.
        viewModel.commitFeedBack(content,binding.counterText.text.toString(),binding.etContactContent.text.toString(),fileArray,
            success = {
                ToastUtils.showShort(getString(R.string.feedback_commit_success))
                val intent = Intent(this, FeedbackSucActivity::class.java)
                startActivity(intent)
                EventTracker.trackClickView("feedback","submit", mapOf(Pair("result", "success")))
                finish()
            },
            fail = {
                ToastUtils.showShort(getString(R.string.feedback_commit_failional))
                EventTracker.trackClickView("feedback","submit", mapOf(Pair("result", "fail")))
            })
    }

    /**
     * Produces "hint *" with two colours. The hint spans [0, hint.length), and the asterisk sits
     * at hint.length + 1 after the space. For a 7-character hint, the asterisk is index 8, span
     * [8, 9).
     */
    private fun buildContactHint(): SpannableString {
        val hint =
            getString(R.string.contact_info).toString()
        val spannableString = SpannableString("$hint *")
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_port)),
            0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_B01)),
            hint.length + 1, hint.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }


    /**
     * Same two-colour scheme with no space, so the asterisk span is [hint.length, hint.length +
     * 1).
     */
    private fun buildContentHint(): SpannableString {
        val hint = getString(R.string.feedback_content_hint)
        val spannableString = SpannableString("$hint*")
        spannableString.setSpan(
            ForegroundColorSpan(
                resources.getColor(R.color.color_444)
            ), 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_B01)),
            hint.length, hint.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * API 33 and above checks READ_MEDIA_IMAGES, and API 23–32 checks READ_EXTERNAL_STORAGE. Below
     * 23, permissions are granted at install, so it returns true.
     */
    private fun hasImagePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES) == android.content.pm.PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The placeholder is seeded before the list reaches the adapter, so position 0 starts as
        // the add button.
        selectedImages.add(AddItem())
        adapter.addData(selectedImages)
        // Tapping the placeholder opens the picker, asking for permission first if needed. Tapping
        // a picture removes it.
        adapter.setOnItemClickListener { _, _, position ->
            if (selectedImages[position] is AddItem) {
                if (hasImagePermission()) {
                    openImagePicker()
                }
                else {
                    requestImagePermission()
                }
            } else {
                selectedImages.removeAt(position)
                // Once the cap has removed the placeholder, deleting a picture brings it back at
                // the end.
                if (!selectedImages.any { it is AddItem }) {
                    selectedImages.add(AddItem())
                }
                adapter.setList(selectedImages)
                adapter.notifyDataSetChanged()
            }
        }

        binding.etFeedbackContent.hint = buildContentHint()
        binding.etFeedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }


            // When an insertion pushes the length past 200, the character just before the cursor
            // is deleted. For example, typing a 201st character at cursor 201 runs delete(200,
            // 201).
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val selectionStart = binding.etFeedbackContent.selectionStart
                    val selectionEnd = binding.etFeedbackContent.selectionEnd

                    if (it.length > maxContentLength) {
                        it.delete(selectionStart - 1, selectionEnd)
                        binding.etFeedbackContent.text = it
                    }

                    // Refreshes the counter after every change, for example "57/200".
                    binding.titleText.text = "${it.length}/$maxContentLength"
                }
            }

        })

        binding.hintText.text = buildContactHint()
    }

    /**
     * Compares raw screen coordinates against the view's on-screen bounds, with the right and
     * bottom edges included.
     */
    private fun isPointInView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]
        val viewWidth = view.measuredWidth
        val viewHeight = view.measuredHeight
        return x in viewX..(viewX + viewWidth) && y in viewY..(viewY + viewHeight)
    }

    /**
     * Hides the keyboard on a touch-down outside both text fields. The event still goes to super,
     * so the tapped view handles it normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (!isPointInView(binding.etFeedbackContent, ev.rawX.toInt(), ev.rawY.toInt())
                && !isPointInView(binding.etContactContent, ev.rawX.toInt(), ev.rawY.toInt())) {
                // 用户在非输入框处点击，收起软键盘
                KeyboardUtils.hideSoftInput(binding.etFeedbackContent)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun openImagePicker() {
        try {
            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            // The result returns to onActivityResult under pickRequestCode. A launch failure, such
            // as no app handling the pick intent, is recorded instead of crashing.
            startActivityForResult(intent, pickRequestCode)
        }catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {
                data?.data?.let {
                    // New pictures are inserted at index 0, which keeps the placeholder last.
                    selectedImages.add(0, SelectPicBean(it))
                }

                // Starting from one placeholder, the fourth pick makes the size 5, so the
                // placeholder is removed and at most four pictures are held.
                if (selectedImages.size >= 5) {
                    //图片数达到上限时，删除+号
                    selectedImages.removeAll { it is AddItem }
                }
                adapter.setList(selectedImages)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reads the picture through a file descriptor, compresses it at quality 25, and writes it into
     * feedbackDir under the document's display name. It returns null when any step yields nothing.
     */
    private fun saveImageToCache(imageUri: Uri): File? {
        val dir = feedbackDir
        var fd: FileDescriptor? = null
        var pfd: ParcelFileDescriptor? = null
        try {
            pfd = contentResolver.openFileDescriptor(imageUri, "r")
            fd = pfd?.fileDescriptor
        } catch (e: FileNotFoundException) {

        }
        // An unreadable or missing URI leaves fd null, and that picture is skipped.
        if (fd == null) return null
        val bm = try {
            BitmapFactory.decodeFileDescriptor(fd)
        } finally {
            pfd?.close()
        }
        val bytes = ImageUtils.compressByQuality(bm, 25) ?: return null
        val documentFile = DocumentFile.fromSingleUri(this, imageUri)

        // Keeps only the last path segment of the display name; a missing name gives null.
        val fileName = File(documentFile?.name ?: return null).name
        if (fileName.isEmpty() || fileName == "." || fileName == "..") return null
        val path = dir + "/" + fileName
        // The resolved path must lie inside feedbackDir, otherwise null is returned.
        if (!File(path).canonicalPath.startsWith(File(dir).canonicalPath + File.separator)) return null
        FileUtils.createOrExistsDir(dir)
        // An existing file with the same name is replaced by this picture's bytes.
        if (FileUtils.isFileExists(path)) FileUtils.delete(path)
        FileUtils.createOrExistsFile(path)
        val fos = FileOutputStream(path)
        fos.use { it.write(bytes) }
        return File(path)
    }

    /**
     * Below API 23 nothing is requested; hasImagePermission already returns true there.
     */
    private fun requestImagePermission()  {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 使用新的权限
            requestPermissions(arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                permissionRequestCode)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 安卓6.0或更高版本，申请读取外部存储的权限
            requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                permissionRequestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                           grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only one permission is requested, so checking the first result is enough. A grant
            // opens the picker straight away.
            if (grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
            }
            else {
                ToastUtils.showShort(getString(R.string.permission_open_prompt))
            }
        }
    }

    private fun showContactDialog() {
        // The isAdded check stops a second dialog from opening while one is already showing.
        if(contactDialog?.isAdded != true){
            val dialog = ContactDialogFragment()
            contactDialog = dialog
            dialog.setResultListener(object : BaseDialogFragment.DialogCallback{
                override fun onResult(result: Int, state: String) {
                    // Results 0–3 map to channel labels, and any other value leaves the label
                    // unchanged. The state string is not used.
                    when(result){
                        0 -> binding.counterText.text = getString(R.string.feedback_mail)
                        1 -> binding.counterText.text = getString(R.string.feedback_googleplay)
                        2 -> binding.counterText.text = getString(R.string.feedback_facebook)
                        3 -> binding.counterText.text = getString(R.string.feedback_other)
                    }
                }
            })
            dialog.show(supportFragmentManager, "ContactDialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops billing callbacks from reaching the destroyed activity.
        ShopManager.getInstance().clearListener()
    }

    /**
     * Keeps only PURCHASED entries, taking the first SKU or "" when there is none. These are
     * serialized into the message at submit time.
     */
    override fun onPurchasesRestored(purchaseList: MutableList<Purchase>, skuType: String) {
        for(purchase in purchaseList){
            if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
                val skus = purchase.skus
                val purchaseInfo = PurchaseInfo()
                purchaseInfo.purchaseId = purchase.orderId
                purchaseInfo.purchaseSku = if(skus.isNotEmpty()) skus[0] else ""
                purchaseInfo.purchaseToken = purchase.purchaseToken
                purchases.add(purchaseInfo)
            }
        }

    }
}
