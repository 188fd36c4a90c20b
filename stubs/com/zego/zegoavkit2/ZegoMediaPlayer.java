/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoavkit2;

import java.util.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.graphics.*;
import java.nio.*;
/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public class ZegoMediaPlayer {
    public void start(String path, boolean repeat) {}
    public void start(String path, long startPosition) {}
    public void init(int p0, int p1) {}
    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback p0) {}
    public boolean setProcessInterval(long p0) { return true; }
    public void uninit() {}
    public long getDuration() { return 0L; }
    public long getCurrentDuration() { return 0L; }
    public void seekTo(long p0) {}
    public void pause() {}
    public void resume() {}
    public void stop() {}
    public void setVolume(int p0) {}
    public int getPublishVolume() { return 0; }
}
