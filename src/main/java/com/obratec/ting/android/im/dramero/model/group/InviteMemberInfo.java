/*
 * Pairs a user id and a nickname for a group invite; the constructor sets both.
 */
package com.obratec.ting.android.im.dramero.model.group;

public class InviteMemberInfo {
    public long uid;
    public String nickname;

    public InviteMemberInfo(long uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }
}
