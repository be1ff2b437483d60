/*
 * Shows the challenge download failure screen inside ChallengeFillColorActivity: observeData reads
 * the current download info once and hands its exception to downloadResFail for the text and image
 * views. One debounced listener serves both buttons. The text button closes the host activity. The
 * image button retries preparation when online, using the coloring entity if the id is empty, or
 * the id and user otherwise.
 */
package com.ralrilor.game.pbn.modules.activity.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.NetworkUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentChallengeLoadFailBinding
import com.ralrilor.game.pbn.modules.fillcolor.ui.BaseFillColorFragment
import app.sync.UserSession
import app.sync.ViewArrayUtils

class ChallengeLoadingFailFragment :
    BaseFillColorFragment<FragmentChallengeLoadFailBinding>(FragmentBindingInflater) {

    override fun initListeners() {
        super.initListeners()
        ViewArrayUtils.setOnDebouncingClickListener(arrayOf(binding.blTextView, binding.imageView)) {
            when (it.id) {
                R.id.bl_textView -> {
                    activity?.finish()
                }

                R.id.image_view_4 -> {
                    // Retry does nothing while NetworkUtils.isConnected() is false.
                    if (!NetworkUtils.isConnected()) {
                        return@setOnDebouncingClickListener
                    }
                    if (TextUtils.isEmpty(coloringId)) {
                        viewModel.prepareResAsync(viewModel.coloringEntity)
                    } else {
                        viewModel.prepareResByIdAsync(coloringId, UserSession.uid)
                    }
                }
            }
        }
    }

    /**
     * Casts the host activity, so it only works while attached to ChallengeFillColorActivity; the
     * non-null assertion throws if the response, entity or id is null.
     */
    val coloringId: String get() = (activity as ChallengeFillColorActivity).challengeResponse?.coloringEntity?.coloringId!!

    override fun observeData() {
        // Reads the value once rather than observing it, so only the exception present when the
        // fragment sets up is shown.
        viewModel.downloadInfoLiveData.value?.exception?.let {
            downloadResFail(it, binding.textView, binding.filterImageView)
        }
    }

    private object FragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentChallengeLoadFailBinding {
        override fun invoke(
            p1: LayoutInflater,
            p2: ViewGroup?,
            p3: Boolean
        ): FragmentChallengeLoadFailBinding =
            FragmentChallengeLoadFailBinding.inflate(p1, p2, p3)
    }


}
