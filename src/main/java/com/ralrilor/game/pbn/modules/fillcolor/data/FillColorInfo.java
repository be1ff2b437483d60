/*
 * Holds the shared state of one colouring session: the original, edited and coloured bitmaps, the
 * colour plan, the set of filled area indices, and the regions on display. The fields are
 * volatile, so a thread reading a reference sees the latest one written. getColoredCount and
 * getColoredProgress turn the filled set into a count and a percentage of totalAreaCount.
 */
package com.ralrilor.game.pbn.modules.fillcolor.data;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.ralrilor.game.pbn.fill.ColorFiller;

import java.util.ArrayList;
import java.util.HashSet;

public class FillColorInfo {
    public volatile Bitmap editBitmap;//抠图编辑
    public volatile Bitmap originBitmap;//原图
    public volatile Bitmap coloredBitmap;//涂色图
    public volatile HashSet<Integer> coloredRecordList = new HashSet<>();//已经涂过色的索引列表值
    public volatile int curSelectGroupIndex = -1;//当前选中颜色的索引

    public ColorFiller colorFiller;
    public volatile String coloredFilePath;
    public volatile PlanItem[] planItems;
    public volatile int totalAreaCount = 0;//区域总数
    public volatile float pdfZoomRatio = 1;//pdf的场景专门使用

    public volatile SparseArray<DrawNumberItem> areaNumberSparseArray = null;//所有空白色块所占的索引值和对应的区域号数字

    public volatile int[] defaultRegions = null;//默认间隔展示区域
    //当前所有已经显示的区域 包括默认间隔区域/手动点击区域/使用相同颜色区域/正确的间隔区域
    public volatile ArrayList<Integer> allRegionList = new ArrayList<>();

    public volatile String originFilePath; //原图路径

    /**
     * Returns 0 for a null or empty set. Otherwise it returns the number of distinct filled
     * indices, since duplicates collapse in the HashSet.
     */
    public int getColoredCount() {
        if (coloredRecordList == null || coloredRecordList.isEmpty()) {
            return 0;
        }

        return coloredRecordList.size();
    }

    public int getColoredProgress() {
        int coloredProgress = 0;
        // The totalAreaCount check guards the division against zero.
        if (totalAreaCount > 0 && !coloredRecordList.isEmpty()) {
            coloredProgress = coloredRecordList.size() * 100 / totalAreaCount;
        }

        // The result is a truncated integer percentage. For example, 3 filled out of 400 gives 300
        // / 400 = 0, which is raised to 1 so a started picture never shows 0. A nonpositive
        // totalAreaCount with something filled also yields 1.
        return coloredProgress <= 0 && coloredRecordList.size() > 0 ? 1 : coloredProgress;
    }
}
