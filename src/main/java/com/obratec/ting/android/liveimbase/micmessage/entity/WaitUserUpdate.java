/*
 * Notification that one user joined or left the waiting list; MicProtoParser sets isJoin to false
 * when the proto flag is absent, so a missing flag reads as a removal.
 */
package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

/**
 * Description 待加入用户变更通知
 */

public class WaitUserUpdate extends ImMessage {
    /**
     * isjoin
     * true - 增加待加入用户
     * false - 删除待加入用户
     */
    public boolean isJoin;
    public WaitUser waitUser;
    public String extend;

    @Override
    public String toString() {
        return "WaitUserUpdate{" +
                "isJoin=" + isJoin +
                ", waitUser=" + waitUser +
                ", extend='" + extend + '\'' +
                '}';
    }
}
