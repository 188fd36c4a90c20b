/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoavkit2.mediaside;

import java.util.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.graphics.*;
import java.nio.*;
/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public interface IZegoMediaSideCallback {
    void onRecvMediaSideInfo(String streamId, ByteBuffer sei, int seiLength);

    default void onRecvMediaSideInfo(ZegoMediaSideInfoParams info) {}
}
