/*
 * Models one chat-room message for a chat list: sender and receiver, content, type codes, styling,
 * gift details, send status and extension data, and it can be serialized. getItemViewType takes
 * the row type from mMsgType for picture and emoji messages and uses the stored itemViewType for
 * everything else. Most sender and gift accessors handle a missing mSender, fans card or gift by
 * returning -1, 0, false, an empty string or null instead of throwing. getSmallPicUrl reads a URL
 * from the JSON content on first use and caches it, and the static unBoxValueSafely overloads turn
 * nullable wrappers into primitives with defaults.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomInviteMicMessage;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.chatlist.ChatItem;

import app.chatlist.model.MessageType2;

public class CommonChatMessage implements Serializable, ChatItem {
    /**
     * Codes stored in mMsgType; only PIC and EMOJI change what getItemViewType returns, and every
     * other code leaves the stored itemViewType in charge.
     */
    public static final int MESSAGE_TYPE_UNKNOWN = -1;
    public static final int MESSAGE_TYPE_TXT = 0;
    public static final int MESSAGE_TYPE_PIC = 1;
    public static final int MESSAGE_TYPE_AUDIO = 2;
    public static final int MESSAGE_TYPE_VIDEO = 3;
    public static final int MESSAGE_TYPE_EMOJI = 4;
    public static final int MESSAGE_TYPE_BULLET = 5;
    public static final int MESSAGE_TYPE_DIY = 100;

    public static final int CLIENT_TYPE_ANDROID = 0;
    public static final int CLIENT_TYPE_IOS = 1;
    public static final int CLIENT_TYPE_WEB = 2;
    public static final int CLIENT_TYPE_WINDOWS = 3;
    public static final int CLIENT_TYPE_MACOS = 4;

    /**
     * Codes for mSendStatus, which starts at SEND_STATUS_SUCCESS, so a message built without
     * setting it counts as sent.
     */
    public static final int SEND_STATUS_SENDING = 0;
    public static final int SEND_STATUS_SUCCESS = 1;
    public static final int SEND_STATUS_FAILED = 2;

    /**
     * 本地表情付费类型 - 免费
     */
    public static final int EMOJI_PAY_FREE = 1;

    /**
     * 本地表情付费类型 - 付费
     */
    public static final int EMOJI_PAY_CHARGE = 2;

    /**
     * 本地表情付费类型 - 待校验
     */
    public static final int EMOJI_NEED_CHECK = 3;

    /**
     * Source retention only: the annotation is discarded at compile time and has no effect at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmojiPayType {

    }

    /**
     * Read by getGiftId, getGiftPath, getGiftName and getGiftNum, which return -1 for id and count
     * and an empty string for path and name when mGiftAttachInfo is null.
     */
    public static class GiftAttachInfo {
        public long mGiftId;
        public long mGiftQuantity;
        public String mGiftName;
        public String mGiftPath;

        /**
         * 是否为全屏礼物
         */
        public boolean isGiftSendToAll;

    }

    /**
     * 表情付费业务-免费 付费 待校验
     */
    public int emojiPayType = EMOJI_PAY_FREE;
    public Object getExtendInfo() {
        return extendInfo;
    }
    /**
     * Returns this so calls can be chained; for emoji messages getItemViewType inspects this
     * object, and only an IEmojiItem can produce the dynamic emoji type.
     */
    public CommonChatMessage setExtendInfo(Object extendInfo) {
        this.extendInfo = extendInfo;
        return this;
    }

    /**
     * Fields start as empty strings and 0, so readers get non-null text unless a caller assigns
     * null.
     */
    public static class WantPlayGameAttachInfo {
        public String gameName = "";
        public String gameUrl = "";
        public String text = "";
        public long uid = 0;
        public String userName = "";
    }

    public CommonChatUser mSender;      //发送者
    public CommonChatUser mReceiver;    //接受者
    public String mTitle;               //标题
    public int mTitleColor;             //标题颜色
    public long mMsgId;                 // 消息id
    /**
     * Starts as an empty string; getLogContent appends it and getSmallPicUrl parses it as JSON.
     */
    public String mMsgContent = "";     //发送消息内容
    public long mTimeMillisecond;       //消息发送时间 毫秒
    @ColorInt
    public int mColor;                  //聊天内容文字颜色

    @ColorInt
    public int mUserNickNameColor;          //昵称文字颜色

    public int mContentTextSize;        //聊天内容字号大小
    public int mNickNameTextSize;       //昵称文字大小
    public int mMsgType = MESSAGE_TYPE_TXT;                 //消息类型
    /**
     * Read directly by getLogContent and toString, while getItemViewType replaces it for picture
     * and emoji codes. Example: with mMsgType PIC and this field left at the plaintext default,
     * getItemViewType returns TYPE_COMMON_IMG but getLogContent still logs the plaintext
     * description followed by the content.
     */
    public MessageType2 itemViewType = MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT; //消息类型
    public int mClientType;              //消息来源类型
    public GiftAttachInfo mGiftAttachInfo;
    /**
     * 消息的唯一标识
     */
    public long mUniqueId;

    public String keyBoardText;
    //消息的发送状态 0 发送中 1 成功 2 失败
    public int mSendStatus = SEND_STATUS_SUCCESS;
    //消息的上传id
    public long uploadId;
    //扩展信息
    public Object extendInfo;
    public String originalExtendInfo;
    public boolean isFriendGiftMessage = false;
    public boolean isFriendGift() {
        return isFriendGiftMessage;
    }
    //消息的链接标题和链接地址
    public String urlTitle;
    public String linkUrl;
    public String urlTitle() {
        return urlTitle;
    }
    public String linkUrl() {
        return linkUrl;
    }
    public CommonChatRoomInviteMicMessage inviteMicMessage;
    public String mBtnText;
    public boolean mIsAnchor;
    public int mGroupType;
    protected String mSenderAvatar;
    protected String mParseContent;
    public void setParseContent(String parseContent) {
        this.mParseContent = parseContent;
    }
    public String getParseContent() {
        return mParseContent;
    }
    //小图地址，未设置时取消息内容 JSON 中的 url 字段
    private String smallPic;
    public boolean giftPlayFinished;

    public boolean isScreenLand = false;
    public boolean isShowAdd = false;


    /**
     * Starts from itemViewType's description and adds " -> " and the content only for the default
     * plaintext type; example: plaintext content hi gives the description followed by " -> hi".
     * itemViewType must be non-null here.
     */
    public String getLogContent() {
        String logContent = itemViewType.getDescription();
        if (itemViewType == MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT) {
            logContent += " -> " + mMsgContent;
        }
        return logContent;
    }

    /**
     * The picture code gives TYPE_COMMON_IMG. The emoji code gives the dynamic type only when
     * extendInfo is an IEmojiItem whose GIF URL ends in lowercase .gif, and the static type
     * otherwise. All other codes return itemViewType unchanged. Example: a URL ending in .GIF
     * yields the static type because endsWith is case-sensitive.
     */
    @Override
    public MessageType2 getItemViewType() {
        if (mMsgType == MESSAGE_TYPE_PIC) {
            return MessageType2.TYPE_COMMON_IMG;
        } else if (mMsgType == MESSAGE_TYPE_EMOJI) {
            Object emotionInfo = getExtendInfo();
            if (emotionInfo != null && emotionInfo instanceof IEmojiItem) {
                // getEmotionGifUrl must not return null here, since endsWith is called on its
                // result directly.
                if (((IEmojiItem) emotionInfo).getEmotionGifUrl().endsWith(".gif")) {
                    return MessageType2.TYPE_COMMON_EMOJI_DYNAMIC;
                } else {
                    return MessageType2.TYPE_COMMON_EMOJI_STATIC;
                }
            } else {
                return MessageType2.TYPE_COMMON_EMOJI_STATIC;
            }
        }
        return itemViewType;
    }

    public boolean iSenderVerified() {
        return mSender != null && mSender.mIsVerified;
    }

    /**
     * Never returns null: a missing sender and a null or empty nickname both give an empty string.
     */
    public String getSenderName() {
        if(mSender == null) return "";
        if(TextUtils.isEmpty(mSender.mNickname)) return "";
        return mSender.mNickname;
    }

    /**
     * -1 marks a missing sender; any other value is the sender's stored uid.
     */
    public long getSenderUid() {
        if(mSender == null) return -1;
        return mSender.mUid;
    }

    /**
     * Concatenates nearly every field for debugging; it calls getDescription on itemViewType, so
     * that field must be non-null.
     */
    @NonNull
    @Override
    public String toString() {
        return "CommonChatMessage{" +
                "mMsgId=" + mMsgId +
                "mUniqueId=" + mUniqueId +
                ", emojiPayType=" + emojiPayType +
                ", mSender=" + mSender +
                ", mReceiver=" + mReceiver +
                ", mTitle='" + mTitle + '\'' +
                ", mTitleColor=" + mTitleColor +
                ", mMsgContent='" + mMsgContent + '\'' +
                ", mTimeMillisecond=" + mTimeMillisecond +
                ", mColor=" + mColor +
                ", mUserNickNameColor=" + mUserNickNameColor +
                ", mContentTextSize=" + mContentTextSize +
                ", mNickNameTextSize=" + mNickNameTextSize +
                ", mMsgType=" + mMsgType +
                ", mItemViewType=" + itemViewType.getDescription() +
                ", mClientType=" + mClientType +
                ", mGiftAttachInfo=" + mGiftAttachInfo +
                ", mSendStatus=" + mSendStatus +
                ", uploadId=" + uploadId +
                ", extendInfo=" + extendInfo +
                ", originalExtendInfo='" + originalExtendInfo + '\'' +
                ", isFriendGiftMessage=" + isFriendGiftMessage +
                ", urlTitle='" + urlTitle + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", inviteMicMessage=" + inviteMicMessage +
                ", mBtnText='" + mBtnText + '\'' +
                ", mIsAnchor=" + mIsAnchor +
                ", mGroupType=" + mGroupType +
                ", mSenderAvatar='" + mSenderAvatar + '\'' +
                ", mParseContent='" + mParseContent + '\'' +
                ", smallPic='" + smallPic + '\'' +
                ", giftPlayFinished=" + giftPlayFinished +
                ", isScreenLand=" + isScreenLand +
                ", isShowAdd=" + isShowAdd +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", mAvatarPlaceHolder=" + mAvatarPlaceHolder +
                ", mWelcomeFreshFlag=" + mWelcomeFreshFlag +
                ", isCustomActionConsumed=" + isCustomActionConsumed +
                '}';
    }


    /**
     * Reads the url key from mMsgContent parsed as JSON and caches it in smallPic. optString
     * yields an empty string when the key is absent, so the next call parses again. Invalid JSON
     * prints the stack trace and leaves smallPic as it was, possibly null. Example: content
     * {"url":"a.png"} returns a.png and keeps it.
     */
    public String getSmallPicUrl() {
        if (TextUtils.isEmpty(smallPic)) {
            try {
                smallPic = new JSONObject(mMsgContent).optString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return smallPic;
    }

    //头像占位图
    protected int mAvatarPlaceHolder = 0;
    public String avatarUrl;

    public int getAvatarPlaceHolder() {
        return mAvatarPlaceHolder;
    }
    public String getAvatarUrl() {
        return avatarUrl;
    }
    public void setAvatarPlaceHolder(int avatarPlaceHolder) {
        this.mAvatarPlaceHolder = avatarPlaceHolder;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    //是否已经欢迎用户进房
    public boolean mWelcomeFreshFlag;

    /**
     * When mSender or its fans card is missing, the sender accessors here return -1 for wealth,
     * fans level, bubble, hanger and fans icon id. They return 0 for fans card show type, and
     * false, an empty string or null for the rest.
     */
    public int getSenderWealthLevel() {
        return mSender != null ? mSender.mWealthLevel : -1;
    }

    public int getSenderFansLevel() {
        return mSender != null && mSender.mFansCard != null ? mSender.mFansCard.mLevel : -1;
    }

    @Nullable
    public CommonChatFansCard getSenderFansCard() {
        return mSender != null && mSender.mFansCard != null ? mSender.mFansCard : null;
    }

    public boolean getSenderFansActiveStatus() {
        return mSender != null
                && mSender.mFansCard != null ?
                mSender.mFansCard.isActiveFans : false;
    }

    public String getSenderFansName() {
        return mSender != null && mSender.mFansCard != null ? mSender.mFansCard.mName : "";
    }

    public int getSenderFansCardShowType() {
        return mSender != null ? mSender.mFansCardShowType : 0;
    }

    @Nullable
    public CommonChatGuardCard getSenderGuardCard() {
        return mSender != null && mSender.mGuardCard != null ? mSender.mGuardCard : null;
    }

    public int getSenderBubbleType() {
        return mSender != null ? mSender.mBubbleType : -1;
    }

    public int getSenderHangerType() {
        return mSender != null ? mSender.mHangerType : -1;
    }

    /**
     * Does nothing when no sender is set; otherwise it stores the given list reference, so later
     * addSpecificTag or removeSpecificTag calls on the sender change the caller's list too.
     */
    public void setSenderTags(List<Integer> senderTags) {
        if(mSender == null) return;
        mSender.mTags = senderTags;
    }

    /**
     * Returns null both when no sender is set and when the sender's list is unset, as
     * getSenderTags does.
     */
    public List<Integer> getSenderOnlyAdminShowTags() {
        return mSender != null ? mSender.mOnlyAdminShowTags : null;
    }

    public List<Integer> getSenderTags() {
        return mSender != null ? mSender.mTags : null;
    }

    public long getGiftId() {
        return mGiftAttachInfo != null ? mGiftAttachInfo.mGiftId : -1;
    }

    public String getGiftPath() {
        return mGiftAttachInfo != null ? mGiftAttachInfo.mGiftPath : "";
    }

    public String getGiftName() {
        return mGiftAttachInfo != null ? mGiftAttachInfo.mGiftName : "";
    }

    public long getGiftNum() {
        return mGiftAttachInfo != null ? mGiftAttachInfo.mGiftQuantity : -1;
    }

    public long getCustomFansIconId() {
        return mSender != null && mSender.mFansCard != null ? mSender.mFansCard.fansIconId : -1L;
    }

    public long getMsgId() {
        return mMsgId;
    }

    /**
     * getItemViewType ignores this value for picture and emoji codes.
     */
    public void setItemViewType(MessageType2 itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * A non-empty value stops getSmallPicUrl from parsing the content.
     */
    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }
    public void setMsgId(long mMsgId) {
        this.mMsgId = mMsgId;
    }

    public void setSenderAvatar(String avatar) {
        this.mSenderAvatar = avatar;
    }

    public String getSenderAvatar() {
        return mSenderAvatar;
    }
    public String getMsgContent() {
        return mMsgContent;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public int getSendStatus() {
        return mSendStatus;
    }

    /**
     * The overloads here map a null wrapper to 0, 0f, 0d, 0 or false and otherwise unbox the
     * value.
     */
    public static long unBoxValueSafely(Long obj) {
        return obj != null ? obj : 0L;
    }

    public static float unBoxValueSafely(Float obj) {
        return obj != null ? obj : 0f;
    }

    public static double unBoxValueSafely(Double obj) {
        return obj != null ? obj : 0d;
    }

    public static int unBoxValueSafely(Integer obj) {
        return unBoxValueSafely(obj, 0);
    }

    /**
     * Returns valueWhenNull for null; example: (null, 5) gives 5 and (3, 5) gives 3.
     */
    public static int unBoxValueSafely(Integer obj, int valueWhenNull) {
        return obj != null ? obj : valueWhenNull;
    }

    public static boolean unBoxValueSafely(Boolean obj) {
        return obj != null ? obj : false;
    }

    /**
     * Copies the non-null elements into a new ArrayList in their original order and leaves the
     * argument unchanged; example: [1, null, 2] gives [1, 2]. The argument must not be null, since
     * the loop iterates it directly.
     */
    public static <E> List<E> unBoxValueSafely(List<E> listObj) {
        List<E> list = new ArrayList<>();
        for (E e : listObj) {
            if (e != null) {
                list.add(e);
            }
        }
        return list;
    }

    public boolean isCustomActionConsumed() {
        return isCustomActionConsumed;
    }

    public void setCustomActionConsumed(boolean consumed) {
        isCustomActionConsumed = consumed;
    }

    protected boolean isCustomActionConsumed;
}
