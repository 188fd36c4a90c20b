/*
 * Parses a JSON response in the constructor into a return code, a message, today's income string
 * and a list of ContentItem entries, each built from one array element. The getters then expose
 * those fields; setMsg and setRet only overwrite the stored values.
 */
package com.obratec.ting.android.calravio.data.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLiveModel {
	private int mRet;
	private String mMsg;
	private String mTodayIncomeStr;
	private List<ContentItem> mContentItemList;


	public MyLiveModel(String str) {
		JSONObject jsonObject = null;
		// Malformed JSON is only logged, leaving every field at its default: ret 0, and null msg,
		// income and list.
		try {
			jsonObject = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(null != jsonObject) {
			mRet = jsonObject.optInt("ret");
			mMsg = jsonObject.optString("msg");
			// Items are read only when ret is 0 and data is present; otherwise getContentItemList
			// returns null, while a data object without items gives an empty list.
			if(mRet == 0) {
				JSONObject dataObject = jsonObject.optJSONObject("data");
				if(null != dataObject) {
					mTodayIncomeStr = dataObject.optString("todayIncomeStr");
					JSONArray itemAry = dataObject.optJSONArray("items");
					int contentSize = null == itemAry ? 0 : itemAry.length();
					mContentItemList = new ArrayList<>();
					for(int i = 0; i < contentSize; ++i) {
						JSONObject contentObj = itemAry.optJSONObject(i);
						mContentItemList.add(new ContentItem(contentObj));
					}
				}
			}
		}
	}

	public List<ContentItem> getContentItemList() {
		return mContentItemList;
	}

	public String getMsg() {
		return mMsg;
	}

	public int getRet() {
		return mRet;
	}

	public String getTodayIncome() {
		return mTodayIncomeStr;
	}

	public void setMsg(String value) {
		mMsg = value;
	}

	public void setRet(int value) {
		mRet = value;
	}

	public static class ContentItem {
		public String iconUrl = "";
		public String name = "";
		public String url = "";
		public int urlType = 1;
		public String extraIcon;
		public String redPointKey;
		public boolean redPoint;

		/**
		 * A null element keeps the field defaults, so urlType stays 1, while a present element
		 * that lacks urlType gets 0 from optInt.
		 */
		public ContentItem(JSONObject jsonObject) {
			if(null != jsonObject) {
				iconUrl = jsonObject.optString("iconUrl");
				name = jsonObject.optString("name");
				url = jsonObject.optString("url");
				urlType = jsonObject.optInt("urlType");
				extraIcon = jsonObject.optString("extraIcon");
				redPointKey = jsonObject.optString("redPointKey");
				redPoint = jsonObject.optBoolean("redPoint");
			}
		}

	}
}
