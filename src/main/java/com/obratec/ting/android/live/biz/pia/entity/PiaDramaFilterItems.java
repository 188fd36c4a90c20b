/*
 * Holds the four option groups of the advanced drama-list filter: category, word count, tag and
 * sort. Category, word-count and tag items share PiaFilterBase's id, name, selection ids and
 * checked and disabled flags. Word-count items also carry min and max bounds. Sort items keep only
 * an id, a name and a checked flag.
 */
package com.obratec.ting.android.live.biz.pia.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 剧单 高级筛选 tab列表接口 对应的Model类
 */
@Keep
public class PiaDramaFilterItems {
    public ArrayList<PiaFilterCategory> category;
    public ArrayList<PiaFilterWord> wordNum;
    public ArrayList<PiaFilterTag> tag;
    public ArrayList<PiaFilterSort> sort;

    @Keep
    public static class PiaFilterSort {
        public int id;
        public String name;
        public boolean customChecked;
    }

    @Keep
    public static class PiaFilterWord extends PiaFilterBase {
        public Integer min;
        public Integer max;
    }

    @Keep
    public static class PiaFilterTag extends PiaFilterBase {

    }

    @Keep
    public static class PiaFilterCategory extends PiaFilterBase {

    }

    @Keep
    public static class PiaFilterBase {
        public boolean customDisabled;
        public boolean customChecked;
        public int id;
        public String name;
        public ArrayList<Integer> selectIds;
    }
}
