/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoavkit2.mediaside;

import java.util.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.graphics.*;
import java.nio.*;
/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public class ZegoMediaSideInfo {
    public void setMediaSideFlags(boolean p0, boolean p1, int p2, int p3, int p4) {}
    public void setMediaSideFlags(boolean p0, boolean p1, int p2) {}
    public void setZegoMediaSideCallback(IZegoMediaSideCallback p0) {}
    public void sendMediaSideInfo(ByteBuffer p0, int p1, boolean p2, int p3) {}
}
