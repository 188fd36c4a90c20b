/*
 * Holder for a server notice: an int type, display text with colour and link fields, and an
 * actionConsumed flag that only callers set. System21MsgSubType lists sub-type codes, with
 * INTIMACY_PLUS_CARD = 1 as its only entry.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 服务器推送的服务端公告。
 */
public class CommonChatRoomNoticeMessage {

    public int type;
    // 文本相关字段
    public String text;
    public String textColor;
    public String urlText;
    public String anchorText;
    public String anchorUrlText;
    public String url;
    public boolean actionConsumed;


    /**
     * 系统消息子类型
     */
    public interface System21MsgSubType {

        /**
         * 亲密度加成卡片消息
         */
        int INTIMACY_PLUS_CARD = 1;

    }
}
