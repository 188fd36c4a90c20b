/*
 * Plain holder of a user's id and nickname; unlike its neighbours it is not an IM message.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

public class UserInfo {

    public long userId;

    public String nickname;
}
