package com.obratec.ting.android.live.hall.entity.proto;

/**
 * {
 *     "userId": 12,
 *     "nickName": "测试用户",
 *     "msg": "我是测试用户，我要邀你连麦"
 * }
 */
public class CommonEntInviteMessage {

    public long userId;
    public String nickName;
    public String msg;

}
