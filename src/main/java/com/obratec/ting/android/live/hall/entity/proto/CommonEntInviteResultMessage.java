package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;

/**
 * {
 *     "userInfo": {
 *         "nickname": "userA",
 *         "userId": 40
 *     },
 *     "toUserInfo": {
 *         "nickname": "userB",
 *         "userId": 38
 *     },
 *     "reason": "加入房间"
 * }
 */
public class CommonEntInviteResultMessage {

    /**
     * 操作者的用户信息
     */
    public CommonChatUser userInfo;

    /**
     * 被操作的用户信息
     */
    public CommonChatUser toUserInfo;

    /**
     * 结果原因文本，例如示例中的加入房间。
     */
    public String reason;


}
