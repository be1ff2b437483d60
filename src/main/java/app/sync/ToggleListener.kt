package app.sync

/**
 * onSelectionChanged has an empty default, so implementers need override only onExpandedChanged.
 */
public interface ToggleListener {
    /**
     * Called when the expanded state changes.
     * @param expanded new expanded state
     */
    public fun onExpandedChanged(expanded: Boolean)

    /**
     * Called when the selected state changes.
     * @param selected new selected state
     */
    public fun onSelectionChanged(selected: Boolean) {

    }
}
