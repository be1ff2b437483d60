package app.sync

@Suppress("unused")
enum class EscapeMode {

    PLAIN {
        override fun escape(string: String): String {
            return string
        }
    },

    HTML {
        // Only angle brackets are replaced: "<b>" becomes "&lt;b&gt;", while ampersands and quotes
        // pass through unchanged.
        override fun escape(string: String): String {
            var result = string
            result = result.replace("<", "&lt;", ignoreCase = false)
            return result.replace(">", "&gt;", ignoreCase = false)
        }
    };

    abstract fun escape(string: String): String

}
