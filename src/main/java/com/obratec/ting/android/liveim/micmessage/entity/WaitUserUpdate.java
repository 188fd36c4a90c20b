/*
 * IM message for one wait-list change; isJoin flags whether the change for waitUser is a join.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

public class WaitUserUpdate extends ImMessage {

    public boolean isJoin;

    public WaitUser waitUser;

}
