/*
 * Turns one stored single-chat message into a display model. The constructor that takes a
 * SingleChatMessage copies the core fields, then chooses a parser by mMsgType and, for type 7, by
 * mDIYType, filling only the payload fields of that type. Each static parse method reads a JSON
 * string into a small nested holder and returns null when JSONObject rejects the text, so a failed
 * payload leaves its field null. Share-link messages also get a PushModel built from the query
 * parameters of the link. Flags such as the time label, voice playback, expand state and unread
 * count are view state that this class only stores.
 */
package com.obratec.ting.android.host.imchat.model.imchat;

import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.imchat.model.ActivitiesModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import com.obratec.ting.android.host.imchat.model.subs.SubReminderMsgModel;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import com.obratec.ting.android.im.dramero.model.msgcontent.VoiceMsgContent;

import app.chat.util.ChatUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.support2.UrlUtil;

import app.core2.TimeSynchronizer;

public class SingleTalkModel {
	/**
	 * 消息标识
	 */
	public long mMsgId;
	/**
	 * 本次请求的唯一标记
	 */
	public long mUniqueId;
	/**
	 * 发送者uid
	 */
	public long mSenderUid;
	/**
	 * 发送者头像
	 */
	public String mSenderAvatar;
	/**
	 * 发送者的名称
	 */
	public String mSenderName;
	/**
	 * 消息类型 -- 文本(MSG_TYPE_TEXT = 1), 图片(MSG_TYPE_PIC = 2), 音频(MSG_TYPE_VOICE = 3)
	 */
	public int mMsgType;
	/**
	 * 消息内容
	 */
	public String mMsgContent;
	/**
	 * 消息发送时间
	 */
	public long mTime;
	/**
	 * 自定义消息类型
	 */
	public int mDIYType;
	/**
	 * 图片消息内容
	 */
	public PicMsgContent mPicMsgInfo;
	/**
	 * 音频消息内容
	 */
	public VoiceMsgContent mVoiceMsgInfo;
	/**
	 * 表情消息内容
	 */
	public EmotionM.Emotion mEmotionMsgInfo;
	
	/** 用于显示文本富文本格式对象 */
	public CharSequence mConvertedContent;
	
	/**
	 * 通知类型
	 */
	public int notifyType;
	/**
	 * iting消息内容
	 */
	public ItingPicTxtInfo mItingMsgInfo;
	/**
	 * 分享内容
	 */
	public SingleShareLinkModel mShareLinkModel;

	/**
	 * 通知、订阅提醒
	 */
	public NoticeAndSubscribleMsgModel mNoticeSubsMsgInfo;

	/**
	 * 订阅专辑、声音提醒
	 */
	public SubReminderMsgModel mSubReminderMsgModel;

	/** 是否显示时间Lable, 用于显示上一条消息，是否显示时间显示 */
	public boolean isShowTimeLable = false;
	
	/** 消息发送状态 */
	public int mSendStatus = 0;
	/** 推送 */
	public PushModel mPushModel;
	/** 直播聊天室分享 */
	public LiveChatRoomInfo mLiveChatRoomInfo;

	/**
	 * 邀请用户进入直播间
	 */
	public InviteToRoomInfo mInviteToRoomInfo;

	/**
	 * 是否被读 mIsReaded
	 */
	public boolean mIsReaded = true;

	/**
	 * Copied from the source message in the message constructor, and left at 0 by the no-arg
	 * constructor.
	 */
	public long mSessionId;
	
	/** 是否正在加载声音 */
	public boolean isLoadingTrack;
	
	/** notice And sub 模版消息是否展开标示 */
	public boolean mNoticsAndSubMsgIsOpen;

	/** 未读消息数（订阅消息卡片上显示，新消息到达时累加，点开后清零） */
	public int unReadCount;

	/**
	 * The picture-and-text card for messages of DIY type 1.
	 */
	public static class ItingPicTxtInfo {
		public String picUrl;
		public String mainTitle;
		public String subTitle;
		public String itingUrl;
	}
	
	/**
	 * 分享模型
	 *
	 */
	public static class SingleShareLinkModel{
		public String shareTitle;
		public String shareContent;
		public String sharePicUrl;
		public String schemaUrl;
	}

