/*
 * Decodes a bit mask into a set of login option flags.
 */
package app.sync

import java.util.EnumSet

enum class SmartLoginOption(val value: Long) {
    None(0x00),
    Enabled(0x01),
    RequireConfirm(0x02);

    companion object {
        private val allOptions = EnumSet.allOf(SmartLoginOption::class.java)

        fun fromMask(mask: Long): EnumSet<SmartLoginOption> {
            val options = EnumSet.noneOf(SmartLoginOption::class.java)
            for (option in allOptions) {
                // None has value 0, so it is never added; mask 3 gives Enabled and RequireConfirm,
                // and mask 0 gives an empty set.
                if ((option.value and mask) != 0L) {
                    options.add(option)
                }
            }
            return options
        }
    }
}
