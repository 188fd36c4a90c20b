/*
 * Mutable bean of settings state: flags for setting, expiry and identity verification, a trial
 * time, occupied space size and three strings, read and written only through getters and setters.
 */
package com.obratec.ting.android.login.model;

public class SettingInfo {

	private boolean isSetting;
	private boolean isExpired;		//是否到期
	private boolean isVerified;		//是否已经身份认证
	
	private int time;				//试用时间
	private long spaceOccupySize;	//占用空间大小
	private String nameWake;
	private String thirdPartId;
	private String textWake;
	
	public SettingInfo() {
		super();
	}
	/**
	 * Sets only nameWake and isSetting. The other fields keep Java defaults: false, 0 and null.
	 */
	public SettingInfo(String nameWake, boolean isSetting) {
		super();
		this.nameWake = nameWake;
		this.isSetting = isSetting;
	}
	public String getNameWake() {
		return nameWake;
	}
	public String getTextWake() {
		return textWake;
	}
	public String getThirdPartId() {
		return thirdPartId;
	}
	public int getTime() {
		return time;
	}
	public boolean isExpired() {
		return isExpired;
	}
	public boolean isSetting() {
		return isSetting;
	}
	public boolean isVerified() {
		return isVerified;
	}
	public void setExpired(boolean isExpired) {
		this.isExpired = isExpired;
	}
	public void setNameWake(String nameWake) {
		this.nameWake = nameWake;
	}
	public void setSetting(boolean isSetting) {
		this.isSetting = isSetting;
	}
	public void setTextWake(String textWake) {
		this.textWake = textWake;
	}
	public void setThirdPartId(String thirdPartId) {
		this.thirdPartId = thirdPartId;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public void setVerified(boolean isVerified) {
		this.isVerified = isVerified;
	}

	public long getSpaceOccupySize() {
		return spaceOccupySize;
	}

	public void setSpaceOccupySize(long spaceOccupySize) {
		this.spaceOccupySize = spaceOccupySize;
	}

	/**
	 * thirdPartId is not included, so logged output does not show it.
	 */
	@Override
	public String toString() {
		return "SettingInfo [nameWake=" + nameWake + ", textWake=" + textWake
				+ ", isSetting=" + isSetting + ", isExpired=" + isExpired
				+ ", isVerified=" + isVerified + ", time=" + time
				+ ", spaceOccupySize=" + spaceOccupySize + "]";
	}
	
}
