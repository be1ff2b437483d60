/*
 * Holds a titled component with a type and data sets of string-item event entities; every property
 * defaults to empty.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonClass
import com.ralrilor.game.pbn.http.DataSet

@JsonClass(generateAdapter = true)
class EventCategory {

    var title = ""
    var componentCode = ""
    var type = ""
    var dataSets : List<DataSet<EventEntity<String>>> = emptyList()

}
