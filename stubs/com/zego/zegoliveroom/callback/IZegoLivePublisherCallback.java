/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoliveroom.callback;

import java.util.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.graphics.*;
import java.nio.*;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public interface IZegoLivePublisherCallback {
    void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info);
    void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality);
    void onCaptureVideoSizeChangedTo(int width, int height);
    void onCaptureVideoFirstFrame();
    void onCaptureAudioFirstFrame();
    void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);
}
