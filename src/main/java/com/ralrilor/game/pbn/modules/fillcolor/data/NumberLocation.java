package com.ralrilor.game.pbn.modules.fillcolor.data;

/**
 * Where a region's number is drawn, in picture pixels: the plan's "r" entry "id,x,y,size".
 */
public class NumberLocation {
    public int x;
    public int y;
    public int size;

    public NumberLocation(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
