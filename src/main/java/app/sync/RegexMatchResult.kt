/*
 * Wraps a java.util.regex Matcher as a RegexMatch. Its group texts are exposed as a read-only list
 * view that is created on first access and then cached.
 */
package app.sync

import java.util.regex.MatchResult
import java.util.regex.Matcher

class RegexMatchResult(@JvmField val matcher: Matcher, input: CharSequence) : RegexMatch {

    val matchResult: MatchResult get() = matcher

    init {
        // The group collection view is built here but not kept
        object : ReadOnlyCollection<MatchedGroup?>() {
            override val size: Int get() = matchResult.groupCount() + 1

            override fun iterator(): Iterator<MatchedGroup?> =
                indices.asSequence()
                    .map { group(it) }
                    .iterator()

            fun group(index: Int): MatchedGroup? {
                val range = matchResult.groupRange(index)
                // A negative range start maps the group to null.
                return if (range.start >= 0) {
                    MatchedGroup(matchResult.group(index), range)
                }
                else null
            }

            override fun isEmpty(): Boolean = false

            override fun contains(element: MatchedGroup?): Boolean = super.contains(element)
        }
    }

    /**
     * The list reads from the matcher on every access instead of copying, and it is stored in
     * _groupValues so later calls reuse it.
     */
    override val groupValues: List<String> get() = _groupValues ?: object : ReadOnlyList<String>() {
        // Index 0 is the whole match, so there is one more slot than groupCount.
        override val size: Int get() = matchResult.groupCount() + 1

        override fun get(index: Int): String {
            // A group that did not take part in the match yields an empty string, never null.
            return matchResult.group(index) ?: ""
        }

        override fun contains(element: String) = super.contains(element)

        override fun indexOf(element: String) = super.indexOf(element)

        override fun lastIndexOf(element: String) = super.lastIndexOf(element)
    }.also { _groupValues = it }

    @JvmField
    var _groupValues: List<String>? = null
}
