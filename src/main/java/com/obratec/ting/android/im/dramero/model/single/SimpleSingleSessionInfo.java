/*
 * Plain holder for a toUid and a localMaxMsgId, both zero by default.
 */
package com.obratec.ting.android.im.dramero.model.single;

public class SimpleSingleSessionInfo {
    public long toUid;
    public long localMaxMsgId;
}
