package com.ralrilor.game.pbn.modules.achievement.bean

/**
 * One medal in the mine tab's row of received achievements. imageType 1 shows the medal named by
 * mipmapStr; other types show fixed images.
 */
class ReceivedAchievementItemBean {
    var imageType: Int = 0
    var mipmapStr: String = ""
}
