/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoliveroom.callback.im;

import java.util.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.graphics.*;
import java.nio.*;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;
/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public interface IZegoIMCallback {
    void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList);
    void onUserUpdate(ZegoUserState[] userList, int updateType, String roomId);
    void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messageList);
    void onUpdateOnlineCount(String roomID, int count);
}
