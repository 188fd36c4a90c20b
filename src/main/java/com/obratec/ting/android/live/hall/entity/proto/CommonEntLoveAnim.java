/*
 * Wraps a list of big SVG room messages for a love animation.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage;

import java.util.List;

public class CommonEntLoveAnim {

    public List<CommonChatRoomBigSvgMessage> mRoomBigSvgMessageList;

}
