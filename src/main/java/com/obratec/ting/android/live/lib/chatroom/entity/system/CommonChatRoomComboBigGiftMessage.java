/*
 * Extends BigSvgReplaceFrameModel with a gift id, a combo quantity, a template id, a sender id and
 * a sender nickname. It adds no logic beyond toString.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.entity.BigSvgReplaceFrameModel;

/**
 * 连击礼物消息（礼物消息）
 */
@Keep
public class CommonChatRoomComboBigGiftMessage extends BigSvgReplaceFrameModel {


    /**
     * 礼物 id
     */
    public long giftId;
    /**
     * 礼物连击次数
     */
    public int quantity;
    /**
     * 模板 id
     */
    public int templateId;
    /**
     * 礼物赠送者的 id
     */
    public int senderId;


    /**
     * 礼物赠送者的昵称
     */
    public String sendernn;

    /**
     * sendernn is quoted, so an empty nickname shows as '' and a null one as 'null'; every other
     * field prints raw.
     */
    @NonNull
    @Override
    public String toString() {
        return "CommonChatRoomComboBigGiftMessage{" +
                "giftId=" + giftId +
                ", quantity=" + quantity +
                ", templateId=" + templateId +
                ", senderId=" + senderId +
                ", sendernn='" + sendernn + '\'' +
                '}';
    }


}
