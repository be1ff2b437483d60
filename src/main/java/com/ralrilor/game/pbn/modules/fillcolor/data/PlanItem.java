package com.ralrilor.game.pbn.modules.fillcolor.data;

import java.util.HashSet;

import util.JsonName;

/**
 * Holds one palette color: the areas it must fill and the areas already filled with it.
 */
public class PlanItem {
    @JsonName("color")
    public String color;

    @JsonName("areas")
    public HashSet<Integer> areasSet;//需要涂色的区域索引值列表

    public HashSet<Integer> coloredSet = new HashSet<>();//当前颜色已经涂色的区域索引值

    public int groupIndex;
}
