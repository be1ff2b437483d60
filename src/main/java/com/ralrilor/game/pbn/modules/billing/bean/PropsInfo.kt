/*
 * Mutable props record of icon, count, price, prompt flag and extra count.
 */
package com.ralrilor.game.pbn.modules.billing.bean

class PropsInfo {
    var icon: Int = 0
    var num: Int = 0
    var price: Int = 0
    var isPrompt: Boolean = false
    var extraNum: Int = 0
}
