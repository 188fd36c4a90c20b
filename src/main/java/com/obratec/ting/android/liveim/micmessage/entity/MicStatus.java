/*
 * IM message with a mic's open state, whether joining is allowed, tip text and the mic group id.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

public class MicStatus extends ImMessage {

    /**
     * 开麦还是闭麦
     */
    public boolean isOpen;

    /**
     * 是否可以上麦
     */
    public boolean isAllowJoin;

    /**
     * 提示文案
     */
    public String tip;

    /**
     * 麦序组id
     */
    public long groupMicId;
}
