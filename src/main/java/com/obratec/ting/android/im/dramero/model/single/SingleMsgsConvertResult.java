/*
 * Groups two IMMessage lists, common and notify, in one object; the constructor stores the given
 * references as they are.
 */
package com.obratec.ting.android.im.dramero.model.single;

import com.obratec.ting.android.im.dramero.model.IMMessage;

import java.util.List;

public class SingleMsgsConvertResult {
    public List<IMMessage> commonMessageList;//普通消息
    public List<IMMessage> notifyMessageList;//通知消息

    public SingleMsgsConvertResult(List<IMMessage> commonMessageList, List<IMMessage> notifyMessageList) {
        this.commonMessageList = commonMessageList;
        this.notifyMessageList = notifyMessageList;
    }
}
