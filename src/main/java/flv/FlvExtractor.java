/*
 * Parses an FLV byte stream tag by tag for a media3 player. Audio and video payloads go to
 * per-track readers, and the first script tag decides which tracks exist and whether a
 * keyframe-indexed seek map is published. read runs a state machine: file header, skip, tag
 * header, tag data, then skip again over the four-byte size field. An optional
 * DataSourceInterceptor is told of progress points and receives each video tag as raw bytes. When
 * readiness reports a stall during audio reads, a main-thread Handler polls PlaybackReadiness:
 * every second while live, otherwise every idleTimeoutMs.
 */
package flv;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.analytics.ExoPlayerProcessStore;
import androidx.media3.exoplayer.analytics.MediaBitrateInfo;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.IndexSeekMap;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;

import app.exoplayer.PlaybackReadiness;

import com.obratec.ting.android.exoplayer.datasource.DataSourceInterceptor;
import com.obratec.ting.android.player.XMediaplayerImpl;

import java.io.IOException;

import video.VideoTagPayloadReader;

public final class FlvExtractor implements Extractor {

    /**
     * Shared by all instances. It is both the delay between polls while not live and the age after
     * which a call that is not forced marks a re-check as pending.
     */
    public static int idleTimeoutMs = 5000;

    // Extractor states.
    private static final int STATE_READING_FLV_HEADER = 1;
    private static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
    private static final int STATE_READING_TAG_HEADER = 3;
    private static final int STATE_READING_TAG_DATA = 4;

    private ExtractorOutput output;

    private int state;
    private final ParsableByteArray tagHeader;
    private final ScriptTagReader metadataReader;

    /**
     * Decides video presence when the file flags say video. The value 2 trusts the flag alone; 3
     * also needs metadata width and height above 100. Any other value never enables video.
     */
    @XMediaplayerImpl.FlvType
    private int flvType = 1;

    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isLive = false;
    private long lastLiveUpdateMs = 0;
    private long lastUpdateMs = 0;
    private boolean pendingUpdate = false;

    /**
     * Starts at 1 and is bumped only while at most 2. So onProgress and onSeek fire for at most
     * the first two video tags that reach the video reader.
     */
    private int videoSkipCount = 1;
    /**
     * While set and audio exists, each non-script tag header that is not one of the counted video
     * tags calls onStop. It is cleared with onRelease after the first audio tag is read with a
     * listener present.
     */
    private boolean firstVideoPending = true;

    private DataSourceInterceptor listener;
    private PlaybackReadiness liveCheck;
    private String url;

    /**
     * Setting pendingUpdate makes updateState skip the idle-age test and go straight to a
     * re-check.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            pendingUpdate = true;
            updateState();
        }
    };

    /**
     * Stamps the time that the one-second throttle in updateState measures from, but only when
     * live. It always reschedules the next poll.
     */
    private void checkLive(long timeNow) {
        isLive = liveCheck.isReady();
        if (isLive) {
            lastLiveUpdateMs = timeNow;
        }
        scheduleLiveUpdate();
    }

