/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoavkit2.mixstream;

import java.util.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.graphics.*;
import java.nio.*;
/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public class ZegoMixStreamConfig {
    public ZegoMixStreamInfo[] inputStreamList;
    public int outputAudioBitrate;
    public ZegoMixStreamOutput[] outputList;
    public int outputRateControlMode;
    public int outputQuality;
    public int outputBitrate;
    public int outputAudioConfig;
    public int outputFps;
    public int outputWidth;
    public int outputHeight;
    public boolean singleStreamPassThrough;
    public ByteBuffer userData;
    public int lenOfUserData;
}
