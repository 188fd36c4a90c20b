/*
 * Probes two named MediaCodec encoders on whatever thread runs this task. For each one it records
 * in the manager's upload parameters the result of LiveLogHelper.isEncoderSupported.
 */
package com.evvemex.liveness;

import android.media.MediaCodec;

public class CodecProbeTask implements Runnable {
    public final FaceLivenessManager manager;

    public CodecProbeTask(FaceLivenessManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            MediaCodec codecAvc = MediaCodec.createByCodecName("c2.android.avc.encoder");
            this.manager.uploadParams.avcEncoderSupported = LiveLogHelper.isEncoderSupported(codecAvc);
        } catch (Throwable e) {
            this.manager.uploadParams.avcEncoderSupported = false;
        }
        try {
            MediaCodec codecH264 = MediaCodec.createByCodecName("OMX.google.h264.encoder");
            this.manager.uploadParams.h264EncoderSupported = LiveLogHelper.isEncoderSupported(codecH264);
        } catch (Throwable e2) {
            this.manager.uploadParams.h264EncoderSupported = false;
        }
    }
}
