/*
 * Callers set the contest, the time and the colouring through the setters before the dialog is
 * shown. createDialog inflates the binding, and initView fills it and wires the detail button.
 * Unless upload is false or the contest has no id, initView also sends the time once per call and
 * posts ChallengeUploadEvent on the default EventBus when unwrap returns a non-null result.
 */
package com.ralrilor.game.pbn.modules.activity.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.sync.ActivityApiService
import app.sync.ApiRequest
import app.sync.ChallengeUploadEvent
import app.sync.DateUtils
import app.sync.MoshiHolder
import app.sync.unwrap
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.databinding.DialogChallengeCompleteBinding
import com.ralrilor.game.pbn.modules.activity.http.ActivityDetailResponse
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * The challenge's result: shows the contest and the time used, and uploads that time for the
 * contest's ranking (the contest screen reloads on ChallengeUploadEvent). Its button reports 1.
 */
class ChallengeResultDialog : BaseDialogFragment() {
    /**
     * Inflated in createDialog; initView reads it, and a lateinit read before inflation throws.
     */
    private lateinit var binding: DialogChallengeCompleteBinding
    private var activityDetail: ActivityDetailResponse? = null
    private var usedTime = 0L
    private var coloring: ColoringEntity? = null

    /** False when the same try's result shows again (the try dialog closed): one try, one upload. */
    var upload = true

    fun setActivityDetail(activityDetail: ActivityDetailResponse) {
        this.activityDetail = activityDetail
    }

    fun setUsedTime(usedTime: Long) {
        this.usedTime = usedTime
    }

    fun setColoring(coloring: ColoringEntity) {
        this.coloring = coloring
    }

    override fun createDialog(): Dialog {
        binding = DialogChallengeCompleteBinding.inflate(LayoutInflater.from(requireContext()))
        return Dialog(requireContext(), R.style.BaseDialog).apply {
            setContentView(binding.root)
            // Back presses and outside taps do not dismiss it, so the user leaves through the
            // detail button, which reports 1.
            setCancelable(false)
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // A missing contest or colouring shows empty text instead of failing.
        binding.tvChallengeTitle.text = activityDetail?.name ?: ""
        binding.tvChallengeContent.text = coloring?.name ?: ""
        binding.tvTime.text = DateUtils.formatTime(usedTime)
        binding.tvChallengeDetail.setOnClickListener {
            mOnCallBack?.onResult(1, "")
            dismiss()
        }
        if (!upload) return
        val activityId = activityDetail?.activityId ?: return
        // The request runs on the IO dispatcher in the fragment's lifecycleScope, so it is
        // cancelled if the fragment is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            // For id "a1" and usedTime 65000 the body is
            // {"data":{"activityUid":"a1","usedTime":65000}}.
            val json = MoshiHolder.moshi.adapter(Map::class.java)
                .toJson(mapOf("data" to mapOf("activityUid" to activityId, "usedTime" to usedTime)))
            val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // Only a non-null unwrap result posts the event; a failed request posts nothing and is
            // not retried here.
            if (ApiRequest.request(ActivityApiService::class.java) { uploadChallenge(body) }.unwrap() != null) {
                EventBus.getDefault().post(ChallengeUploadEvent())
            }
        }
    }
}