	/**
	 * 直播聊天室分享
	 */
	public static class LiveChatRoomInfo{

		/**
		 * optLong gives 0 when hotValue is missing or not numeric.
		 */
		public long hotValue; //直播间热度

		public int type; //直播间类型

		public String title; //房间，直播间标题

		public String coverUrl; //房间，直播间列表封面

		public String inviteCopyWriting; //一段话描述邀请动作

		public String onlineRoomLinkUrlOfIting; //点击跳转链接
	}
	/**
	 * 邀请用户进入直播间
	 */
	public static class InviteToRoomInfo{
		public String roomLink; //点击跳转链接

		public String title; //直播间名称

		public String coverUrl; //房间图片URL

	}

	/** 活动 */
	public ActivitiesModel activeModel ;

	/**
	 * The state of a 1v1 invite card; the state comes from comparing status with the STATUS_
	 * constants and, for expiry, from comparing expireAt with the synchronized clock.
	 */
	public static class Invite1v1CardInfo {
		public static final String STATUS_INVITING = "inviting";
		public static final String STATUS_CANCELLED = "cancelled";
		public static final String STATUS_EXPIRED = "expired";
		public static final String STATUS_IN_CALL = "in_call";
		public static final String STATUS_ENDED = "ended";

		public long inviteId;
		public long anchorId;
		public long userId;
		public String source;
		/**
		 * Compared with TimeSynchronizer's current time in milliseconds, so it must use the same
		 * unit and epoch; 0 or less means no deadline.
		 */
		public long expireAt;
		public String status;

		/**
		 * True for any status other than cancelled, in_call or ended, including an empty or
		 * unknown one, as long as the deadline has not passed; e.g. status "" with expireAt 0
		 * gives true.
		 */
		public boolean isInviting() {
			return !isCancelled() && !isInCall() && !isEnded() && !isExpired();
		}

		public boolean isCancelled() {
			return STATUS_CANCELLED.equals(status);
		}

		public boolean isInCall() {
			return STATUS_IN_CALL.equals(status);
		}

		public boolean isEnded() {
			return STATUS_ENDED.equals(status);
		}

		public boolean isExpired() {
			// An explicit expired status is reported as expired, whatever the clock says.
			if (STATUS_EXPIRED.equals(status)) {
				return true;
			}
			// A terminal status keeps its own meaning past the deadline, so an ended or cancelled
			// card is never reported as expired by time.
			return !isCancelled() && !isInCall() && !isEnded()
				&& expireAt > 0 && TimeSynchronizer.getInstance().getCurrentTimeMillis() >= expireAt;
		}

		public long getRemainingSeconds() {
			// No deadline yields 0 rather than a countdown.
			if (expireAt <= 0) {
				return 0;
			}
			long remainingMs = expireAt - TimeSynchronizer.getInstance().getCurrentTimeMillis();
			if (remainingMs <= 0) {
				return 0;
			}
			// Rounds up to whole seconds: 1500 ms left gives (1500 + 999) / 1000 = 2, and 1 ms
			// gives 1, so the countdown shows 0 only once time is up.
			return (remainingMs + 999) / 1000;
		}
	}

	/**
	 * Filled by parseInvite1v1TipsContent, where missing keys give empty strings and zero ids.
	 */
	public static class Invite1v1TipsInfo {
		public String tipContent;
		public String tipAction;
		public long anchorId;
		public long userId;
		public String source;
	}

	/**
	 * Set only for type 7 messages, the card for mDIYType 13 and the tips for mDIYType 14.
	 */
	public Invite1v1CardInfo mInvite1v1CardInfo;
	public Invite1v1TipsInfo mInvite1v1TipsInfo;

	/**
	 * Builds a model with only the field initializers applied, such as mIsReaded true and
	 * mSendStatus 0.
	 */
	public SingleTalkModel() {
	}

