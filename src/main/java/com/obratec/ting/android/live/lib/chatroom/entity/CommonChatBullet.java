/*
 * Extends a chat message with a bullet type and a template id. It offers one predicate per bullet
 * type and a long toString that covers the inherited fields.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import androidx.annotation.NonNull;

public class CommonChatBullet extends CommonChatMessage{

	public int mBulletType;// 1：普通弹幕 2：粉丝弹幕 3：贵族弹幕
	public int mTemplateId;// 模板id
	/**
	 * Defaults to true for every new bullet.
	 */
	public boolean isActive = true;
	/**
	 * Each predicate tests exactly one type, so a type outside 1 to 3, such as 0, makes all three
	 * false.
	 */
	public boolean isNormalBulletMsg(){
		return mBulletType == 1;
	}
	public boolean isFansBulletMsg(){
		return mBulletType == 2;
	}

	public boolean isNobleBulletMsg(){
		return mBulletType == 3;
	}

	/**
	 * The label mUniqueId prints the field mMsgId, and the label mItemViewType prints
	 * itemViewType.
	 */
	@NonNull
	@Override
	public String toString() {
		return "CommonChatBullet{" +
				"mBulletType=" + mBulletType +
				", mTemplateId=" + mTemplateId +
				", mUniqueId=" + mMsgId +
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
				", mItemViewType=" + itemViewType +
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
				", giftPlayFinished=" + giftPlayFinished +
				", isScreenLand=" + isScreenLand +
				", isShowAdd=" + isShowAdd +
				", avatarUrl='" + avatarUrl + '\'' +
				", mAvatarPlaceHolder=" + mAvatarPlaceHolder +
				", mWelcomeFreshFlag=" + mWelcomeFreshFlag +
				", isCustomActionConsumed=" + isCustomActionConsumed +
				'}';
	}
}
