package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

/** The rules of a daily challenge (DailyChallengeDetailActivity's rule button): [content] as the dialog's message. */
class ChallengeRuleDialog : BaseDialogFragment() {
    var content = ""

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = Unit

    override fun buildDialog(): Dialog {
        val builder = MaterialDialog(requireContext())
        builder.message(text = content)
        builder.lifecycleOwner(this)
        return builder
    }
}
