/*
 * Drives sharing from the app: it launches system share intents for an image, text plus image, or
 * a video, and counts successful image and text shares. generateSharePicture renders a summary
 * card by inflating a layout off-screen on the IO dispatcher, filling its texts, converting it to
 * a bitmap and saving it as a JPEG. The saved path, or an empty string when rendering or saving
 * fails, is posted to liveData, which callers observe before sharing the file. liveData is created
 * lazily on first access through LiveDataFactory.
 */
package app.sync

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.PathHelper as AppPathUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.widget.GradientTextView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareViewModel : ViewModel() {
    /**
     * Raised only by shareImage and shareContent, and only after startActivity returns without
     * throwing; shareVideo never changes it.
     */
    var sharedCount = 0         //分享次数
        private set
    var pictureCount = 0        //涂色图片数量
    var hasWatermark = false    //是否有水印
    var showVideo = false       //是否展示视频合成分享
    var shareText = ""          //分享文本

    /**
     * Created on first access from either the caller or generateSharePicture, then the same
     * instance for the life of this ViewModel.
     */
    val liveData by lazy(LiveDataFactory)

    /**
     * The intent is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK; any
     * exception is swallowed, leaving the count unchanged.
     */
    fun shareImage(filePath: String) {
        try {
            val shareIntent = IntentUtils.getShareImageIntent(filePath)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Utils.getApp().startActivity(shareIntent)
            sharedCount ++
        } catch (e: Exception) {

        }
    }

    /**
     * Returns silently when the file is missing. The FileProvider authority "<package>.provider"
     * must match a provider declared in the manifest, or getUriForFile throws, and this method
     * catches nothing.
     */
    fun shareVideo(activity: Activity, videoFilePath: String) {
        if (!FileUtils.isFileExists(videoFilePath)) return
        val fileUri = FileProvider.getUriForFile(
            activity,
            activity.packageName+".provider", File(videoFilePath)
        )
        val shareIntent = Intent()
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        // The chooser is started only when some app can handle it, otherwise nothing happens.
        val chooser = Intent.createChooser(
            shareIntent, activity.getString(R.string.Share)
        )
        if (IntentUtils.isIntentAvailable(chooser)) {
            activity.startActivity(chooser)
        }
    }

    /**
     * Same flow as shareImage but with text added to the image intent; failures are swallowed and
     * not counted.
     */
    fun shareContent(contentString: String, filePath: String) {
        try {
            val shareIntent =
                IntentUtils.getShareTextImageIntent(contentString, filePath)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            Utils.getApp().startActivity(shareIntent)
            sharedCount++
        } catch (e: Exception) {

        }
    }

    /**
     * 生成分享图片
     */
    fun generateSharePicture(
        context: Context,
        paintingNumber: Int,
        category: String,
        categoryContent: String,
        categoryCount: Int,
        schedule: Int,
        coloringOftenType: String
    ) {
        // Runs on the IO dispatcher, which is why the result is delivered with postValue rather
        // than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val filePath = AppPathUtils.rootPath() + File.separator + "colorMemory"
            // One file name per user, for example uid 42 gives "42_<localized title>.jpg", so each
            // new render replaces the last.
            val fileName = UserSession.uid + "_" + ResourceStringProvider.getString(
                R.string.Great_Achievements
            ) + ".jpg"
            val shareFile = File(filePath, fileName)
            // When FileUtils.isFileExists accepts the existing file, it is removed and the layout
            // is rendered again with the current data.
            if (FileUtils.isFileExists(shareFile)) {
                FileUtils.delete(shareFile)
            }
            val resources = context.resources

            // Inflated with no parent, so it is never attached to a window and exists only to be
            // drawn into a bitmap.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_match_share, null)
            val titleClTv = view.findViewById<GradientTextView>(R.id.tv_main_title)
            val categoryTView = view.findViewById<TextView>(R.id.tv_category)
            val completeTView = view.findViewById<TextView>(R.id.tv_month_complete)
            val chCategoryTView = view.findViewById<TextView>(R.id.tv_category_information)
            val tvInfo3 = view.findViewById<TextView>(R.id.tv_month_schedule)
            val tvInfo4 = view.findViewById<TextView>(R.id.tv_type)
            val numCompleteTView = view.findViewById<TextView>(R.id.tv_picture_number)
            val cl = ResourcesCompat.getColor(
                resources, R.color.share_title_cl_s_color, null
            )
            val cl2 = ResourcesCompat.getColor(
                resources, R.color.share_title_cl_e_color, null
            )
            titleClTv.text = category
            titleClTv.setGradientColors(cl, cl2)
            categoryTView.text = categoryContent
            // Each stat line goes through getHighlightedString, which formats the resource with
            // one argument and styles it.
            completeTView.text = getHighlightedString(
                R.string.My_current_situation,
                context.resources.getString(R.string.app_name)
            )
            chCategoryTView.text = getHighlightedString(
                R.string.My_completed_categories,
                categoryCount
            )
            tvInfo3.text = getHighlightedString(
                R.string.My_schedule,
                schedule
            )
            tvInfo4.text = getHighlightedString(
                R.string.Best_type,
                coloringOftenType
            )
            // A schedule of zero or less hides that line, and an empty type hides its line; their
            // texts are still set first.
            tvInfo3.visibility = if (schedule > 0) View.VISIBLE else View.GONE
            tvInfo4.visibility =
                if (!TextUtils.isEmpty(coloringOftenType)) View.VISIBLE else View.GONE
            numCompleteTView.text = resources.getString(
                R.string.My_number, paintingNumber.toString()
            )

            val bitmap = ImageUtils.view2Bitmap(view)
            // Yields the file path only when a bitmap was produced and the save reported success;
            // otherwise the elvis gives an empty string.
            val savedPath = bitmap?.run {
                val success = ImageUtils.save(this, shareFile, Bitmap.CompressFormat.JPEG, true)
                shareFile.path.takeIf { success }
            } ?: ""
            liveData.postValue(savedPath)
        }
    }

    /**
     * Formats the resource with one argument, then passes it with "[" and "]" markers, colour
     * #FFF8BB and size 24 to MatchGameUserManager.highlightSpanWithSize.
     */
    private fun getHighlightedString(@StringRes stringRes: Int, highlightText: Any?): SpannableStringBuilder {
        val string = ResourceStringProvider.getString(stringRes, highlightText)
        return MatchGameUserManager.highlightSpanWithSize(
            string, "[", "]", color = Color.parseColor(
                "#FFF8BB"
            ), textSize = 24
        )
    }

    /**
     * A function object used as the lazy initializer; each invoke returns a new MutableLiveData,
     * but lazy calls it only once per ViewModel.
     */
    private object LiveDataFactory : () -> MutableLiveData<String> {
        override fun invoke(): MutableLiveData<String> {
            return MutableLiveData()
        }

    }
}
