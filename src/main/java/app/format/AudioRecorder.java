/*
 * Records mono voice audio with MediaRecorder into a numbered temporary segment file in the record
 * directory, and when recording stops it either copies the segments into the caller's output path
 * or deletes them. create fixes AAC in an MPEG-4 container plus optional bit and sample rates;
 * start4 requests transient audio focus, configures, prepares and starts the recorder, then runs a
 * thread that adds 100 ms per tick and posts amplitude and elapsed time. The recording, paused,
 * discard and hasError flags are shared between start4, that thread, stop and cancel. Every
 * listener callback is posted to the main looper, and release must come last because it nulls the
 * recorder.
 */
package app.format;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.constants2.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 录音
 */

public class AudioRecorder implements AudioManager.OnAudioFocusChangeListener{

    /**
     * Segment files live here as tmp_<index>; the constructor creates the same directory.
     */
    private static final String tempDir = StoragePaths.recordDirectory;

    private MediaRecorder recorder;

    private Context context;
    private RecorderListener listener;

    /**
     * recording is set after a successful start and cleared by stop; while it and !hasError hold,
     * the progress thread keeps looping.
     */
    private boolean recording = false;
    /**
     * When paused is true, the progress thread skips its ticks and stop skips recorder.stop().
     */
    private boolean paused = false;
    private boolean discard = false;
    private boolean prepared = false;
    /**
     * hasError ends the progress loop; notifyError and release set it, and a successful start
     * clears it.
     */
    private boolean hasError = false;

    /**
     * Highest segment number; merge and delete walk tmp_0 through tmp_segmentIndex inclusive.
     */
    private int segmentIndex = 0;
    private File outputFile;
    private int encoder = 0;
    private int outputFormat = 0;
    private int bitRate = 0;
    private int sampleRate = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private AudioManager audioManager;
    /**
     * Built up in 100 ms steps by the progress thread rather than read from a clock, so it counts
     * loop ticks.
     */
    private long durationMs = 0;

    /**
     * Keeps only the application context, so the recorder does not hold on to a caller's Activity.
     */
    private AudioRecorder(Context mContext) {
        this.context = mContext.getApplicationContext();
        recorder = new MediaRecorder();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        File file = new File(StoragePaths.recordDirectory);
        if(!file.exists()){
            file.mkdirs();
        }
    }

    //删除临时录音
    private void deleteTempFiles() {
        for (int i = 0; i <= segmentIndex; i++) {
            File f = new File(tempDir + File.separator
                    + "tmp_" + i);
            if (f.exists())
                f.delete();
        }
        segmentIndex = 0;
    }


    /**
     * Also marks the segment for deletion at VM exit, in case stop never merges or deletes it.
     */
    private File createTempFile() {
        File result = new File(tempDir + File.separator + "tmp_"
                + segmentIndex);
        result.deleteOnExit();
        return result;
    }

