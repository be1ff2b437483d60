/*
 * Pairs a NumberLocation with the index of its colour group. The only constructor sets both values
 * together.
 */
package com.ralrilor.game.pbn.modules.fillcolor.data;

public class DrawNumberItem {
    public NumberLocation numberLocation = null;
    public int groupNumber = -1;//这张number图是第几号颜色(即0,1,2,3等颜色序号)

    public DrawNumberItem(NumberLocation numberLocation, int groupNumber) {
        this.numberLocation = numberLocation;
        this.groupNumber = groupNumber;
    }
}
