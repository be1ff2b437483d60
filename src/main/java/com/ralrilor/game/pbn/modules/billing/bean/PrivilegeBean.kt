/*
 * Mutable privilege record of expiry time, price and name, with zero or empty defaults.
 */
package com.ralrilor.game.pbn.modules.billing.bean

class PrivilegeBean {
    var expireTime: Long = 0
    var price: Int = 0
    var name: String = ""
}
