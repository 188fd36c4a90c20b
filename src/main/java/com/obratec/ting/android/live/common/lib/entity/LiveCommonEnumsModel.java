/*
 * Groups two server lists, noble grades and guard levels, as public fields typed by nested @Keep
 * models.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 公用 Api相关字段
 */
@Keep
public class LiveCommonEnumsModel {
    /**
     * This type is the nested LiveNobleGradeModel below, not the top-level class of the same name
     * in this package. Either list may be null when it is not set.
     */
    public List<LiveNobleGradeModel> nobleGrades;
    public List<LiveGuardModel> guardTypes;

    /**
     * 守护级别列表
     */
    @Keep
    public static class LiveGuardModel {
        /**
         * guardIcon and guardPicture are separate string fields, so readers pick the one they
         * need.
         */
        public long guardId;

        /**
         * 守护名称
         */
        public String guardName;
        public String guardIcon;
        public String guardPicture;

        /**
         * 守护等级
         */
        public int guardType;

        /**
         * 守护价格
         */
        public int price;
    }

    /**
     * 贵族级别列表
     */
    @Keep
    public static class LiveNobleGradeModel {
        public String iconUrl;
        public String detail;
        public String name;
        public long id;
    }
}
