/*
 * Holds the result of a push-rule request: a return code, a list of rules and a cache string. It
 * has plain getters and setters and is Parcelable.
 */
package com.obratec.ting.android.host.data.model.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PushRuleResult implements Parcelable {

	private int ret;
	private List<PushRule> data;
	private String cache;

	public PushRuleResult() {
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public int getRet() {
		return ret;
	}

	public void setData(List<PushRule> data) {
		this.data = data;
	}

	public List<PushRule> getData() {
		return data;
	}

	public String getCache() {
		return cache;
	}

	public void setCache(String cache) {
		this.cache = cache;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes ret then cache, and the parcel constructor must read them in the same order. The
		// rule list is not part of the parceled form.
		dest.writeInt(this.ret);
		dest.writeString(this.cache);
	}

	/**
	 * Reads fields in the order writeToParcel wrote them, so data stays null.
	 */
	protected PushRuleResult(Parcel in) {
		this.ret = in.readInt();
		this.cache = in.readString();
	}

	public static final Creator<PushRuleResult> CREATOR = new Creator<PushRuleResult>() {
		@Override
		public PushRuleResult createFromParcel(Parcel source) {
			return new PushRuleResult(source);
		}

		@Override
		public PushRuleResult[] newArray(int size) {
			return new PushRuleResult[size];
		}
	};
}
