/*
 * Names the two axes along which a page indicator can be laid out.
 */
package com.ralrilor.game.pbn.common.pageIndicator.data;

public enum PageIndicatorOrientation {
    HORIZONTAL,
    VERTICAL
}
