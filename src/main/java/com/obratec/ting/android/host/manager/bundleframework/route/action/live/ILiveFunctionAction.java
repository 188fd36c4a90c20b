/*
 * Gives the host access to the live module's behaviour without linking to its classes: room entry
 * and exit, gifting, microphone state, floating windows, keyboards, media preview and
 * recommendation queries. Callers pass the current Activity, MainActivity or FragmentManager. Some
 * results come back through ResultCallback or the listener interfaces declared here rather than as
 * return values. The KEY_ constants are string keys shared between callers and the live module, so
 * both sides must use the same values. Several lookups return plain Object, which leaves the cast
 * to the caller.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.manager.share.model.SharePosterEntity;
import com.obratec.ting.android.host.model.live.BookBean;
import com.obratec.ting.android.host.model.live.LiveGiftInfo;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.model.track.TrackM;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import action.FragmentAction;
import callback.ResultCallback;
import startroom.StartRoomIntent;

/**
 * ILiveFunctionAction中包含直播中间层的方法
 */


public interface ILiveFunctionAction extends FragmentAction {

	/**
	 * Bare int values, 1 for the mine-live tab click and 0 for start-live, with no annotation
	 * limiting them.
	 */
	int CLICK_HOME_TAB_MINE_LIVE = 1;
	int CLICK_HOME_TAB_START_LIVE = 0;
	String KEY_ALBUM_ID = "albumId";
	String KEY_AUTO_CHANGE = "autoChange";
	String KEY_DISABLE_SCROLL = "disable_scroll";
	String KEY_IS_OFFICIAL_SOURCE = "isOfficialSource";
	String KEY_ITEM_ID = "itemId";
	String KEY_LIVESDK_IS_INIT = "sdk_is_init";
	String KEY_LIVE_ANCHOR_ID = "anchorId";
	String KEY_LIVE_CATEGORY_TYPE = "category_type";
	String KEY_LIVE_ID = "liveId";
	String KEY_LIVE_MEDIA_TYPE = "liveMediaType";
	String KEY_LIVE_MODULE_TYPE = "live";
	String KEY_LIVE_TYPE = "liveType";
	String KEY_OPEN_PAGE_OTHER_DELAY = "key_open_page_other_delay";
	String KEY_OPEN_TYPE = "open_type";
	String KEY_PLAY_SOURCE = "playSource";
	String KEY_PLAY_URL = "playUrl";
	String KEY_PUSH_PARAMS = "live_push_params";
	String KEY_ROOM_ID = "roomId";
	String KEY_ROOM_SUB_TYPE = "room_sub_type";
	String KEY_ROOM_TOPIC_START_TOKEN = "roomTopicStartToken";
	String KEY_ROOM_TYPE = "room_type";
	String KEY_SCREEN_SIZE = "screenSize";
	String KEY_SHOW_BACK = "showBack";
	String KEY_SHOW_BACK_TIME = "showBackTime";
	String KEY_VIDEO_PORT = "screen_port";
	String LIVE_AD_CID = "live_ad_cid";
	String LIVE_AD_PAYLOAD = "live_ad_payload";
    /**
     * Declared with an explicit public static final, which interface fields carry anyway, so these
     * three behave like the keys above.
     */
    public static final String REC_SRC = "recSrc"; //内容的推荐来源
    public static final String REC_CONTENT = "recContent"; //内容的推荐类型
    public static final String REC_TRACK = "recTrack";
	String REDIRECT_URL = "redirectUrl";

	boolean checkChildrenModeOpen(Context context);

	/**
	 * Returns a boolean and also takes a callback; onAllowed lets the caller go on after the
	 * check.
	 */
	boolean checkOpenCalling(Context context, OpenCallingCallback callback);

	interface OpenCallingCallback {
		void onAllowed();
	}

	/**
	 * Returns Object, so callers must cast it to the gift type they expect.
	 */
	Object getEntHallGiftInfoByGiftId(long id, boolean isLoadFile);


