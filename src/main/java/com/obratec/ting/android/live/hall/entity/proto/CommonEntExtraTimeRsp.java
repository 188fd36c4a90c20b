/*
 * Extra-time response that adds no fields to BaseCommonChatRsp.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

public class CommonEntExtraTimeRsp extends BaseCommonChatRsp {

}
