/*
 * Lock-seat response that adds nothing to BaseCommonChatRsp.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

public class CommonEntLockSeatRsp extends BaseCommonChatRsp {

}
