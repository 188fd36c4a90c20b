/*
 * Reports join, leave and kick-out events, and optionally SDK init status changes through a
 * default method.
 */
package app.livecall;

import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;

public interface RoomStateListener {

    void onJoinRoom();

    void onLeaveRoom();

    void onKickOut();

    default void onSDKInitStatusChanged(SDKInitStatus status) {}
}
