/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoavkit2;

import java.util.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.graphics.*;
import java.nio.*;
/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public interface IZegoMediaPlayerWithIndexCallback {
    default void onPlayStart(int index) {}
    default void onPlayPause(int index) {}
    default void onPlayResume(int index) {}
    default void onPlayStop(int index) {}
    default void onPlayError(int errorCode, int index) {}
    default void onVideoBegin(int index) {}
    default void onAudioBegin(int index) {}
    default void onPlayEnd(int index) {}
    default void onBufferBegin(int index) {}
    default void onBufferEnd(int index) {}
    default void onSeekComplete(int errorCode, long position, int index) {}
    default void onReadEOF(int index) {}
    default void onRenderingProcessInterval(long progress, int index) {}
    default void onProcessInterval(long progress, int index) {}
    default void onSnapshot(Bitmap bitmap, int i) {}
    default void onLoadComplete(int i) {}
    default void onMediaPlayerVideoSizeChanged(int width, int height, int i) {}
}
