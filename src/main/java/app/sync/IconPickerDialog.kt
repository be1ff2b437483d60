package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the user pick a team logo: a grid of the logos with the current one marked. A tap hands
 * the code and its drawable to onPick and closes the dialog.
 */
class IconPickerDialog(
    private val selected: String,
    private val icons: Map<String, Int>,
    private val onPick: (String, Int) -> Unit
) : BaseDialogFragment() {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
    }

    override fun buildDialog(): Dialog {
        val codes = icons.keys.toList()
        val logoAdapter = TeamLogoAdapter(selected, icons)
        logoAdapter.setList(codes)
        logoAdapter.setOnItemClickListener { _, _, position ->
            onPick(codes[position], icons.getValue(codes[position]))
            dismiss()
        }
        val grid = RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = logoAdapter
        }
        return Dialog(requireContext()).apply { setContentView(grid) }
    }
}
