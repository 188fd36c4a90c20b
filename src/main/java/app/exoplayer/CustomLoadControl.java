/*
 * Decides when the player keeps loading data and when enough is buffered to start or resume
 * playback, using duration thresholds in microseconds and a byte target checked against the
 * allocator. The Builder validates millisecond durations and builds one instance; configure then
 * overwrites the thresholds with fixed live or on-demand values. The player calls onTracksSelected
 * to size the byte target, shouldContinueLoading and shouldStartPlayback while buffering, and
 * onPrepared, onStopped or onReleased to reset state. Live streams other than flv types 1 and 3
 * take their rebuffer threshold from the reporter singleton.
 */
package app.exoplayer;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.ExoPlayerProcessStore;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import com.obratec.ting.android.player.XMediaplayerImpl;
import com.obratec.ting.android.xmutil.Logger;

import player.debug.CyvaVioReporter;

@UnstableApi
public class CustomLoadControl implements LoadControl {
    private final DefaultAllocator allocator;
    private int targetBufferBytes;
    private long minBufferUs;
    private long maxBufferUs;
    private long bufferForPlaybackUs;
    private long bufferAfterRebufferUs;
    /**
     * Last loading decision; shouldContinueLoading leaves it unchanged while the buffer sits
     * between the minimum and maximum, which gives hysteresis.
     */
    private boolean isLoading;
    /**
     * Value given at construction; C.LENGTH_UNSET means the target is computed from the selected
     * tracks.
     */
    private final int configuredTargetBytes;
    private final boolean prioritizeTimeOverSize;
    private long backBufferDurationUs;
    private final boolean retainBackBuffer;
    /**
     * True only for live streams whose flv type is not 1 or 3; it selects the reporter-driven
     * rebuffer threshold.
     */
    private boolean isLiveStream = false;
    /**
     * mLastPrintTime, mDebugTotalCount and mLastLog hold the state used by logThrottled.
     */
    private long mLastPrintTime = 0;
    private int mDebugTotalCount = 0;
    private String mLastLog = null;

    /**
     * Readable summary of the last shouldStartPlayback decision and the wall-clock time it was
     * made in milliseconds; -1 until the first call.
     */
    public String debugState = null;
    public long lastStateTimeMs = -1;