	/**
	 * Copies the query parameters of the link into a new PushModel: text parameters are stored as
	 * read, null when absent, while numeric ones go through the lenient helpers, so a missing or
	 * malformed value becomes 0.
	 */
	public PushModel getPushModelFromUri(Uri uri) {
		PushModel mPushMsg = null;
		// A throwable here, such as one from a null or non-hierarchical uri, is printed and null
		// is returned, because mPushMsg is created only after every parameter has been read.
		try {
			String mStrMessageType = uri.getQueryParameter("msg_type");
			String mStrUid = uri.getQueryParameter("uid");
			String mStrAlbumId = uri.getQueryParameter("album_id");
			String mStrTrackId = uri.getQueryParameter("track_id");
			String mStrActivityId = uri.getQueryParameter("act_id");
			String mStrZoneId = uri.getQueryParameter("zone_id");
			String mStrRecSrc = uri.getQueryParameter("recSrc");
			String mStrRecTrack = uri.getQueryParameter("recTrack");
			String mStrTerm = uri.getQueryParameter("term");
			String mStrSource = uri.getQueryParameter("source");
			String mStrType = uri.getQueryParameter("type");
			String mStrCategoryId = uri.getQueryParameter("category_id");
			String mStrTagName = uri.getQueryParameter("tag_name");
			// The generic id parameter feeds tingListId.
			String mStrTingListId = uri.getQueryParameter("id");
			String mStrContentType = uri.getQueryParameter("content_type");
			String mStrKey = uri.getQueryParameter("key");
			String mStrLiveId = uri.getQueryParameter("live_id");
			String mStrLiveType = uri.getQueryParameter("live_type");
			String mStrBizType = uri.getQueryParameter("bizType");
			String mStrDelay = uri.getQueryParameter("delay");
			String mStrRankingListId = uri.getQueryParameter("rankingListId");
			String mStrClusterId = uri.getQueryParameter("clusterId");
			String mStrToUid = uri.getQueryParameter("toUid");
			String mStrKeepWeb = uri.getQueryParameter("_ka");
			String mStrAmount = uri.getQueryParameter("amount");
			String mStrActionId = uri.getQueryParameter("action_id");
			String mStrUrl = uri.getQueryParameter("url");
			String mStrTitle = uri.getQueryParameter("title");
			String mStrActivityName = uri.getQueryParameter("act_name");

			mPushMsg = new PushModel();
			mPushMsg.url = mStrUrl;
			mPushMsg.title = mStrTitle;
			mPushMsg.activityName = mStrActivityName;

			mPushMsg.toUid = mStrToUid;
			mPushMsg.mRecSrc = mStrRecSrc;
			mPushMsg.mRecTrack = mStrRecTrack;
			mPushMsg.term = mStrTerm;
			mPushMsg.source = mStrSource;

			mPushMsg.type = mStrType;
			mPushMsg.tagName = mStrTagName;
			mPushMsg.key = mStrKey;
			mPushMsg.actionId = mStrActionId;
			mPushMsg.messageType = parseInt(mStrMessageType);
			mPushMsg.uid = parseLong(mStrUid);
			mPushMsg.albumId = parseLong(mStrAlbumId);
			mPushMsg.trackId = parseLong(mStrTrackId);
			mPushMsg.activityId = parseLong(mStrActivityId);
			mPushMsg.zoneId = parseLong(mStrZoneId);
			mPushMsg.categoryId = parseInt(mStrCategoryId);
			mPushMsg.tingListId = parseLong(mStrTingListId);
			mPushMsg.contentType = parseInt(mStrContentType);
			// liveId is read with parseInt, so an id beyond int range fails to parse and becomes
			// 0.
			mPushMsg.liveId = parseInt(mStrLiveId);
			mPushMsg.delay = parseLong(mStrDelay);
			mPushMsg.liveType = parseInt(mStrLiveType);
			mPushMsg.bizType = parseInt(mStrBizType);
			mPushMsg.rankingListId = parseInt(mStrRankingListId);
			mPushMsg.clusterId = parseLong(mStrClusterId);
			// keepWeb defaults to true: a missing or unparsable _ka yields 1, and only an explicit
			// 0 turns it off; e.g. _ka=0 gives false and _ka=2 gives true.
			mPushMsg.keepWeb = parseInt(mStrKeepWeb,1)==0?false:true;
			mPushMsg.amount = parseDouble(mStrAmount);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return mPushMsg;
	}

	private int parseInt(String data) {
		return parseInt(data,0);
	}

	/**
	 * Returns defaultValue for null, empty or non-numeric text; e.g. "12a" prints a stack trace
	 * and yields defaultValue, while a leading sign is accepted.
	 */
	private int parseInt(String data,int defaultValue){
		int value = defaultValue;
		if (!TextUtils.isEmpty(data)) {
			try {
				value = Integer.parseInt(data);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * The same lenient rule as parseInt, with a fixed default of 0.
	 */
	private long parseLong(String lon) {
		long value = 0;
		if (TextUtils.isEmpty(lon)) {
			return value;
		}
		try {
			value = Long.parseLong(lon);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * The same lenient rule with a default of 0.0; Double.parseDouble also accepts exponent forms
	 * such as "1e3" and trims surrounding whitespace.
	 */
	private double parseDouble(String lon) {
		double amount = 0;
		if (TextUtils.isEmpty(lon)) {
			return amount;
		}
		try {
			amount = Double.parseDouble(lon);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return amount;
	}
	
	/** 是否已经播放 */
	public boolean mVoiceIsListened;
	/** 声音是否正在播放 */
	public boolean mVoiceIsPlaying;
	
	public SingleTalkModel(SingleChatMessage singleChatMessage) {
		super();
		// The core fields are copied first, so each payload parser below reads mMsgContent and
		// mDIYType already set.
		mSessionId = singleChatMessage.mSessionId;
		mSenderUid = singleChatMessage.mSenderUid;
		mMsgType = singleChatMessage.mMsgType;
		mDIYType = singleChatMessage.mDiyType;
		mMsgId = singleChatMessage.mMsgId;
		mUniqueId = singleChatMessage.mUniqueId;
		mMsgContent = singleChatMessage.mMsgContent;
		mTime = singleChatMessage.mTime;
		mIsReaded = singleChatMessage.mIsReaded;
		mSendStatus = singleChatMessage.mSendStatus;
		// Types 2, 3, 5 and 7 get a parsed payload; any other type, text included, keeps only
		// mMsgContent.
		if (mMsgType == 2) {//图片
			mPicMsgInfo = PicMsgContent.convertMsgContentToPicInfo(mMsgContent);
			
		}else if(mMsgType == 3){//音频
			mVoiceMsgInfo = VoiceMsgContent.convertMsgContentToVoiceInfo(mMsgContent);
			// A process status of 1 marks the voice as already listened to; any other value leaves
			// it false.
			mVoiceIsListened = singleChatMessage.mProcessStatus == 1;
		}else if (mMsgType == 5) {//分享链接
			mShareLinkModel = parseShareLinkContent(mMsgContent);
            // A null share model, from invalid JSON or a missing url key, skips building the
            // PushModel.
            if(mShareLinkModel != null){
                try {
                    mPushModel =  getPushModelFromUri(Uri.parse(mShareLinkModel.schemaUrl));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		}else if(mMsgType == 7){//自定义消息
			// Only DIY types 1, 3 to 9 and 12 to 14 are handled; any other value leaves every
			// payload field null.
			if (mDIYType == 3) {//表情
				try {
					mEmotionMsgInfo = new EmotionM.Emotion(mMsgContent);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}else if (mDIYType == 5
					|| mDIYType == 6
					|| mDIYType == 4) {//通知、订阅
				// DIY types 4, 5 and 6 share one parser.
				mNoticeSubsMsgInfo = ChatUtils.parseNoticeAndSubscribleMsgModel(mMsgContent);
			}else if (mDIYType == 1) {//跳转链接
				mItingMsgInfo = parseItingMsgContent(mMsgContent);
			}else if (mDIYType == 8) {//直播聊天室
				mLiveChatRoomInfo = parseLiveChatRoomMsgContent(mMsgContent);
			}else if (mDIYType == 12) {//邀请进入直播间
				mInviteToRoomInfo = parseInviteToRoomMsgContent(mMsgContent);
			}else if(mDIYType == 7){//订阅提醒
				mSubReminderMsgModel = ChatUtils.parseSubReminderMsgModel(mMsgContent);
			} else if (mDIYType == 13) {//1v1邀请卡片
				mInvite1v1CardInfo = parseInvite1v1CardContent(mMsgContent);
			} else if (mDIYType == 14) {//1v1邀请提示
				mInvite1v1TipsInfo = parseInvite1v1TipsContent(mMsgContent);
			} else if (mDIYType == 9){//活动
				activeModel = ChatUtils.parseActivitiesModel(mMsgContent);
			}
		}
	}
	
	/**
	 * Reads the keys pic, maintitle, subtitle and iting, with missing keys becoming empty strings;
	 * returns null only when the text is not parseable JSON.
	 */
	public static ItingPicTxtInfo parseItingMsgContent(String content){
		ItingPicTxtInfo info = null;
		try {
			JSONObject json = new JSONObject(content);
			info = new ItingPicTxtInfo();
			info.picUrl = json.optString("pic");
			info.mainTitle = json.optString("maintitle");
			info.subTitle = json.optString("subtitle");
			info.itingUrl = json.optString("iting");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Reads coverUrl, hotValue, inviteCopyWriting, onlineRoomLinkUrlOfIting and title, with the
	 * same null-on-bad-JSON rule.
	 */
	public static LiveChatRoomInfo parseLiveChatRoomMsgContent(String content){
		LiveChatRoomInfo info = null;
		try {
			JSONObject json = new JSONObject(content);
			info = new LiveChatRoomInfo();
			info.coverUrl= json.optString("coverUrl");
			info.hotValue= json.optLong("hotValue");
			info.inviteCopyWriting= json.optString("inviteCopyWriting");
			info.onlineRoomLinkUrlOfIting= json.optString("onlineRoomLinkUrlOfIting");
			info.title= json.optString("title");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Reads coverUrl, title and roomLink, with missing keys becoming empty strings.
	 */
	public static InviteToRoomInfo parseInviteToRoomMsgContent(String content){
		InviteToRoomInfo info = null;
		try {
			JSONObject json = new JSONObject(content);
			info = new InviteToRoomInfo();
			info.coverUrl=json.optString("coverUrl");
			info.title=json.optString("title");
			info.roomLink=json.optString("roomLink");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static Invite1v1CardInfo parseInvite1v1CardContent(String content) {
		// Unlike the earlier parsers, null or empty content returns null at once, without logging.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		Invite1v1CardInfo info = null;
		try {
			JSONObject json = new JSONObject(content);
			info = new Invite1v1CardInfo();
			// Missing numeric keys become 0, so a card without expireAt never expires by time and
			// shows 0 remaining seconds.
			info.inviteId = json.optLong("inviteId");
			info.anchorId = json.optLong("anchorId");
			info.userId = json.optLong("userId");
			info.source = json.optString("source");
			info.expireAt = json.optLong("expireAt");
			info.status = json.optString("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static Invite1v1TipsInfo parseInvite1v1TipsContent(String content) {
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		Invite1v1TipsInfo info = null;
		try {
			JSONObject json = new JSONObject(content);
			info = new Invite1v1TipsInfo();
			info.tipContent = json.optString("tipContent");
			info.tipAction = json.optString("tipAction");
			info.anchorId = json.optLong("anchorId");
			info.userId = json.optLong("userId");
			info.source = json.optString("source");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}


	/**
	 * Title, content and picUrl are optional and default to empty strings, but url is required:
	 * without it getString throws, the Throwable is caught and null is returned.
	 */
	public static SingleShareLinkModel parseShareLinkContent(String content) {
		SingleShareLinkModel info = null;
		try {
			JSONObject json = new JSONObject(content);
			String shareTitle = json.has("title") ? json.getString("title") : "";
			String shareContent = json.has("content") ? json.getString("content") : "";
			String sharePicUrl = json.has("picUrl") ? json.getString("picUrl") : "";
			String schemaUrl = json.getString("url");
			// 非iting链接时包装成iting跳转
			if(!UrlUtil.isItingScheme(Uri.parse(schemaUrl).getScheme())){
				schemaUrl = "iting://open?msg_type=14&url=" + Uri.encode(schemaUrl);
			}
			// The holder is built only after every field has been read, so any failure returns
			// null rather than a partial model.
			info = new SingleShareLinkModel();
			info.shareTitle = shareTitle;
			info.shareContent = shareContent;
			info.sharePicUrl = sharePicUrl;
			info.schemaUrl = schemaUrl;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return info;
	}
}
