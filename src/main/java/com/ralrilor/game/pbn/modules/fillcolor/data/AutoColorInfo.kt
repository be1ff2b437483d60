/*
 * Holds one float array; data-class equality compares that array by reference.
 */
package com.ralrilor.game.pbn.modules.fillcolor.data

data class AutoColorInfo(
    val floatArray: FloatArray
) {
}
