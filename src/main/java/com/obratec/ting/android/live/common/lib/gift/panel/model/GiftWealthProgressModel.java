/*
 * Holds a user's wealth-grade progress toward the next grade.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

public class GiftWealthProgressModel {

    //  富豪等级
    public int grade;
    public long overflow;
    //  当前富豪等级最低的财富值
    public long threshold;
    //  下一等级需要的额外金币数
    public long difference;
    //  最高等级~
    public int topGrade;
    //  非最高等的链接地址
    public String privilegeIndexUrl;
    //  每日加速效果的百分比，0表示没有加速
    public double acceleration;

    /**
     * Uses exact equality, so a grade above topGrade would report false.
     */
    public boolean isMaxLevel() {
        return this.grade == this.topGrade;
    }

}
