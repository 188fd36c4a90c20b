/*
 * Passes PCM audio through unchanged while handing a copy of each input buffer to an optional
 * listener. The pipeline calls onConfigure with the input format, then queueInput for each buffer,
 * and onFlush resets the running frame count that queueInput grows. Before the copy goes to the
 * listener, a mono buffer is widened so each two-byte sample appears twice. Listeners that also
 * implement the extended interface get the running count as well.
 */
package app.exoplayer;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;

import com.obratec.ting.android.player.XMediaPlayer;

import com.obratec.ting.android.xmutil.Logger;

import java.nio.ByteBuffer;

class AudioTapProcessor extends BaseAudioProcessor {
    private AudioFormat inputFormat;
    private XMediaPlayer.CallbackListener listener;
    /**
     * Running total of frames since the last flush, counting two bytes per sample per channel; it
     * is passed to the extended listener.
     */
    private int sampleCount=0;

    public AudioTapProcessor() {
    }

    public void setListener(XMediaPlayer.CallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isActive() {
        // Always true, so the processor stays in the chain even though the audio it outputs is
        // unchanged.
        return true;
    }

    @Override
    protected AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        Logger.log("inputAudioFormat:" + inputAudioFormat.toString());
        // Kept for queueInput, which reads channelCount from it; the format is returned as is, so
        // output matches input.
        inputFormat = inputAudioFormat;
        return inputAudioFormat;
    }

    @Override
    protected void onFlush() {
        sampleCount = 0;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        if (!inputBuffer.hasRemaining()) {
            return;
        }
        int inputBufferLimit = inputBuffer.limit();
        int inputBufferPosition = inputBuffer.position();
        if (inputFormat.channelCount > 0) {
            // Example: 4096 remaining bytes in stereo add 4096 / (2 * 2) = 1024.
            sampleCount += inputBuffer.remaining()
                    / (inputFormat.channelCount * 2);
        }

        // Callback for audio input
        if (listener != null) {
            byte[] plan;
            int inuputRemaining = inputBuffer.remaining();
            if (inputFormat.channelCount == 1) {
                plan = new byte[inuputRemaining * 2];
            } else {
                plan = new byte[inuputRemaining];
            }

            // mono input: each 16-bit sample is written twice (left and right)
            for (int i = 0; i < inuputRemaining; i++) {
                // Trace for input bytes b0 b1 b2 b3: i=0 writes b0 b1 b0 b1 into plan[0..3], the
                // extra i++ moves on to i=2, which writes b2 b3 b2 b3 into plan[4..7].
                if (inputFormat.channelCount == 1 && (2 * i + 3) < plan.length) {
                    plan[2 * i] = inputBuffer.get(i + inputBufferPosition);
                    plan[2 * i + 1] = inputBuffer.get(i + inputBufferPosition + 1);
                    plan[2 * i + 2] = inputBuffer.get(i + inputBufferPosition);
                    plan[2 * i + 3] = inputBuffer.get(i + inputBufferPosition + 1);
                    i++;
                } else {
                    plan[i] = inputBuffer.get(i + inputBufferPosition);
                }
            }

            if (listener!=null){
                listener.onPcmData(plan);
            }
            // Extended listeners receive both this call and the plain onPcmData call above.
            if (listener instanceof XMediaPlayer.PcmListenerExt){
                ((XMediaPlayer.PcmListenerExt)listener).onPcmDataWithSampleCount(plan,sampleCount);
            }
        }
        // The loop above read bytes with absolute get, so the input position is still at its start
        // and remaining still gives the full size for the output buffer.
        ByteBuffer buffer = replaceOutputBuffer(inputBuffer.remaining());
        buffer.put(inputBuffer);
        inputBuffer.position(inputBufferLimit);
        buffer.flip();
    }




}
