/*
 * Carries one sender and receiver pair (ids, names, avatars) plus an int relation type, filled
 * from a JSONObject whose keys match the field names.
 */
package com.obratec.ting.android.host.live.net.model;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class MostValueRelationVo {
	private long sendUid;
	private String sendName, sendAvatar;
	private long receiveUid;
	private String receiveName, receiveAvatar;
	private int relationType;

	/**
	 * Every read is an opt call, so a missing key gives 0 for numbers and an empty string for text
	 * instead of throwing. A null json throws NullPointerException at the first read, which the
	 * catch logs, leaving all fields at their Java defaults (0 or null).
	 */
	public MostValueRelationVo(JSONObject json) {
		try {
			setSendUid(json.optLong("sendUid"));
			setSendName(json.optString("sendName"));
			setSendAvatar(json.optString("sendAvatar"));
			setReceiveUid(json.optLong("receiveUid"));
			setReceiveName(json.optString("receiveName"));
			setReceiveAvatar(json.optString("receiveAvatar"));
			setRelationType(json.optInt("relationType"));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public String getReceiveAvatar() {
		return receiveAvatar;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public long getReceiveUid() {
		return receiveUid;
	}

	public int getRelationType() {
		return relationType;
	}

	public String getSendAvatar() {
		return sendAvatar;
	}

	public String getSendName() {
		return sendName;
	}

	public long getSendUid() {
		return sendUid;
	}

	public void setReceiveAvatar(String receiveAvatar) {
		this.receiveAvatar = receiveAvatar;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public void setReceiveUid(long receiveUid) {
		this.receiveUid = receiveUid;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public void setSendAvatar(String sendAvatar) {
		this.sendAvatar = sendAvatar;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public void setSendUid(long sendUid) {
		this.sendUid = sendUid;
	}
}