    /**
     * Maps MediaRecorder's peak amplitude since the last call (0..32767) to a level from 1 to 6.
     * If the call throws, it returns 1.
     */
    private int readAmplitude() {

        int result = 1;
        try {
            int amplitude = recorder.getMaxAmplitude();
            // Example: 16384 * 6 / 32768 = 3, plus 1 gives 4; the product stays well inside int
            // range.
            result = (amplitude * 6 / 32768) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void configureRecorder(File file) {

        // MediaRecorder accepts source, format and encoder settings only from its initial state
        // and in this order, so reset comes first and the output file is set last, before prepare.
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        recorder.setOutputFormat(this.outputFormat);
        recorder.setAudioEncoder(this.encoder);
        recorder.setAudioChannels((1));

        // A zero bit rate or sample rate leaves the device default in place.
        if (this.bitRate != 0)
            recorder.setAudioEncodingBitRate(this.bitRate);

        if (this.sampleRate != 0)
            recorder.setAudioSamplingRate(this.sampleRate);

        recorder.setOutputFile(file.getAbsolutePath());
    }


    public static AudioRecorder create(Context context, int bitRate,
                                       int sampleRate) {

        AudioRecorder result = new AudioRecorder(context);
        result.encoder = MediaRecorder.AudioEncoder.AAC;
        result.outputFormat = MediaRecorder.OutputFormat.MPEG_4;
        result.bitRate = bitRate;
        result.sampleRate = sampleRate;
        return result;
    }

    /**
     * Writes the segments in index order into outputFile, overwriting it, and deletes each segment
     * once copied. A missing segment aborts the copy, reports an error and leaves a partial
     * output.
     */
    private void mergeTempFiles() {
        byte[] buffer = new byte[4096];
        OutputStream os = null;
        FileInputStream is = null;
        try {
            os = new FileOutputStream(outputFile);
            for (int i = 0; i <= segmentIndex; i++) {
                File f = new File(tempDir + File.separator + "tmp_" + i);
                if (f.exists()) {
                    is = new FileInputStream(f);
                    // 后续片段跳过文件头
                    if (i != 0) {
                        is.skip(6);
                    }
                    int len;
                    while (-1 != (len = is.read(buffer))) {
                        os.write(buffer, 0, len);
                    }
                    os.flush();
                    f.delete();
                } else {
                    throw new IllegalStateException("lost tmp file");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            notifyError(e.getMessage());
        } finally {
            try {
                if (os != null)
                    os.close();
                if (is != null)
                    is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        segmentIndex = 0;
    }

    /**
     * hasError is set at once, so the progress thread stops on its next check; onError itself
     * arrives later on the main thread.
     */
    private void notifyError(final String message) {
        hasError = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onError(message);
            }
        });
    }

    /**
     * Fetches AudioManager again if needed because release nulls it. Returns true only when
     * transient focus on the music stream is granted, and start4 returns without any callback
     * otherwise.
     */
    private boolean requestFocus() {
        if (context == null)
            return false;

        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null)
            return false;

        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void releaseFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Setting discard makes stop delete the segments instead of merging them.
     */
    public void cancel() {
        discard = true;
        stop();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    /**
     * Sets hasError so the progress thread exits, stops an active recording, then frees and nulls
     * the recorder and listener. The instance cannot be started again afterwards.
     */
    public void release() {
        hasError = true;
        if (recording) {
            recorder.setOnErrorListener(null);
            recorder.stop();
        }
        recorder.release();
        recorder = null;
        listener = null;
        if (audioManager != null) {
            releaseFocus();
            audioManager = null;
        }
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    /**
     * An empty path or a refused focus request returns with no callback. Otherwise it creates
     * missing parent directories and resets the segment index and duration before recording.
     */
    public void start4(String filePath) {
        if(TextUtils.isEmpty(filePath) || !requestFocus()){
            return;
        }
        discard = false;
        outputFile = new File(filePath);
        if(!outputFile.getParentFile().exists()){
            outputFile.getParentFile().mkdirs();
        }
        segmentIndex=0;
        durationMs = 0;

        try {
            File tmpFile = createTempFile();
            configureRecorder(tmpFile);
            recorder.prepare();
            prepared = true;
            recorder.start();
            recording = true;
            hasError = false;
            paused = false;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (recording && !hasError) {
                        try {
                            // Sleeps first, so the first progress report comes about 100 ms after
                            // start.
                            Thread.sleep(100);
                            if (paused) {
                                continue;
                            }
                            durationMs += 100;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onProgress(readAmplitude() , durationMs);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "Recorder-record").start();

        } catch (Exception e) {
            e.printStackTrace();
            releaseFocus();
            notifyError(e.getMessage());
        }
        // Posted after the try block, so after a failed start it is queued behind the onError
        // post.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onStart();
            }
        });
    }

    public void stop() {
        // It does nothing unless a recording is running, so a second stop or a cancel before start
        // has no effect.
        if (!recording) return;
        prepared = false;
        try {
            if (!paused) {
                recorder.setOnErrorListener(null);
                recorder.stop();
            }
            if (discard) {
                deleteTempFiles();
            } else {
                mergeTempFiles();
            }
            recording = false;
            // After 200 ms the listener gets onStopped with the duration and path for a kept
            // recording, and onSaved with the path when discard was set.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        if(!discard){
                            listener.onStopped(durationMs, outputFile.getAbsolutePath());
                        }else{
                            listener.onSaved(outputFile.getAbsolutePath());
                        }
                    }
                }
            }, 200);
            releaseFocus();
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(e.getMessage());
        }
    }

    /**
     * Resets, sets the audio source, then resets again, which leaves the recorder in its initial
     * state; MediaRecorder exceptions propagate to the caller.
     */
    public void reset() throws Exception {
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        recorder.reset();
    }

    /**
     * Every callback runs on the main thread through mainHandler.
     */
    public interface RecorderListener {
        void onSaved(String filePath);
        void onStopped(long durationMs , String filePath);
        void onStart();
        void onProgress(int amplitude,long durationMs);
        void onError(String errorCode);
    }
}