	/**
	 * Declares no elements and has SOURCE retention, so the indexType argument below is an
	 * unchecked int.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface CLICK_EVENT_INDEX {
	}

	void onLivePlayPause(boolean onResume);
	void handClickEventByLive(int indexType, View onClickView, Fragment liveNototMicFragment);
	void checkIsNewInstallAndReportActivateEvent();
	/**
	 * Takes the same warningState as handleConsumeLimitWarning, so a caller can test it first and
	 * only then show the warning.
	 */
	boolean isNeedWarnConsumeLimit(int warningState);
	/**
	 * The Boolean decision comes back through the callback, not as a return value.
	 */
	void handleConsumeLimitWarning(Activity activity, int warningState, String people, ResultCallback<Boolean> callback);

	void onOpenChildProtectNotify();

	/**
	 * May return null, so callers must check before using the Point.
	 */
	@Nullable
	public Point getRoomBottomBannerAnchor(Activity activity);
	public int getBackgroundColor(Activity activity);

	public boolean freezeRoomBottomBanner(Activity activity, int top, int height);

	/**
	 * A callback can also be set later on the returned SvgView through setSvgPlayCallback.
	 */
	public SvgView getSvgView(Activity context, SvgPlayCallback callback);

	/**
	 * Returns an Object picked by roomType and isLamia; callers cast the result.
	 */
	Object getGiftLoaderByRoomType(int roomType, boolean isLamia);

	interface SvgView {
		void setSvgPlayCallback(SvgPlayCallback callback);
	}

	/**
	 * Declares no methods, so it serves only as the type of the callbacks passed around SvgView.
	 */
	public interface SvgPlayCallback {
	}

	TrackM getIxbeVexPlaybarTrack();

	/**
	 * Neither this nor SuperGiftView declares any methods; getSuperGift takes this listener and
	 * returns the view.
	 */
	public interface SuperGiftListener {
	}
	public interface SuperGiftView {
	}

	/**
	 * Reports gift panel errors, the selected position, and a sent gift with its count, amount and
	 * type.
	 */
	interface GiftPanelListener {
		void onError(int code, String message);

		void onSelected(int position);

		void onSent(int count, double amount, int type, LiveGiftInfo giftInfo);
	}

	void previewMedia(FragmentManager fragmentManager, List<MediaPreviewItem> srcList, int initIndex, boolean callbackSendMessage, @Nullable MediaPreviewCallback previewCallback);
	SuperGiftView getSuperGift(MainActivity context, SuperGiftListener listener);


	void updateOfficialFollowStatus(Activity activity, boolean followStatus);

	/**
	 * 媒体预览回调
	 */
	public interface MediaPreviewCallback {
	}

	/**
	 * 媒体预览项
	 */
	public final class MediaPreviewItem {
		/**
		 * All three fields are final and set only in the constructor, so an item cannot be
		 * reassigned after creation; mediaType is a bare int.
		 */
		public final int mediaType;
		public final String path;
		public final String title;

		/**
		 * Stores the arguments as given, with no null or range checks.
		 */
		public MediaPreviewItem(int mediaType, String path, String title) {
			this.mediaType = mediaType;
			this.path = path;
			this.title = title;
		}
	}

	boolean isAnchorInLiveVideoRoom();

	/**
	 * The chosen type arrives as an Integer through the callback.
	 */
	void openCreateLiveSelectTypeDialog(Activity activity, ResultCallback<Integer>  onSelectedCallback);

    void openGiftPackageItem(FragmentActivity activity, long roomId, long uid);

    /** 获取直播分享海报View */
    View getShareLivePosterView(ShareInfo params, SharePosterEntity posterEntity);

    /** 是否存在正在预录制的房间 */
    boolean isExistPiaPreparedLiveRoom(ManageFragment manageFragment, boolean needShowToast);

