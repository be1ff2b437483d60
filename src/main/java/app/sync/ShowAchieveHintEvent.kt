/*
 * Mutable payload of achievement codes, levels, an image string and an update flag.
 */
package app.sync

data class ShowAchieveHintEvent(var codeList:List<String> = emptyList(), var levelList: List<Int> = emptyList(), var addReceiveImg: String = "", var updateData: Boolean = false)
