/*
 * Single-method interface that runs a GraphRequest, so a lambda can implement it.
 */
package app.sync

import com.facebook.GraphRequest

fun interface GraphRequestExecutor {
    fun execute(request: GraphRequest)
}
