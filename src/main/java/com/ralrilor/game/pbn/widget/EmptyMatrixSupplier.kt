/*
 * A function object for lazy() that creates a new identity Matrix each time it is called.
 */
package com.ralrilor.game.pbn.widget

import android.graphics.Matrix

object EmptyMatrixSupplier : () -> Matrix {
    override fun invoke(): Matrix {
        return Matrix()
    }
}
