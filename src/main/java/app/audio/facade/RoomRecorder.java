/*
 * Passes each setter's argument to the LoveModeManager singleton. Empty strings and null
 * references are dropped, so the manager keeps its earlier value. The setters keep no state of
 * their own, so they can be called in any order.
 */
package app.audio.facade;

import android.text.TextUtils;

import app.livechat.ChatRoomApi;
import app.livechat.ChatRoomView;
import app.livechat.LoveModeManager;

/**
 * 向 LoveModeManager 设置参数的静态入口，忽略空值和无效值
 */
public class RoomRecorder {
    public static void setSource(String source){
        // TextUtils.isEmpty is true for both null and "", so neither one replaces the current
        // title.
        if (!TextUtils.isEmpty(source)){
            LoveModeManager.getInstance().setLoveTitle(source);
        }
    }

    public static void setPlaybackListener(ChatRoomView chatRoomManager){
        if (chatRoomManager!=null){
            LoveModeManager.getInstance().setChatRoomManager(chatRoomManager);
        }
    }

    public static void setEventListener(ChatRoomApi apiManager){
        if (apiManager!=null){
            LoveModeManager.getInstance().setApiManager(apiManager);
        }
    }
    /**
     * Zero and negative values are ignored, keeping the manager's current room id.
     */
    public static void setStartPosition(long startTime){
        if (startTime>0){
            LoveModeManager.getInstance().setRoomId(startTime);
        }
    }
}