    protected CustomLoadControl(
            DefaultAllocator allocator,
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytes,
            boolean prioritizeTimeOverSizeThresholds,
            int backBufferDurationMs,
            boolean retainBackBufferFromKeyframe) {
        // Order rules: both start thresholds are at least 0 and no greater than minBufferMs, which
        // is no greater than maxBufferMs; a failing check throws IllegalArgumentException.
        assertGreaterOrEqual(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
        assertGreaterOrEqual(
                bufferForPlaybackAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        assertGreaterOrEqual(minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs");
        assertGreaterOrEqual(
                minBufferMs,
                bufferForPlaybackAfterRebufferMs,
                "minBufferMs",
                "bufferForPlaybackAfterRebufferMs");
        assertGreaterOrEqual(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");
        assertGreaterOrEqual(backBufferDurationMs, 0, "backBufferDurationMs", "0");
        this.allocator = allocator;
        this.minBufferUs = C.msToUs(minBufferMs);
        this.maxBufferUs = C.msToUs(maxBufferMs);
        this.bufferForPlaybackUs = C.msToUs(bufferForPlaybackMs);
        this.bufferAfterRebufferUs = C.msToUs(bufferForPlaybackAfterRebufferMs);
        this.configuredTargetBytes = targetBufferBytes;
        // Without a configured target, 13107200 bytes is used until onTracksSelected computes one.
        this.targetBufferBytes =
                targetBufferBytes == C.LENGTH_UNSET ? 13107200 : targetBufferBytes;
        this.prioritizeTimeOverSize = prioritizeTimeOverSizeThresholds;
        this.backBufferDurationUs = C.msToUs(backBufferDurationMs);
        this.retainBackBuffer = retainBackBufferFromKeyframe;
    }

    /**
     * Exposes the constructor's ordering check to callers in this package.
     */
    static void checkBufferConfig(int val, int targetVal, String key, String targetKey) {
        assertGreaterOrEqual(val, targetVal, key, targetKey);
    }

    private static void assertGreaterOrEqual(int value, int nextValue, String bufferName,
                                             String nextBufferName) {
        Assertions.checkArgument(value >= nextValue, bufferName + " cannot be less than " + nextBufferName);
    }


    /**
     * Classifies the buffer for the log only: 0 above the maximum, 2 below the minimum, 1
     * otherwise. Example with 4 s min and 30 s max: 10 s buffered gives 1.
     */
    private int getBufferState(long bufferedDurationUs) {
        if (bufferedDurationUs > maxBufferUs) {
            return 0;
        } else if (bufferedDurationUs < minBufferUs) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Bytes to reserve per selected track type; TRACK_TYPE_UNKNOWN and any unlisted type throw
     * IllegalArgumentException.
     */
    private static int getDefaultTargetBuffer(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_NONE:
                return 0;
            case C.TRACK_TYPE_DEFAULT:
                return 144310272;
            case C.TRACK_TYPE_AUDIO:
                return 13107200;
            case C.TRACK_TYPE_TEXT:
            case C.TRACK_TYPE_METADATA:
                return 131072;
            case C.TRACK_TYPE_CAMERA_MOTION:
                return 131072;
            case C.TRACK_TYPE_VIDEO:
                return 131072000;
            case C.TRACK_TYPE_UNKNOWN:
            default:
                throw new IllegalArgumentException();
        }
    }

    // 获得最小播放时长
    private long getMinBufferDurationUs() {
        // Used only while rebuffering: live streams ask the reporter for a time in milliseconds,
        // others use the fixed after-rebuffer threshold.
        return isLiveStream ? C.msToUs(CyvaVioReporter.getInstance().computeRebufferTime()) : bufferAfterRebufferUs;
    }

    //only for log
    private void logThrottled(String content) {
        if (content == null) return;
        long currentTimeMillis = System.currentTimeMillis();
        // A repeat of the last message is only counted, and written with its skip count at most
        // once every 5000 ms; a new message is written at once and resets the count.
        if (content.equals(mLastLog)) {
            if (Math.abs(currentTimeMillis - mLastPrintTime) > 5000) {
                Logger.logToFile(content + "---skip " + mDebugTotalCount + ", mLastPrintTime=" + mLastPrintTime + ", curTime=" + currentTimeMillis);
                mLastPrintTime = currentTimeMillis;
                mDebugTotalCount = 0;
                mLastLog = content;
            } else {
                mDebugTotalCount++;
            }
        } else {
            mLastPrintTime = currentTimeMillis;
            mDebugTotalCount = 0;
            mLastLog = content;
            Logger.logToFile(content);
        }
    }

    /**
     * Restores the byte target to its configured or fallback value and clears the loading flag;
     * the allocator is reset on stop and release but not on prepare.
     */
    private void resetState(boolean resetAllocator) {
        targetBufferBytes =
                configuredTargetBytes == C.LENGTH_UNSET ? 13107200 : configuredTargetBytes;
        isLoading = false;
        if (resetAllocator) {
            allocator.reset();
        }
    }

    /**
     * Sums a default per selected track, skipping null entries, with a floor of 13107200 bytes.
     * Example: one audio and one video track give 13107200 + 131072000 = 144179200; a single text
     * track gives 131072, raised to 13107200.
     */
    protected int calculateTargetBufferSize(ExoTrackSelection[] trackSelections) {
        int targetBufferSize = 0;
        for (int i = 0; i < trackSelections.length; ++i) {
            TrackSelection trackSelection = trackSelections[i];
            if (trackSelection != null) {
                targetBufferSize += getDefaultTargetBuffer(trackSelection.getTrackGroup().type);
            }
        }
        return Math.max(13107200, targetBufferSize);
    }

    public int getTargetBufferBytes() {
        return targetBufferBytes;
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public long getBackBufferDurationUs(PlayerId playerId) {
        return backBufferDurationUs;
    }

    /**
     * Overwrites the Builder's thresholds without the constructor's ordering checks; the new
     * values apply from the next shouldContinueLoading or shouldStartPlayback call.
     */
    public void configure(boolean isLiveStream, @XMediaplayerImpl.FlvType int flvType) {
        if (isLiveStream) {
            minBufferUs = C.msToUs(4000);
            maxBufferUs = C.msToUs(30000);

            // flv types 1 and 3 keep a fixed 200 ms rebuffer threshold and are reported as not
            // live to the process store.
            if (flvType == 1
                    || flvType == 3) {
                bufferForPlaybackUs = C.msToUs(100);
                bufferAfterRebufferUs = C.msToUs(200);
                this.isLiveStream = false;
            } else {
                bufferForPlaybackUs = C.msToUs(100);
                bufferAfterRebufferUs = C.msToUs(2000);
                this.isLiveStream = true;
            }
            backBufferDurationUs = C.msToUs(100);
        } else {
            // On-demand: loading restarts below 300 s and stops at 960 s or the byte target;
            // playback starts after 2.5 s and resumes after 5 s.
            minBufferUs = C.msToUs(300000);
            maxBufferUs = C.msToUs(960000);
            bufferForPlaybackUs = C.msToUs(2500);
            bufferAfterRebufferUs = C.msToUs(5000);
            backBufferDurationUs = C.msToUs(2500);
            this.isLiveStream = false;
        }

        // Each new configuration starts the reporter's jank count from zero.
        CyvaVioReporter.getInstance().resetJankCount();
        ExoPlayerProcessStore.setCurVideoLive(this.isLiveStream);//通知框架层当前是否是直播
    }

    /**
     * Value in microseconds, set without checking it against minBufferUs.
     */
    public void setMaxBufferUs(long maxBufferUs) {
        this.maxBufferUs = maxBufferUs;
    }

    @Override
    public void onPrepared(PlayerId playerId) {
        resetState(false);
    }

    @Override
    public void onReleased(PlayerId playerId) {
        resetState(true);
    }

    @Override
    public void onStopped(PlayerId playerId) {
        resetState(true);
    }


    @Override
    public void onTracksSelected(Parameters parameters, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections) {
        // Recomputed on every track selection unless a fixed target was configured, and passed on
        // to the allocator.
        targetBufferBytes =
                configuredTargetBytes == C.LENGTH_UNSET
                        ? calculateTargetBufferSize(trackSelections)
                        : configuredTargetBytes;
        allocator.setTargetBufferSize(targetBufferBytes);
    }

    @Override
    public boolean retainBackBufferFromKeyframe(PlayerId playerId) {
        return retainBackBuffer;
    }

    @Override
    public boolean shouldContinueLoading(Parameters parameters) {
        // Bytes held by the allocator compared with the target from onTracksSelected.
        boolean targetBufferSizeReached = allocator.getTotalBytesAllocated() >= targetBufferBytes;
        long minBufferUs = this.minBufferUs;
        // At speeds above 1 the minimum becomes the media time that covers the same playout time,
        // capped at the maximum. Example: 4 s at speed 2 gives 8 s, below a 30 s cap.
        if (parameters.playbackSpeed > 1) {
            long mediaDurationMinBufferUs =
                    Util.getMediaDurationForPlayoutDuration(minBufferUs, parameters.playbackSpeed);
            minBufferUs = Math.min(mediaDurationMinBufferUs, this.maxBufferUs);
        }
        // Ensure we don't get into a situation where we cannot start playback.
        minBufferUs = Math.max(minBufferUs, 500_000);
        if (parameters.bufferedDurationUs < minBufferUs) {
            // Below the minimum, loading continues unless the byte target is reached and time is
            // not prioritized.
            isLoading = prioritizeTimeOverSize || !targetBufferSizeReached;
            if (!isLoading && parameters.bufferedDurationUs < 500_000) {
                Log.w(
                        "CustomLoadControl",
                        "Target buffer size reached with less than 500ms of buffered media data.");
            }
        } else if (parameters.bufferedDurationUs >= maxBufferUs || targetBufferSizeReached) {
            // Stops at the maximum or the byte target; when neither branch runs, isLoading keeps
            // its previous value.
            isLoading = false;
        }

        logThrottled("customLoadControl shouldContinueLoading: " + isLoading + ", targetBufferSizeReached: " + targetBufferSizeReached
                + ", prioritizeTimeOverSizeThresholds: " + prioritizeTimeOverSize + ", state: " + getBufferState(parameters.bufferedDurationUs));
        return isLoading;
    }

    @Override
    public boolean shouldStartPlayback(Parameters parameters) {
        // Buffered media time is turned into playout time at the current speed. Example: 2 s of
        // media at speed 2 counts as 1 s.
        long bufferedDurationUs =
                Util.getPlayoutDurationForMediaDuration(
                        parameters.bufferedDurationUs, parameters.playbackSpeed);
        // Rebuffering uses the live reporter value or the after-rebuffer threshold; a first start
        // uses bufferForPlaybackUs.
        long minBufferDurationUs =
                parameters.rebuffering ? getMinBufferDurationUs() : bufferForPlaybackUs;

        // A threshold of 0 or less starts at once; without time priority, a reached byte target
        // also starts playback whatever the duration.
        boolean isBuffered =
                minBufferDurationUs <= 0
                        || bufferedDurationUs >= minBufferDurationUs
                        || (!prioritizeTimeOverSize && allocator.getTotalBytesAllocated() >= targetBufferBytes);
        lastStateTimeMs = System.currentTimeMillis();
        debugState = "bufferedDurationUs: " + bufferedDurationUs + ", playbackSpeed: " + parameters.playbackSpeed + ", rebuffering: " + parameters.rebuffering
                + ", targetLiveOffsetUs: " + parameters.targetLiveOffsetUs + ", minBufferDurationUs: " + minBufferDurationUs +
                ", prioritizeTimeOverSizeThresholds: " + prioritizeTimeOverSize + ", targetBufferBytes: " + targetBufferBytes +
                ", allocator.getTotalBytesAllocated(): " + allocator.getTotalBytesAllocated() + ", res: " + isBuffered;
        return isBuffered;
    }

    /**
     * Collects millisecond settings for a single build; only the buffer durations can be changed,
     * and the other fields keep the defaults set in the constructor.
     */
    public static final class Builder {
        @Nullable
        private DefaultAllocator allocator;
        private int minBufferMs;
        private int maxBufferMs;
        private int bufferForPlaybackMs;
        private int bufferForPlaybackAfterRebufferMs;
        private int targetBufferBytes;
        private boolean prioritizeTimeOverSizeThresholds;
        private int backBufferDurationMs;
        private boolean retainBackBufferFromKeyframe;
        private boolean built;

        public Builder() {
            // Defaults: 50 s min and max, 2.5 s to start, 5 s to resume, no fixed byte target and
            // no back buffer.
            minBufferMs = 50000;
            maxBufferMs = 50000;
            bufferForPlaybackMs = 2500;
            bufferForPlaybackAfterRebufferMs = 5000;
            targetBufferBytes = C.LENGTH_UNSET;
            prioritizeTimeOverSizeThresholds = false;
            backBufferDurationMs = 0;
            retainBackBufferFromKeyframe = false;
        }

        public Builder setBufferDurationsMs(
                int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                int bufferForPlaybackAfterRebufferMs) {
            // Throws IllegalStateException after build; the same ordering checks as the
            // constructor run before any field changes.
            Assertions.checkState(!built);
            assertGreaterOrEqual(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
            assertGreaterOrEqual(
                    bufferForPlaybackAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
            assertGreaterOrEqual(minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs");
            assertGreaterOrEqual(
                    minBufferMs,
                    bufferForPlaybackAfterRebufferMs,
                    "minBufferMs",
                    "bufferForPlaybackAfterRebufferMs");
            assertGreaterOrEqual(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
            return this;
        }

        public CustomLoadControl build() {
            // A builder builds once; a second call throws IllegalStateException.
            Assertions.checkState(!built);
            built = true;
            if (allocator == null) {
                // The default allocator trims on reset and hands out 65536-byte segments.
                allocator = new DefaultAllocator(true, 65536);
            }
            return new CustomLoadControl(
                    allocator,
                    minBufferMs,
                    maxBufferMs,
                    bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs,
                    targetBufferBytes,
                    prioritizeTimeOverSizeThresholds,
                    backBufferDurationMs,
                    retainBackBufferFromKeyframe);
        }
    }
}
