/*
 * Holds four rule texts for PK: play, anchor matching, props and rewards.
 */
package com.obratec.ting.android.calravio.data.model.pk;

public class PkRuleModel {

    public String playRule;//	pk的规则

    public String anchorPkRule;//	主播匹配规则

    public String propRule;//	pk内道具相关规则

    public String rewardRule;//	奖励相关规则
}
