/*
 * Carries the counts of unread like and comment notifications, plus the feed's last update time.
 */
package com.obratec.ting.android.host.imchat.model;

public class NotifyUnreadNumRsp {
	/**
	 * 新点赞未读数
	 */
	public int likeNotifyCount;
	/**
	 * 新评论未读数
	 */
	public int commentNotifyCount;
	/**
	 * 动态更新时间
	 */
	public long lastUpdateTime;
}
