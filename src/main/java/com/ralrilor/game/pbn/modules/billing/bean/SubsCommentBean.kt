/*
 * One displayed comment: avatar, commenter name and text, all empty by default.
 */
package com.ralrilor.game.pbn.modules.billing.bean

data class SubsCommentBean(
    var avatarImg: String = "",      // 头像
    var name: String = "",        // 名称
    var commentDesc: String = "" // 评论
)
