/*
 * Sends feedback text, contact details and optional attachment files to FeedbackRepository inside
 * viewModelScope. The result reaches the caller only through the success and fail callbacks.
 */
package app.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.File

class FeedBackViewModel : ViewModel() {
    /**
     * Created on the first submission and reused after that.
     */
    private val repository: FeedbackRepository by lazy { FeedbackRepository() }

    fun commitFeedBack(
        feedbackContent: String, contactType: String, contact: String,
        fileArray: Array<File?>, success: () -> Unit, fail: () -> Unit
    ) {
        viewModelScope.launch {
            repository.commitFeedback(
                feedbackContent,
                contactType,
                contact,
                fileArray,
                success,
                fail
            )
        }
    }
}
