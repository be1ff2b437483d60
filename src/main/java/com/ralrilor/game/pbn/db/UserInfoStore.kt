/*
 * Keeps UserInfo rows in the ObjectBox store: saveUserInfo puts a row, clearUsers drops all of
 * them, and refreshUserInfos deletes every row whose userId differs, case-insensitively, from
 * UserSession.defaultUid. getCurrentUser returns the first row an unordered query finds, or null.
 */
package com.ralrilor.game.pbn.db

import com.ralrilor.game.pbn.modules.user.UserInfo
import com.ralrilor.game.pbn.modules.user.UserInfoEntityInfo

import app.sync.BoxStoreHolder
import app.sync.UserSession

import io.objectbox.query.QueryBuilder

// 用户信息库
object UserInfoStore {

fun getCurrentUser(): UserInfo? {
    return BoxStoreHolder.boxStore?.boxFor(UserInfo::class.java)?.query()
        ?.build()?.findFirst()
}

fun clearUsers(){
    BoxStoreHolder.boxStore?.boxFor(UserInfo::class.java)?.removeAll()
}

fun refreshUserInfos() {
    // Does nothing when no box store is available.
    BoxStoreHolder.boxStore?.boxFor(UserInfo::class.java)?.let { box ->
        val list = box.query()
            ?.notEqual(UserInfoEntityInfo.userIdProperty, UserSession.defaultUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        if (list != null) {
            BoxStoreHolder.boxStore?.boxFor(UserInfo::class.java)
                ?.remove(list)
        }
    }
}

fun saveUserInfo(userInfo: UserInfo){
    BoxStoreHolder.boxStore?.boxFor(UserInfo::class.java)?.put(userInfo)
}
}
