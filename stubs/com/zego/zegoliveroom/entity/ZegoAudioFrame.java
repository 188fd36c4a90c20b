/* Stand-in for the Zego live-streaming SDK (no registry serves it): only the members the app calls, with no engine behind them; it streams nothing. */
package com.zego.zegoliveroom.entity;

import java.nio.ByteBuffer;

/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public class ZegoAudioFrame {
    public ByteBuffer buffer;
    public int frameType;
    public int samples;
    public int bytesPerSample;
    public int channels;
    public int sampleRate;
    public double timeStamp;
    public int configLen;
    public int bufLen;
}
