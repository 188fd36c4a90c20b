/*
 * IM notification of a mic invitation's outcome, pairing tip text with a typed InviteResult
 * instead of a raw int.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveim.micmessage.constants.InviteResult;

public class InviteResultNotify extends ImMessage {

    public String resultTip;

    public InviteResult resultType;
}
