/*
 * Gift message with sender, receivers, gift ID, counts, charm values and extra data.
 * buildGiftChatMsg converts it into chat entries of type TYPE_COMMON_GIFT, and buildGiftAttachInfo
 * gives each entry the gift's name and URL read from the HallGiftLoader panel loader.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.ReplaceFrameBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chatlist.model.MessageType2;

public class CommonQuaveTraMessage {
    public long mAppId;
    public long mRoomId;
    public CommonChatUser mSender;

    public boolean mIsToAll;
    /**
     * 接收礼物的用户
     */
    public List<CommonEntUserInfo> mReceiverList;

    public long mGiftId;
    public long mHits;
    public int mQuantity;
    public int mDuration;
    /**
     * 增加的魅力值
     */
    public long mAddCharmValue;
    /**
     * 总魅力值
     */
    public long mTotalCharmValue;
    public String mConseUnifiedNo; // 合并消息标识
    public long mTimestamp;

    public int mNobleTemplateId; // 贵族模板id
    public Map<String, String> extData; // 礼物扩展信息
    public List<ReplaceFrameBean> replaceFrameBean;

    /******************************** 礼物 chat 模型 *********************************/
    private static CommonChatMessage.GiftAttachInfo buildGiftAttachInfo(CommonQuaveTraMessage bean) {
        // A null bean or a missing loader yields null attach info, which leaves the chat entry
        // without gift details.
        if (bean == null){
            return null;
        }
        GiftPanelLoader giftPanelLoader = GiftPanelLoader.getInstance(HallGiftLoader.class);
        if (giftPanelLoader == null) {
            return null;
        }
        CommonChatMessage.GiftAttachInfo giftAttachInfo = new CommonChatMessage.GiftAttachInfo();
        giftAttachInfo.mGiftId = bean.mGiftId;
        giftAttachInfo.mGiftQuantity = bean.mQuantity;
        // Lookups use the ID narrowed to int, which keeps only the low 32 bits: 4294967297 (2^32 +
        // 1) looks up 1.
        giftAttachInfo.mGiftName = giftPanelLoader.getGiftName((int) bean.mGiftId);
        giftAttachInfo.mGiftPath = giftPanelLoader.getGiftUrl((int) bean.mGiftId);
        giftAttachInfo.isGiftSendToAll = bean.mIsToAll;

        return giftAttachInfo;
    }

    /**
     * Returns null, not an empty list, when the bean, sender or receiver list is null or the list
     * is empty.
     */
    public static List<CommonChatMessage> buildGiftChatMsg(CommonQuaveTraMessage bean) {
        if (bean != null && bean.mSender!=null && bean.mReceiverList != null && !bean.mReceiverList.isEmpty()) {
            List<CommonChatMessage> chatMessageList = new ArrayList<>();

            // A to-all gift gives one entry with a new empty receiver, however many receivers are
            // listed; three receivers still yield one entry.
            if (bean.mIsToAll) {
                CommonChatMessage chatMessage = new CommonChatMessage();
                chatMessage.mSender = bean.mSender;
                chatMessage.mReceiver = new CommonChatUser();
                chatMessage.mGiftAttachInfo = buildGiftAttachInfo(bean);
                chatMessage.itemViewType = MessageType2.TYPE_COMMON_GIFT;

                chatMessageList.add(chatMessage);
                return chatMessageList;
            }
            // Otherwise there is one entry per receiver, in list order, all with the same sender.
            for (CommonEntUserInfo userInfo : bean.mReceiverList) {
                CommonChatMessage chatMessage = new CommonChatMessage();
                chatMessage.mSender = bean.mSender;
                chatMessage.mReceiver = userInfo;
                // Attach info is built anew for each entry instead of being shared.
                chatMessage.mGiftAttachInfo = buildGiftAttachInfo(bean);
                chatMessage.itemViewType = MessageType2.TYPE_COMMON_GIFT;

                chatMessageList.add(chatMessage);
            }
            return chatMessageList;
        }
        return null;
    }

}
