/*
 * Contract for a source that returns a channel string through getChannelInApk.
 */
package com.obratec.ting.android.xmutil;

public interface IChannelProvider {
    String getChannelInApk();
}
