package com.obratec.ting.android.cylenia.lib.data;

import java.nio.ByteBuffer;

/**
 * One PCM audio frame as the app's audio pre-processors see it, independent of the streaming SDK
 * (AudioFrameConverter copies it to and from the SDK's frame). buffer holds bufLen bytes of
 * samples * channels * bytesPerSample PCM; timeStamp is the SDK's frame time.
 */
public class XmLiveAudioFrame {
    public int frameType;
    public int samples;
    public int bytesPerSample;
    public int channels;
    public int sampleRate;
    public double timeStamp;
    public int configLen;
    public int bufLen;
    public ByteBuffer buffer;
}
