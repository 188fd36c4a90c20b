/*
 * Holds app-wide setting values as public fields on one shared instance created on first request.
 * Nothing in the class assigns the fields, so each boolean starts false, each number 0 and each
 * String null until a caller sets it. Every caller reading or writing through getInstance sees the
 * same object.
 */
package com.obratec.ting.android.host.model.setting;

/**
 * 应用设置选项单例类
 */
public class AppConfig {

	public boolean openLiveCall;

	public boolean liveDisplay;

	/** 登录页面地域弹出界面 */
	public boolean isShowLoginPanel;

	/** 能否弹出系统的支付包快捷支付 */
	public boolean alipayIcon;

	/** 听帖帖子开关 */
	public boolean chantBookActivity;
	/** 用户在APP登录前还未被初试化的新的VIP用户初始积分 **/
	public int userInitializedPionts;
	/** 分享增加的积分 */
	public int sharePoints;

	public boolean isActivePoint;

	/** 流量提醒 */
	public boolean isTrafficAlert;

	public boolean isShowHardware;

	public boolean isHardwareBook;
	
	public boolean isHardwareDoss;

	public String invoiceUrl;
	/** 硬件书城购买URL */
	public String hardwareBuyUrl;
	/** 硬件商城URL */
	public String hardwareShoppingUrl;

	public boolean isOpenUnicomTrafficPackage;

	public String unicomTrafficPackageDomain;

	public String gameCenterUrl;

	public String mobileType;

	public int trafficBatteryRecordInterval;

	public int cdnNotWifiConnectTimeout;
	public int cdnNotWifiAlertRate;
	public int cdnWifiConnectTimeout;
	public int cdnWifiAlertRate;
	public String tankDefaultCdnDomain;

	/** 专辑/声音付费图标 */
	public String albumPaidIcon;

	/** 收听超过该时长才考虑弹出评分 */
	public long listenedTimeBeforeAppraised;

	/** 播放下载过的声音或书达到一定数量才考虑弹出评分 */
	public int downloadsBeforeAppraised;

	/** 评分类型 */
	public int appraisedPopType;

	/** 满五星给积分 type1*/
	public int fiveStarPraisedAwardPoints;

	/** 下载专辑的积分 */
	public int downloadAlbumPoints;


	public boolean playerMode;
	/**无网络是否显示loading框的延迟时间 如果超过此时间还没有阻塞则显示*/
	public long loadingWaitTime;
	/**广告是否需要显示loading*/
	public int adLoadingShowNume;

	public int pushReceiveDelay;

	/**
	 * Stays null until the first getInstance call creates the instance.
	 */
	private static AppConfig sInstance;

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private AppConfig() {
	}

	/**
	 * Synchronized so that threads racing on the first call cannot each create their own instance;
	 * later calls return the stored one.
	 */
	public static synchronized AppConfig getInstance() {
		if (null == sInstance) {
			sInstance = new AppConfig();
		}
		return sInstance;
	}
}
