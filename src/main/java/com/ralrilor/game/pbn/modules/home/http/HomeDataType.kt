/*
 * Enumerates home data kinds, each carrying its string key value.
 */
package com.ralrilor.game.pbn.modules.home.http

/**
 *     desc   : 首页数据类型
 */
enum class HomeDataType(val value: String) {
    TypeDrawing("data_drawing"),
    TypeWelfare("data_benefit");
}
