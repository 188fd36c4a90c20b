/*
 * Plain holder for one user's uid, quantity, avatar and nickname.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

public class NamingUser {

    public long uid;

    public int quantity;

    public String avatar;

    public String nickname;
}
