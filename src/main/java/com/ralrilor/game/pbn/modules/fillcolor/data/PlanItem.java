/*
 * Describes one colour of the plan. Moshi reads the colour string and its area indices from the
 * JSON keys color and areas. coloredSet starts empty and collects the areas of this colour that
 * are already filled.
 */
package com.ralrilor.game.pbn.modules.fillcolor.data;

import java.util.HashSet;

import com.squareup.moshi.Json;

public class PlanItem {
    @Json(name = "color")
    public String color;

    @Json(name = "areas")
    public HashSet<Integer> areasSet;//需要涂色的区域索引值列表

    public HashSet<Integer> coloredSet = new HashSet<>();//当前颜色已经涂色的区域索引值

    public int groupIndex;
}
