/*
 * Three filtering modes: all, only non-synthesized, or none.
 */
package app.sync

public enum class SyntheticFilterMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
