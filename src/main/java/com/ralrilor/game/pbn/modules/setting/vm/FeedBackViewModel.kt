/*
 * Sends the user's feedback text, contact details and optional attached files through a lazily
 * created repository, then moves the result flow to the main thread and passes it to the caller's
 * success or fail callback.
 */
package com.ralrilor.game.pbn.modules.setting.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.FeedbackRepository
import common.flowToMain
import common.responseHandler
import kotlinx.coroutines.launch
import java.io.File

class FeedBackViewModel : ViewModel() {

    private val feedbackRepository: FeedbackRepository by lazy { FeedbackRepository() }

    fun commitFeedBack(
        feedbackContent: String,
        contactType: String,
        contact: String,
        fileArray: Array<File> = arrayOf(),
        success: () -> Unit,
        fail: () -> Unit
    ) {
        // The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared,
        // and neither callback runs after that.
        viewModelScope.launch {
            feedbackRepository.commitFeedback(
                feedbackContent,
                contact,
                contactType,
                fileArray
            )
                .flowToMain()
                .responseHandler(
                    success = success,
                    fail = fail
                )
        }
    }
}
