/*
 * Describes one medal for display: image and icon links, title text, a colour string, a link, an
 * int type and an optional nested sender and receiver relation. An instance is built either empty
 * and filled through setters, or by parsing a JSON string. In the second case the nested
 * MostValueRelationVo is parsed from the same payload when its key is present.
 */
package com.obratec.ting.android.host.live.net.model;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class RevenueMedalInfoBean {
	private String bgImg, icon, title, subTitle, textColor, url;

	/**
	 * The two DefaultRes fields start at -1 and the JSON constructor never sets them, so they stay
	 * -1 unless a caller sets them.
	 */
	private int type, bgImgDefaultRes = -1, iconDefaultRes = -1;
	private MostValueRelationVo mostValueRelationVo;

	public RevenueMedalInfoBean() {
	}

	public String getBgImg() {
		return bgImg;
	}

	public int getBgImgDefaultRes() {
		return bgImgDefaultRes;
	}

	public String getIcon() {
		return icon;
	}


	public int getIconDefaultRes() {
		return iconDefaultRes;
	}

	public MostValueRelationVo getMostValueRelationVo() {
		return mostValueRelationVo;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTextColor() {
		return textColor;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setBgImg(String bgImg) {
		this.bgImg = bgImg;
	}

	public void setBgImgDefaultRes(int bgImgDefaultRes) {
		this.bgImgDefaultRes = bgImgDefaultRes;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIconDefaultRes(int iconDefaultRes) {
		this.iconDefaultRes = iconDefaultRes;
	}

	public void setMostValueRelationVo(MostValueRelationVo mostValueRelationVo) {
		this.mostValueRelationVo = mostValueRelationVo;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * A malformed or null string makes the JSONObject constructor throw; the catch logs it and
	 * every field keeps its default. A missing type reads as 0, which none of the RevenueMedalType
	 * constants uses.
	 */
	public RevenueMedalInfoBean(String jsonInfo) {
		try {
			JSONObject json = new JSONObject(jsonInfo);
			setBgImg(json.optString("bgImg"));
			setIcon(json.optString("icon"));
			setTitle(json.optString("title"));
			setSubTitle(json.optString("subTitle"));
			setTextColor(json.optString("textColor"));
			setType(json.optInt("type"));
			setUrl(json.optString("url"));
			// has() is true even when the value is not an object. optJSONObject then returns null,
			// MostValueRelationVo's constructor catches the resulting exception, and a relation
			// with default fields is still attached.
			if (json.has("mostValueRelationVo")) {
				setMostValueRelationVo(new MostValueRelationVo(json.optJSONObject("mostValueRelationVo")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
