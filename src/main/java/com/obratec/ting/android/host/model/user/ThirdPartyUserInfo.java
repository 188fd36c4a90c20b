/*
 * Describes a user account bound to an outside login provider: its ids, names, avatar urls, expiry
 * and invite flags, and per-feature sync switches. An instance is either built empty and filled
 * through setters, or built from a JSON string. For JSON, Gson parses into a temporary instance,
 * and its fields are copied into this one. Parse failures are printed and swallowed, so the new
 * object keeps its default values.
 */
package com.obratec.ting.android.host.model.user;

import com.google.gson.Gson;

import java.io.Serializable;

public class ThirdPartyUserInfo implements Serializable {
	/**
	 * Fixed so that serialized forms stay readable across changes to the class that keep it
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 第三方id
	 */
	private String thirdpartyId;
	
	/**
	 * 用户在第三方的名称
	 */
	private String nickname;
	
	/**
	 * 用户头像
	 */
	private String header;
	
	/**
	 * 第三方名称
	 */
	private String thirdpartyName;
	
	/**
	 * 授权记录可用还是过期
	 */
	private boolean isExpired;
	
	/**
	 * 用户在第三方的个人主页地址
	 */
	private String homePage;
	
	/**
	 * 用户在第三方的id
	 */
	private String thirdpartyUid;
	
	/**
	 * 用户是否使用邀请码注册过
	 */
	private boolean isInvite = false;
	
	/**
	 * 三方授权个人信息
	 */
	private String name;
	
	/**
	 * 用户头像小图
	 */
	private String smallLogo;
	
	/**
	 * 是否是真实的个人资料信息
	 */
	private boolean isRealData = true;
	/**
	 * 同步移动端通知互动所有的内容
	 */
	private boolean mobileAll;

	/**
	 * 第三方Id：sina: 1 腾讯:2 微信:4
	 */
	public static final int THIRDPARTY_ID_SINA = 1;
	public static final int THIRDPARTY_ID_QQ = 2;
	public static final int THIRDPARTY_ID_WEIXIN = 4;
	
	/**
	 * 绑定帐号在第三方的用户id
	 */
	private String identity;
	
	/**
	 * 是否同步评论
	 */
	private boolean webComment;
	
	/**
	 * 是否同步听
	 */
	private boolean webTrack;
	
	/**
	 * 是否同步上传
	 */
	private boolean webAlbum;

	/**
	 * 是否转播专辑分享
	 */
	private boolean relay;

	/**
	 * 是否同步收藏
	 */
	private boolean webFavorite;
	
	/**
	 * The JSON constructor does not copy this field, so an instance built from JSON has null
	 * phoneHash until setPhoneHash is called.
	 */
	private String phoneHash;
	private String thirdpartyNickname;
	
	/**
	 * Gson uses this no-arg constructor when it creates the temporary instance. The field
	 * initializers therefore run, and keys absent from the JSON keep isInvite false and isRealData
	 * true.
	 */
	public ThirdPartyUserInfo() {
		
	}

	/**
	 * If parsing throws, or yields no object so that the first field read throws, the catch leaves
	 * every field at its initial value.
	 */
	public ThirdPartyUserInfo(String json) {
		try {
			ThirdPartyUserInfo obj = new Gson().fromJson(json, ThirdPartyUserInfo.class);
			this.thirdpartyId = obj.thirdpartyId;
			this.nickname = obj.nickname;
			this.header = obj.header;
			this.thirdpartyName = obj.thirdpartyName;
			// Gson matches JSON keys to field names, so the keys read here are "isExpired",
			// "isInvite" and "isRealData", not the bean-style names used by the getters.
			this.isExpired = obj.isExpired;
			this.homePage = obj.homePage;
			this.thirdpartyUid = obj.thirdpartyUid;
			this.isInvite = obj.isInvite;
			this.name = obj.name;
			this.smallLogo = obj.smallLogo;
			this.isRealData = obj.isRealData;
			this.mobileAll = obj.mobileAll;
			this.webComment = obj.webComment;
			this.webTrack = obj.webTrack;
			this.webAlbum = obj.webAlbum;
			this.relay = obj.relay;
			this.webFavorite = obj.webFavorite;
			this.thirdpartyNickname = obj.thirdpartyNickname;
			this.identity = obj.identity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getThirdpartyNickname() {
		return thirdpartyNickname;
	}

	public void setThirdpartyNickname(String thirdpartyNickname) {
		this.thirdpartyNickname = thirdpartyNickname;
	}

	public String getHeader() {
		return header;
	}

	public String getHomePage() {
		return homePage;
	}

	public String getIdentity() {
		return identity;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoneHash() {
		return phoneHash;
	}

	public String getSmallLogo() {
		return smallLogo;
	}

	public String getThirdpartyId() {
		return thirdpartyId;
	}

	public String getThirdpartyName() {
		return thirdpartyName;
	}

	public String getThirdpartyUid() {
		return thirdpartyUid;
	}

	public boolean isExpired() {
		return isExpired;
	}

	public boolean isInvite() {
		return isInvite;
	}

	public boolean isMobileAll() {
		return mobileAll;
	}

	public boolean isRealData() {
		return isRealData;
	}

	public boolean isRelay() {
		return relay;
	}

	public boolean isWebAlbum() {
		return webAlbum;
	}

	public boolean isWebComment() {
		return webComment;
	}

	public boolean isWebFavorite() {
		return webFavorite;
	}

	public boolean isWebTrack() {
		return webTrack;
	}

	public void setExpired(boolean isExpired) {
		this.isExpired = isExpired;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public void setInvite(boolean isInvite) {
		this.isInvite = isInvite;
	}

	public void setMobileAll(boolean mobileAll) {
		this.mobileAll = mobileAll;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhoneHash(String phoneHash) {
		this.phoneHash = phoneHash;
	}

	public void setRealData(boolean isRealData) {
		this.isRealData = isRealData;
	}

	public void setRelay(boolean relay) {
		this.relay = relay;
	}

	public void setSmallLogo(String smallLogo) {
		this.smallLogo = smallLogo;
	}

	public void setThirdpartyId(String thirdpartyId) {
		this.thirdpartyId = thirdpartyId;
	}

	public void setThirdpartyName(String thirdpartyName) {
		this.thirdpartyName = thirdpartyName;
	}

	public void setThirdpartyUid(String thirdpartyUid) {
		this.thirdpartyUid = thirdpartyUid;
	}

	public void setWebAlbum(boolean webAlbum) {
		this.webAlbum = webAlbum;
	}

	public void setWebComment(boolean webComment) {
		this.webComment = webComment;
	}

	public void setWebFavorite(boolean webFavorite) {
		this.webFavorite = webFavorite;
	}

	public void setWebTrack(boolean webTrack) {
		this.webTrack = webTrack;
	}



}
