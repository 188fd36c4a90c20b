/*
 * Response extending BaseCommonChatRsp with the list of love pairs.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import java.util.List;

public class CommonEntLovePairRsp extends BaseCommonChatRsp {

    public List<CommonEntLovePair> mPairList;

}
