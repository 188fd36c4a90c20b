/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoliveroom.callback;

import java.util.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.graphics.*;
import java.nio.*;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public interface IZegoRoomCallback {
    void onDisconnect(int errorCode, String roomId);
    void onFatalError(int errorCode);
    void onReconnect(int errorCode, String roomId);
    void onTempBroken(int errorCode, String roomId);
    void onTokenWillExpired(String roomId, int remainTimeInSecond);
    void onKickOut(int reason, String roomId, String customReason);
    void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID);
    void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId);
    void onRecvCustomCommand(String userId, String userName, String command, String roomId);
    void onNetworkQuality(String userID, int liveQuality, int videoQuality);
    void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomId);
}
