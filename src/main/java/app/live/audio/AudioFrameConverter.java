/*
 * Converts audio frames field by field between XmLiveAudioFrame and ZegoAudioFrame in both
 * directions, and copies a ZegoAudioFrame. Each method builds a new frame and fills the same nine
 * fields from its argument. The class holds no state, so the static methods can be called in any
 * order.
 */
package app.live.audio;

import com.obratec.ting.android.cylenia.lib.data.XmLiveAudioFrame;
import com.zego.zegoliveroom.entity.ZegoAudioFrame;

public class AudioFrameConverter {

    /**
     * A null argument fails with NullPointerException at the first field read.
     */
    public static ZegoAudioFrame toZegoFrame(XmLiveAudioFrame xmLiveAudioFrame) {
        ZegoAudioFrame zegoAudioFrame = new ZegoAudioFrame();
        int frameType = xmLiveAudioFrame.frameType;
        // Each branch assigns the value it tested, so frameType passes through unchanged: 4097
        // stays 4097, 4099 stays 4099, and any other value, such as 0, is copied as is.
        if (frameType == 4097) {
            zegoAudioFrame.frameType = 4097;
        } else if (frameType == 4099) {
            zegoAudioFrame.frameType = 4099;
        } else {
            zegoAudioFrame.frameType = frameType;
        }
        zegoAudioFrame.samples = xmLiveAudioFrame.samples;
        zegoAudioFrame.bytesPerSample = xmLiveAudioFrame.bytesPerSample;
        zegoAudioFrame.channels = xmLiveAudioFrame.channels;
        zegoAudioFrame.sampleRate = xmLiveAudioFrame.sampleRate;
        zegoAudioFrame.timeStamp = xmLiveAudioFrame.timeStamp;
        zegoAudioFrame.configLen = xmLiveAudioFrame.configLen;
        zegoAudioFrame.bufLen = xmLiveAudioFrame.bufLen;
        // Only the reference is copied, so both frames share one buffer object and its contents.
        zegoAudioFrame.buffer = xmLiveAudioFrame.buffer;
        return zegoAudioFrame;
    }

    /**
     * Mirror of toZegoFrame, filling the same fields in the opposite direction with the same
     * frameType pass-through.
     */
    public static XmLiveAudioFrame toXmFrame(ZegoAudioFrame zegoAudioFrame) {
        XmLiveAudioFrame xmLiveAudioFrame = new XmLiveAudioFrame();
        int frameType = zegoAudioFrame.frameType;
        if (frameType == 4097) {
            xmLiveAudioFrame.frameType = 4097;
        } else if (frameType == 4099) {
            xmLiveAudioFrame.frameType = 4099;
        } else {
            xmLiveAudioFrame.frameType = frameType;
        }
        xmLiveAudioFrame.samples = zegoAudioFrame.samples;
        xmLiveAudioFrame.bytesPerSample = zegoAudioFrame.bytesPerSample;
        xmLiveAudioFrame.channels = zegoAudioFrame.channels;
        xmLiveAudioFrame.sampleRate = zegoAudioFrame.sampleRate;
        xmLiveAudioFrame.timeStamp = zegoAudioFrame.timeStamp;
        xmLiveAudioFrame.configLen = zegoAudioFrame.configLen;
        xmLiveAudioFrame.bufLen = zegoAudioFrame.bufLen;
        xmLiveAudioFrame.buffer = zegoAudioFrame.buffer;
        return xmLiveAudioFrame;
    }

    // The copy gets its own buffer view over the same data.
    public static ZegoAudioFrame copyFrame(ZegoAudioFrame zegoAudioFrame) {
        ZegoAudioFrame copy = new ZegoAudioFrame();
        copy.frameType = zegoAudioFrame.frameType;
        copy.samples = zegoAudioFrame.samples;
        copy.bytesPerSample = zegoAudioFrame.bytesPerSample;
        copy.channels = zegoAudioFrame.channels;
        copy.sampleRate = zegoAudioFrame.sampleRate;
        copy.timeStamp = zegoAudioFrame.timeStamp;
        copy.configLen = zegoAudioFrame.configLen;
        // Unlike the two converters, this keeps the copy's buffer position apart from the source.
        // A source with a null buffer throws NullPointerException here.
        copy.buffer = zegoAudioFrame.buffer.duplicate();
        copy.bufLen = zegoAudioFrame.bufLen;
        return copy;
    }

}
