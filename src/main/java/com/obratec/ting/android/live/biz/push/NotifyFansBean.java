/*
 * Result of the remaining-push-count request: eligibility, pushes left and the description text.
 */
package com.obratec.ting.android.live.biz.push;

/**
 * 给fans推送消息bean
 */

public class NotifyFansBean {
    public boolean canPush;//粉丝数量是否达到要求
    public int leftPushCount = 0;//剩余可推送次数
    public String description;//文本描述
}
