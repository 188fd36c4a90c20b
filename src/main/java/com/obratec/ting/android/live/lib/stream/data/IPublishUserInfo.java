/*
 * Read-only uid and nickname of a stream publisher.
 */
package com.obratec.ting.android.live.lib.stream.data;

public interface IPublishUserInfo {
    long getPublisherUid();
    String getPublisherNickname();
}
