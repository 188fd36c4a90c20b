/*
 * Plain mutable holder for fourteen values describing one process record, such as its name,
 * importance, memory figures, screen and play status, and exit reason. Each field has exactly one
 * getter and one setter that store and return the value unchanged, with no checks, copying or
 * synchronization, so an unset field reads as null, 0 or false.
 */
package com.obratec.ting.android.opensdk.model;

public class XmAppExitInfo {
	private String xabtestIds;
	private int importance;
	private String status;
	private String description;
	private int screenStatus;
	private String processName;
	private String playStatus;
	private String reason;
	/**
	 * The memory figures and the timestamp are kept as strings, so callers get back whatever text
	 * was set, and nothing here parses or range-checks them.
	 */
	private String oomAdj;
	private String rss;
	private String timestamp;
	private boolean isInWhiteList;
	private String state;
	private String pss;

	public String getDescription() {
		return description;
	}

	public int getImportance() {
		return importance;
	}

	public String getOomAdj() {
		return oomAdj;
	}

	public String getPlayStatus() {
		return playStatus;
	}

	public String getProcessName() {
		return processName;
	}

	public String getPss() {
		return pss;
	}

	public String getReason() {
		return reason;
	}

	public String getRss() {
		return rss;
	}

	public int getScreenStatus() {
		return screenStatus;
	}

	public String getState() {
		return state;
	}

	public String getStatus() {
		return status;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getXabtestIds() {
		return xabtestIds;
	}

	/**
	 * The accessor pair is isInWhiteList and setInWhiteList, so bean-style tools see the property
	 * as inWhiteList rather than under the field name.
	 */
	public boolean isInWhiteList() {
		return isInWhiteList;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImportance(int importance) {
		this.importance = importance;
	}

	public void setInWhiteList(boolean isInWhiteList) {
		this.isInWhiteList = isInWhiteList;
	}

	public void setOomAdj(String oomAdj) {
		this.oomAdj = oomAdj;
	}

	public void setPlayStatus(String playStatus) {
		this.playStatus = playStatus;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public void setPss(String pss) {
		this.pss = pss;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRss(String rss) {
		this.rss = rss;
	}

	public void setScreenStatus(int screenStatus) {
		this.screenStatus = screenStatus;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setXabtestIds(String xabtestIds) {
		this.xabtestIds = xabtestIds;
	}

}
