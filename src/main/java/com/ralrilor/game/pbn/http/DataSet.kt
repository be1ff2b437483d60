/*
 * Generic JSON model of one data set: codes, title and icon, items of type T, paging info and
 * config, all with non-null defaults.
 */
package com.ralrilor.game.pbn.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DataSet<T> {
    var title: String = ""

    var dataSetCode: String = ""

    var scopeCode: String = ""
    var dataType: String = ""
    var icon: String = ""
    var list: MutableList<T> = arrayListOf()
    var pageInfo: PageInfo = PageInfo()
    var configs: DataSetConfig = DataSetConfig()
}
