package publish;

import android.text.TextUtils;

import app.log2.LogSink;

import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The side-info channel of a live stream: each SEI message the player hands over is parsed into T
 * by the subclass and passed to every registered listener; an empty or unparsable message reaches
 * no one.
 */
public abstract class PublishController<T> {

    private final List<MediaSideInfoListener<T>> callbacks = new CopyOnWriteArrayList<>();
    private LogSink logger;
    private String cdnStreamId;

    /**
     * Parses one side-info message; null when it cannot be read.
     */
    public abstract T parse(String content);

    public void handleSei(String sei, int type) {
        if (TextUtils.isEmpty(sei)) {
            return;
        }
        T info = parse(sei);
        if (info == null) {
            return;
        }
        for (MediaSideInfoListener<T> callback : callbacks) {
            callback.onRecMediaSideInfo(info);
        }
    }

    /**
     * The stream now goes out under another CDN stream id.
     */
    public void onCdnUrlChanged(String streamId) {
        cdnStreamId = streamId;
        if (logger != null) {
            logger.log("cdn stream changed: " + streamId);
        }
    }

    public String getCdnStreamId() {
        return cdnStreamId;
    }

    /**
     * The stream stopped: the stream id is no longer valid; listeners stay registered.
     */
    public void onStop() {
        cdnStreamId = null;
    }

    public void setLogger(LogSink logger) {
        this.logger = logger;
    }

    public void addCallback(MediaSideInfoListener<T> callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(MediaSideInfoListener<T> callback) {
        callbacks.remove(callback);
    }

    /**
     * Receives the parsed side info of the stream.
     */
    public interface MediaSideInfoListener<T> {
        void onRecMediaSideInfo(T info);

        default void onRecPkAndMicInfo(PkAndMicInfo pkAndMicInfo) {
        }
    }

    /**
     * A page that shows the side info of streams it plays (the live home feed): the PK / mic-seat
     * info and the stream's own side info (seat volumes).
     */
    public interface PublishCallback<T> {
        void onMediaSideInfo(PkAndMicInfo pkAndMicInfo);

        void handleMediaSideInfo(T mediaSideInfo);

        default void onMicInfoUpdated(PkAndMicInfo info) {
        }

        default void onVideoUrlReady(String videoSourceUrl) {
        }
    }
}