    /**
     * Returns Object, like getEntHallGiftInfoByGiftId; the caller casts it.
     */
    Object getLiveGiftInfoByGiftId(long giftId, boolean isLamia);

    public void clearPageOnLiveRoomTop(ManageFragment manageFragment);

    /**
     * 判断 用户是否在已打赏后
     * @return true表示已打赏，false表示未打赏
     */
    public boolean hasCurrentUserSentGift();

    /**
     * 重置打赏状态
     */
    public void resetCurrentUserSentGiftFlag();


    /** 处理推送情况下下跳转到直播间的逻辑 */
    void handleITing(PushModel pushModel, MainActivity activity);

    void mayBeAppendRoomParamsAndHandleH5UrlOrITing(BaseFragment flag, String url);

    boolean notShowNotification(Fragment currentFragment);

    void onTabFragmentChanged(MainActivity mainActivity, int position);

    boolean startLiveRoom(StartRoomIntent startRoomIntent);

    /** 清空悬浮窗等 */
    void clearMinimizeVirtualRoom();

    void removeLiveListenOrLiveVideoPageFragment(MainActivity mainActivity);

    void showLiveKeyBoardAndDanMu(Activity mMainActivity, String defaultText);

    void showLittleGiftDialog(Activity mainActivity, long uid, int giftId);

    void showLiveKeyBoard(Activity mainActivity);

    void openMineFunctionDialog(FragmentActivity mainActivity);

    void openMyPaidLiveList(FragmentActivity mainActivity);

    void startVideoLiveListFragment(Activity activity, int activeTabItem, int type);

    void startChatRoomCreatePage(MainActivity mainActivity);

    /** 离开麦位 */
    void leaveMic();

    /** 离开麦位并退出房间 */
    void leaveMicAndExitRoom(Runnable runnable);

    boolean isPublishingStream();

    /**
     * The booking result arrives as a BookBean through the callback rather than as a return value.
     */
    void requestBookLive(BaseFragment2 baseFragment2, boolean inLiveRoom, long roomId, long anchorUid, int source, int status, ResultCallback<BookBean> callback);

    /** 设置门票 */
    void startSellSettingFragment(Activity mainActivity, long anchorUid, long webRoomId, int webLiveRoomId, boolean isLock, long priceOrAmount, String priceUUID);

    /**
     * Like queryRecommendLive, but takes a String locate argument and a uid instead of a module
     * type and a type.
     */
    void queryRecommendLiveWithLocate(MainActivity activity, String locateArg, long uid, long roomIdForLocat);

    void queryRecommendLive(MainActivity activity, String moduleType, int type, long roomIdForLocat);

    boolean isMinimizeLivePublishing();

    boolean showPrivateChatInLiveRoom(MainActivity mMainActivity, long selectItemPrivate);

    void closeVideoFloatWindow();

    boolean canSend1v1Invitation();

    boolean hasMiniRoom();

    void pauseLiveVideo();

    /**
     * openGiftPanelWithLocate below takes the same arguments except formRoomId.
     */
    void openGiftPanel(FragmentActivity activity, long roomId, long giftId, long frData, long formRoomId, int type);

    void openGiftPanelWithLocate(FragmentActivity activity, long roomId, long giftId, long frData, int type);

    void showLiveUserCard(FragmentActivity activity, long uid, int liveUserCardDialogType, int source);

    String getLamiaPackageItemPath(long packageId);

    boolean isIn1v1Room();

    boolean existMicingRoom();

    /**
     * Told about a gift sent from a gift panel: its sending status, an error with the text to
     * show, or the sent gift with the amount spent.
     */
    interface GiftSendCallback {
        void onGiftStatus(int status);

        void onGiftError(int code, String displayMessage);

        /**
         * Carries an errorCode alongside the sent gift, so callers can read it on this path too.
         */
        void onGiftSent(int giftId, double currencyAmount, int errorCode, LiveGiftInfo result);
    }
}
