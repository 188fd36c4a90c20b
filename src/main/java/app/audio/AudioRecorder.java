/*
 * Records mono voice audio into numbered temporary segment files and joins them into one output
 * file when the take ends. start2 records segment tmp_0. pause stops the MediaRecorder, and resume
 * advances segmentIndex and records the next segment, so each pause/resume pair adds one segment.
 * stop then either appends the segments into outputFile through mergeSegments or deletes them when
 * discard has set discarding. While recording, a background thread adds 100 ms to elapsedMillis on
 * each tick, and every listener callback is posted to the main looper.
 */
package app.audio;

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

public class AudioRecorder implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Segment files are created in this directory, while the joined result goes to the path given
     * to start2.
     */
    private static final String recordDir = StoragePaths.recordDirectory;
    private MediaRecorder recorder;
    private Context context;
    private AudioManager audioManager;
    /**
     * recording covers the span from start2 to a completed stop, and paused is true between pause
     * and resume, when no MediaRecorder session is running.
     */
    private boolean recording = false;
    private boolean paused = false;
    private boolean discarding = false;
    private boolean started = false;
    /**
     * Set by notifyError and release, this ends the progress thread's loop; start2 clears it.
     */
    private boolean errored = false;
    /**
     * Number of the segment being recorded; segments 0 through segmentIndex make up the current
     * take.
     */
    private int segmentIndex = 0;
    private File outputFile;
    private int audioEncoder = MediaRecorder.AudioEncoder.DEFAULT;
    private int outputFormat = MediaRecorder.OutputFormat.DEFAULT;
    private int bitRate = 0;
    private int sampleRate = 0;
    private RecorderListener listener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by the progress thread and read by main-thread callbacks; only ticks taken while not
     * paused are counted.
     */
    private long elapsedMillis = 0;

    private AudioRecorder(Context context) {
        // Holding the application context rather than the caller's context keeps the recorder from
        // keeping an Activity alive.
        this.context = context.getApplicationContext();
        this.recorder = new MediaRecorder();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // Creates the segment directory up front so that segment files can be created in it.
        File f = new File(StoragePaths.recordDirectory);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Factory for AMR wideband recording; bitRate and sampleRate stay 0, so the encoder defaults
     * apply.
     */
    public static AudioRecorder create(Context context) {
        AudioRecorder recorder = new AudioRecorder(context);
        recorder.audioEncoder = MediaRecorder.AudioEncoder.AMR_WB;
        recorder.outputFormat = MediaRecorder.OutputFormat.AMR_WB;
        return recorder;
    }

    /**
     * Deletes tmp_0 through tmp_segmentIndex found in outputFile's folder and restarts numbering
     * at 0; missing files are skipped.
     */
    private void deleteSegments() {
        for (int i = 0; i <= segmentIndex; i++) {
            File file = new File(outputFile.getParent() + File.separator + "tmp_" + i);
            if (file.exists()) {
                file.delete();
            }
        }
        segmentIndex = 0;
    }

    /**
     * The name comes from the current segmentIndex, so the index must be advanced before a new
     * segment is requested.
     */
    private File newSegmentFile() {
        File file = new File(recordDir + File.separator + "tmp_" + segmentIndex);
        file.deleteOnExit();
        return file;
    }

    /**
     * Maps the peak amplitude since the last call (0 to 32767) onto a level from 1 to 6. For
     * example, 16384 gives 6*16384/32768 = 3, and adding 1 gives 4. Any failure reports the lowest
     * level, 1.
     */
    private int readAmplitude() {
        try {
            int max = recorder.getMaxAmplitude();
            int ret = 6 * max / 32768;
            return ret + 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Resets the recorder, then applies the settings in the order MediaRecorder requires: source,
     * format, encoder and its parameters, and finally the output file. Callers must still call
     * prepare and start.
     */
    private void configureRecorder(File output) {
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        recorder.setOutputFormat(outputFormat);
        recorder.setAudioEncoder(audioEncoder);
        recorder.setAudioChannels(1);
        if (bitRate != 0) {
            recorder.setAudioEncodingBitRate(bitRate);
        }
        if (sampleRate != 0) {
            recorder.setAudioSamplingRate(sampleRate);
        }
        recorder.setOutputFile(output.getAbsolutePath());
    }

    /**
     * Uses AAC in ADTS, whose segments join by plain appending. Passing 0 for bitRate or
     * sampleRate keeps the encoder's default.
     */
    public static AudioRecorder createCustom(Context context, int bitRate, int sampleRate) {
        AudioRecorder recorder = new AudioRecorder(context);
        recorder.audioEncoder = MediaRecorder.AudioEncoder.AAC;
        recorder.outputFormat = MediaRecorder.OutputFormat.AAC_ADTS;
        recorder.bitRate = bitRate;
        recorder.sampleRate = sampleRate;
        return recorder;
    }

    /**
     * Concatenates tmp_0 through tmp_segmentIndex into outputFile, deleting each segment once it
     * has been copied. A missing segment stops the join with IllegalStateException, which is
     * reported through notifyError in the same way as an I/O failure. segmentIndex returns to 0 in
     * every case.
     */
    private void mergeSegments() {
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            fos = new FileOutputStream(outputFile);
            int len = 0;
            byte[] buff = new byte[4096];
            for (int i = 0; i <= segmentIndex; i++) {
                File segmentFile = new File(recordDir + File.separator + "tmp_" + i);
                if (segmentFile.exists()) {
                    fis = new FileInputStream(segmentFile);
                    // Only the first segment keeps its leading bytes. The AMR header (nine bytes
                    // for wideband, six otherwise) is skipped from each later segment before
                    // appending; ADTS has no file header, so its segments are appended whole.
                    if (i != 0 && outputFormat != MediaRecorder.OutputFormat.AAC_ADTS) {
                        // drop the header of every segment after the first
                        fis.skip(outputFormat == MediaRecorder.OutputFormat.AMR_WB ? 9 : 6);
                    }
                    // Copies the segment in 4 KB chunks until the end of the stream.
                    while ((len = fis.read(buff)) != -1) {
                        fos.write(buff, 0, len);
                    }
                    fos.flush();
                    segmentFile.delete();
                } else {
                    throw new IllegalStateException("lost tmp file");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(e.getMessage());
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        segmentIndex = 0;
    }

    /**
     * Marks the recorder errored, which ends the progress thread. The listener is read when the
     * posted task runs on the main thread, not when the error occurs.
     */
    private void notifyError(final String error) {
        errored = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Requests transient focus on the music stream; start2 records only when this returns true. A
     * missing context or audio service counts as a refusal.
     */
    private boolean requestFocus() {
        if (context == null) {
            return false;
        }
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) {
            return false;
        }
        int status = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Only acts while recording. A running session is stopped first; a paused recorder has already
     * been stopped. Segments are then joined or deleted according to discarding. The outcome
     * callback is posted 200 ms later and reads discarding and elapsedMillis at that moment. If
     * stopping throws, recording stays true and the error is reported.
     */
    public void stop() {
        if (recording) {
            started = false;
            try {
                if (!paused) {
                    recorder.setOnErrorListener(null);
                    recorder.stop();
                }
                if (discarding) {
                    deleteSegments();
                } else {
                    mergeSegments();
                }
                // Clearing recording also ends the progress thread's loop.
                recording = false;

                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            if (!discarding) {
                                listener.onStopped(elapsedMillis, outputFile.getAbsolutePath());
                            } else {
                                listener.onDiscarded(outputFile.getAbsolutePath());
                            }
                        }
                    }
                }, 200l);
                abandonFocus();
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(e.getMessage());
            }
        }
    }

    /**
     * Puts the MediaRecorder back into its idle state and leaves the recording flags untouched.
     */
    public void reset() throws Exception {
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        recorder.reset();
    }

    public void abandonFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Setting discarding before stop makes the segments get deleted and onDiscarded be sent
     * instead of onStopped; nothing happens unless recording.
     */
    public void discard() {
        discarding = true;
        stop();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    /**
     * Ends the current segment's session while leaving its file on disk for merging. If stopping
     * fails, the error is reported and paused stays false.
     */
    public void pause() {
        if (recording && !paused) {
            try {
                recorder.setOnErrorListener(null);
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(e.getMessage());
                return;
            }
            paused = true;
            started = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPause();
                    }
                }
            });
        }
    }

    /**
     * Frees the MediaRecorder and sets it to null, so this must be the last call. Setting errored
     * ends the progress thread.
     */
    public void release() {
        errored = true;
        if (recording && !paused) {
            recorder.setOnErrorListener(null);
            recorder.stop();
        }
        recorder.release();
        recorder = null;
        listener = null;
        if (audioManager != null) {
            abandonFocus();
            audioManager = null;
        }
    }

    /**
     * Advances segmentIndex before creating the file, so the paused segment is kept and the new
     * one gets the next name. If prepare or start fails, the error is reported and paused stays
     * false with no session running.
     */
    public void resume() {
        if (paused) {
            paused = false;
            segmentIndex += 1;
            File file = newSegmentFile();
            configureRecorder(file);
            try {
                recorder.prepare();
                started = true;
                recorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(e.getMessage());
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onResume();
                    }
                }
            });
        }
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing for an empty path or when focus is refused. Otherwise numbering and elapsed
     * time restart at 0, segment tmp_0 is recorded, and a progress thread is launched.
     */
    public void start2(String outputPath) {
        if (!TextUtils.isEmpty(outputPath) && requestFocus()) {
            this.discarding = false;
            this.outputFile = new File(outputPath);
            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }
            segmentIndex = 0;
            elapsedMillis = 0;
            try {
                File file = newSegmentFile();
                configureRecorder(file);
                recorder.prepare();
                started = true;
                recorder.start();
                recording = true;
                errored = false;
                paused = false;
                // Each tick sleeps 100 ms and adds 100 to elapsedMillis only while not paused,
                // then posts onProgress with the current level. The loop ends once recording is
                // false or errored is true.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (recording && !errored) {
                            try {
                                Thread.sleep(100);
                                if (paused) {
                                    continue;
                                }
                                elapsedMillis += 100;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onProgress(readAmplitude(), elapsedMillis);
                                        }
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
                abandonFocus();
                notifyError(e.getMessage());
            }
            // onStart is posted even when prepare or start has failed; in that case onError has
            // been posted before it.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
        }
    }

    /**
     * Every callback arrives on the main thread. level runs from 1 to 6, and times count
     * milliseconds of unpaused recording.
     */
    public interface RecorderListener {
        void onStart();

        void onProgress(int level, long time);

        void onPause();

        void onResume();

        void onStopped(long durationMills, String path);

        void onDiscarded(String path);

        void onError(String errorMsg);
    }


}
