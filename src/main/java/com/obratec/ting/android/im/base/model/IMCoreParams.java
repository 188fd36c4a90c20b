/*
 * Carries the current heartbeat keep-alive intervals for the foreground and background states as
 * plain public fields.
 */
package com.obratec.ting.android.im.base.model;

public class IMCoreParams {
    ///////////////////////////////////////////////////////////////////////////
    // attrs
    ///////////////////////////////////////////////////////////////////////////

    public int mHbFrontInterval; // 当前前台心跳保活时间间隔
    public int mHbBackInterval; // 当前后台心跳保活时间间隔
}
