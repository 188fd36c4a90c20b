/*
 * Public-field record of one user's online state for one app id, with device count, last online
 * time and two status codes.
 */
package com.obratec.ting.android.im.dramero.model;

public class ImUserOnlineStatusInfo {
	/**
	 * 精确到每个AppId的用户在线状态表
	 */
	public long userId;
	public String appId;
	public boolean isOnline;
	public int deviceCount;
	public boolean isFrontEnd;
	public long lastOnlineTime;

	public int statusCode;
	public int statusSubCode;
}
