/*
 * Single-method callback that ColorFiller.floodFillWithCallback hands to native code.
 */
package com.ralrilor.game.pbn.fill;

public interface FillStepCallback {
    void callback(boolean value);
}
