/*
 * Lists the three visibility modes a page indicator can take: On, Off and Auto.
 */
package com.ralrilor.game.pbn.common.pageIndicator.data;

public enum PageIndicatorVisibility {
    On,
    Off,
    Auto
}