    // Re-checks the live state: once a second while live, otherwise after idleTimeoutMs.
    private void updateState() {
        long timeNow = SystemClock.uptimeMillis();
        // While live, calls within 1000 ms of the last live check only reschedule. While not live,
        // a call without pendingUpdate only records whether idleTimeoutMs has passed since
        // lastUpdateMs, then reschedules. A call with pendingUpdate set stamps lastUpdateMs and
        // goes on to check.
        if (isLive) {
            if (timeNow - lastLiveUpdateMs < 1000) {
                scheduleLiveUpdate();
                return;
            }
        } else {
            if (!pendingUpdate) {
                pendingUpdate = Math.abs(timeNow - lastUpdateMs) >= idleTimeoutMs;
                scheduleLiveUpdate();
                return;
            }
            lastUpdateMs = timeNow;
            pendingUpdate = false;
        }
        // liveCheck is only read on the main thread. The time captured here is passed along with
        // the posted call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            checkLive(timeNow);
        } else {
            handler.post(() -> updateLiveStateOnMain(timeNow));
        }
    }

    private void updateLiveStateOnMain(long timeNow) {
        checkLive(timeNow);
    }

    /**
     * Removing before posting leaves at most one pending run of updateRunnable. Each call restarts
     * the delay, so frequent calls push the run back.
     */
    private void scheduleLiveUpdate() {
        if (isLive) {
            handler.removeCallbacks(updateRunnable);
            handler.postDelayed(updateRunnable, 1000);
        } else {
            handler.removeCallbacks(updateRunnable);
            handler.postDelayed(updateRunnable, idleTimeoutMs);
        }
    }

    // Sniffing state.
    private final ParsableByteArray sniffBuffer;

    // Tag data state.
    boolean hasVideo;
    boolean hasAudio;
    private boolean hasFirstTimestamp;
    private boolean seekMapSent;
    private VideoTagPayloadReader videoReader;
    private AudioTagPayloadReader audioReader;

    // Temporary arrays.
    private final ParsableByteArray firstTagHeader;
    private final ParsableByteArray tagDataBuffer;
    private int pendingSkipBytes;
    private long timestampOffsetUs;
    private long tagTimestampUs;
    private int tagType;
    private int tagFlags;
    private int tagDataSize;

    /**
     * Creates a new extractor for unindexed FLV streams.
     */
    public FlvExtractor(DataSourceInterceptor listener, PlaybackReadiness liveCheck, String url, @XMediaplayerImpl.FlvType int flvType) {
        this.state = STATE_READING_FLV_HEADER;
        firstTagHeader = new ParsableByteArray(FLV_HEADER_SIZE);
        tagHeader = new ParsableByteArray(TAG_HEADER_SIZE);
        metadataReader = new ScriptTagReader();
        sniffBuffer = new ParsableByteArray(4);
        tagDataBuffer = new ParsableByteArray();
        this.listener = listener;
        this.liveCheck = liveCheck;
        this.url = url;
        this.flvType = flvType;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Check if header marker is present.

        input.peekFully(sniffBuffer.getData(), 0, 3);

        sniffBuffer.setPosition(0);
        if (sniffBuffer.readUnsignedInt24() != FLV_TAG) {
            return false;
        }

        // Read reserved and flags.
        input.peekFully(sniffBuffer.getData(), 0, 2);
        sniffBuffer.setPosition(0);
        int flags = sniffBuffer.readUnsignedShort();
        // Only the low byte of the short (byte 4) is masked. Any bit except bits 0 and 2, which
        // are FLAG_HAS_VIDEO and FLAG_HAS_AUDIO, rejects the stream.
        if ((flags & 250) != 0) {
            return false;
        }


        // Bytes 5 to 8 give the header length.
        input.peekFully(sniffBuffer.getData(), 0, 4);
        sniffBuffer.setPosition(0);
        int headerSize = sniffBuffer.readInt();

        // Rewinds to offset 0 and jumps past the header, so the next four bytes must be zero. With
        // a 9-byte header these are bytes 9 to 12.
        input.resetPeekPosition();
        input.advancePeekPosition(headerSize);

        input.peekFully(sniffBuffer.getData(), 0, 4);

        sniffBuffer.setPosition(0);
        return sniffBuffer.readInt() == 0;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    /**
     * Only cancels the pending updateRunnable; a call already posted through updateLiveStateOnMain
     * still runs.
     */
    @Override
    public void release() {
        handler.removeCallbacks(updateRunnable);
    }

    @Override
    public void seek(long position, long timeUs) {
        if (position == 0) {
            state = STATE_READING_FLV_HEADER;
            hasFirstTimestamp = false;
        } else {
            state = STATE_READING_TAG_HEADER;
        }
        pendingSkipBytes = 0;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        Assertions.checkStateNotNull(output);

        while (true) {
            switch (state) {
                case STATE_READING_FLV_HEADER:
                    if (listener != null) {
                        listener.onComplete();
                    }
                    // A missing file header cancels the pending poll and ends the input.
                    if (!readFlvTagHeader(input)) {
                        handler.removeCallbacks(updateRunnable);
                        return RESULT_END_OF_INPUT;
                    }
                    if (listener != null) {
                        listener.onReset();
                    }
                // The header case falls through here on purpose, so the pendingSkipBytes set by
                // readFlvTagHeader are skipped at once.
                case STATE_SKIPPING_TO_TAG_HEADER:
                    skipTagData(input);
                    continue;
                case STATE_READING_TAG_HEADER:
                    if (!readTagHeader(input)) {
                        handler.removeCallbacks(updateRunnable);
                        return RESULT_END_OF_INPUT;
                    }
                    continue;
                case STATE_READING_TAG_DATA:
                    if (readTagData(input)) {
                        return RESULT_CONTINUE;
                    }
                    continue;
                default:
                    // Never happens.
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Attempts to read a tag header, returning whether the full header was read.
     * <p>
     * If the full header was read then the next state is {@link #STATE_READING_TAG_DATA}.
     */
    private boolean readTagHeader(ExtractorInput input) throws IOException {
        // Returns false only if the input ends before the first byte; a header cut off part way
        // makes readFully throw instead.
        if (!input.readFully(tagHeader.getData(), 0, TAG_HEADER_SIZE, true)) {
            return false;
        }

        tagHeader.setPosition(0);
        tagType = tagHeader.readUnsignedByte();

        // At most one listener callback fires per tag, chosen from the type before the size fields
        // are read.
        if (tagType == TAG_TYPE_METADATA) {
            if (listener != null) {
                listener.onPrepare();
            }
        } else if (hasVideo && videoSkipCount <= 2 && tagType == TAG_TYPE_VIDEO) {
            if (listener != null) {
                listener.onProgress(videoSkipCount);
            }
        } else if (firstVideoPending && hasAudio) {
            if (listener != null) {
                listener.onStop();
            }
        }

        tagDataSize = tagHeader.readUnsignedInt24();
        tagTimestampUs = tagHeader.readUnsignedInt24();
        // The 24 low bits plus an extended high byte give milliseconds, then scaled to
        // microseconds. For example, 100 with high byte 0 gives 100000 us.
        tagTimestampUs = (tagHeader.readUnsignedByte() << 24 | tagTimestampUs) * 1000L;
        tagHeader.skipBytes(3); // streamId
        state = STATE_READING_TAG_DATA;
        return true;
    }

    /**
     * Before the first output, a stream without a metadata duration reports 0 and any other stream
     * reports the raw tag time. After it, timestampOffsetUs is added. Without a duration that
     * offset is minus the first output's time: first output at 5000 ms reads as 0, and the next at
     * 5040 ms as 40000 us.
     */
    private long getCurrentTimestampUs() {
        if (hasFirstTimestamp) {
            return timestampOffsetUs + tagTimestampUs;
        } else if (metadataReader.getDurationUs() == C.TIME_UNSET) {
            return 0;
        } else {
            return tagTimestampUs;
        }
    }

    /**
     * Attempts to read the tag data, returning whether the tag was consumed.
     * <p>
     * If true is returned the next state is {@link #STATE_SKIPPING_TO_TAG_HEADER}.
     */
    private boolean readTagData(ExtractorInput input) throws IOException {
        boolean output = false;
        boolean wasConsumed = true;
        if (tagType == TAG_TYPE_AUDIO && audioReader != null) {
            // Live polling starts only from here, when readiness reports a stall.
            if (liveCheck != null && liveCheck.isStalled()) {
                updateState();
            }
            // Sends an unseekable map only if none was sent, so media read before any indexed map
            // still has one.
            emitSeekMap();
            output = audioReader.consume(prepareTagData(input), getCurrentTimestampUs());
            if (firstVideoPending && listener != null) {
                listener.onRelease();
                firstVideoPending = false;
            }
        } else if (tagType == TAG_TYPE_VIDEO && videoReader != null) {
            emitSeekMap();
            output = videoReader.consume(prepareTagData(input), getCurrentTimestampUs());
            if (videoSkipCount <= 2 && listener != null) {
                listener.onSeek(videoSkipCount);
                videoSkipCount++;
            }
        } else if (tagType == TAG_TYPE_VIDEO) {
            // Read only so the listener still receives the video data.
            prepareTagData(input);
            wasConsumed = false;
        } else if (tagType == TAG_TYPE_SCRIPT_DATA && !seekMapSent) {
            output = metadataReader.consume(prepareTagData(input), getCurrentTimestampUs());
            int width = metadataReader.getWidth();
            int height = metadataReader.getHeight();
            int frameRate = metadataReader.getFrameRate();
            // Presence comes from the file-header flags stored by readFlvTagHeader. hasVideo is
            // reset and then gated by flvType and the metadata size.
            hasAudio = (tagFlags & FLAG_HAS_AUDIO) != 0;
            hasVideo = false;
            if ((tagFlags & FLAG_HAS_VIDEO) != 0) {
                if (flvType == 2) {
                    hasVideo = true;
                } else if (width > 100 && height > 100) {
                    if (flvType == 3) {
                        hasVideo = true;
                    }
                }
            }
            // Each reader is created at most once. Track ids reuse the tag type numbers: 8 for
            // audio, 9 for video.
            if (hasAudio && audioReader == null) {
                audioReader =
                        new AudioTagPayloadReader(this.output.track(TAG_TYPE_AUDIO, C.TRACK_TYPE_AUDIO));
            }
            if (hasVideo && videoReader == null) {
                videoReader =
                        new VideoTagPayloadReader(this.output.track(TAG_TYPE_VIDEO, C.TRACK_TYPE_VIDEO));
            }
            // The bitrates are also stored per url in a process-wide map before the listener hears
            // the stream info.
            if (listener != null) {
                MediaBitrateInfo mediaBitrateInfo = new MediaBitrateInfo();
                mediaBitrateInfo.audioBitrate = metadataReader.getAudioBitrate();
                mediaBitrateInfo.videoBitrate = metadataReader.getVideoBitrate();
                ExoPlayerProcessStore.urlBitrateInfoCacheMap.put(url, mediaBitrateInfo);
                listener.onStreamInfo(width, height, metadataReader.getAudioBitrate(), metadataReader.getVideoBitrate());
            }
            // Tracks are ended after this first parsed script tag. A stream whose media arrives
            // with no parsed script tag gets no readers: its audio is skipped and its video is
            // only forwarded.
            this.output.endTracks();
            long durationUs = metadataReader.getDurationUs();
            // An indexed map needs a known duration, which ScriptTagReader sets only when
            // positive. Otherwise seekMapSent stays false and emitSeekMap sends an unseekable map
            // later.
            if (durationUs != C.TIME_UNSET) {
                this.output.seekMap(
                        new IndexSeekMap(
                                metadataReader.getKeyframePositions(),
                                metadataReader.getKeyframeTimesUs(),
                                durationUs));
                seekMapSent = true;
            }
        } else {
            input.skipFully(tagDataSize);
            wasConsumed = false;
        }

        // The first output from a reader fixes the offset. ScriptTagReader always returns false,
        // so only media readers can set it.
        if (!hasFirstTimestamp && output) {
            hasFirstTimestamp = true;
            timestampOffsetUs =
                    metadataReader.getDurationUs() == C.TIME_UNSET ? -tagTimestampUs : 0;
        }

        pendingSkipBytes = 4; // Previous tag size field before the next tag header.
        state = STATE_SKIPPING_TO_TAG_HEADER;
        return wasConsumed;
    }

    /**
     * A larger tag grows the buffer to at least double its capacity. From capacity 0, a 300-byte
     * tag gives 300; then a 500-byte tag gives 600. The buffer is reused on the next call. For
     * video with a listener, a new array holds bytes 4 to 10 of the tag header (timestamp,
     * extended timestamp, stream id) followed by the payload.
     */
    private ParsableByteArray prepareTagData(ExtractorInput input) throws IOException {
        if (tagDataSize > tagDataBuffer.capacity()) {
            tagDataBuffer.reset(
                    new byte[Math.max(tagDataBuffer.capacity() * 2, tagDataSize)], /* limit= */ 0);
        } else {
            tagDataBuffer.setPosition(0);
        }
        tagDataBuffer.setLimit(tagDataSize);
        input.readFully(tagDataBuffer.getData(), 0, tagDataSize);
        int length = tagDataSize;
        if (tagType == TAG_TYPE_VIDEO && listener != null) {
            byte[] videoData = new byte[length + 7];
            byte[] tagHeaderData = tagHeader.getData();
            System.arraycopy(tagHeaderData, 4, videoData, 0, 7);
            byte[] dataData = tagDataBuffer.getData();
            System.arraycopy(dataData, 0, videoData, 7, tagDataSize);
            listener.onDataReceived(tagType, videoData);
        }
        return tagDataBuffer;
    }

    private void skipTagData(ExtractorInput input) throws IOException {
        input.skipFully(pendingSkipBytes);
        pendingSkipBytes = 0;
        state = STATE_READING_TAG_HEADER;
    }

    private boolean readFlvTagHeader(ExtractorInput input) throws IOException {
        // Read the FLV header bytes
        if (!input.readFully(firstTagHeader.getData(), 0, FLV_HEADER_SIZE, true)) {
            return false;
        }
        firstTagHeader.setPosition(0);
        firstTagHeader.skipBytes(4); // Signature and version
        tagFlags = firstTagHeader.readUnsignedByte();
        // The offset counts from the file start, and five of the bytes already read are
        // subtracted. With offset 9, four bytes are skipped: the zero field at offsets 9 to 12,
        // which lands on the first tag at 13.
        pendingSkipBytes = firstTagHeader.readInt() - 5;  // Bytes up to the first tag header
        state = STATE_SKIPPING_TO_TAG_HEADER;
        return true;
    }

    private static final int FLV_HEADER_SIZE = 9;
    private static final int FLV_TAG = 0x464C56;

    private static final int FLAG_HAS_AUDIO = 4;
    /**
     * These are the two flag bits that sniff allows.
     */
    private static final int FLAG_HAS_VIDEO = 1;

    // Tag types.
    private static final int TAG_TYPE_AUDIO = 8;
    private static final int TAG_TYPE_VIDEO = 9;
    private static final int TAG_TYPE_SCRIPT_DATA = 18;
    /**
     * Script data and metadata share the value 18. readTagHeader tests one name and readTagData
     * the other.
     */
    private static final int TAG_TYPE_METADATA = 18;
    private static final int TAG_HEADER_SIZE = 11;

    private void emitSeekMap() {
        if (!seekMapSent) {
            output.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
            seekMapSent = true;
        }
    }
}
