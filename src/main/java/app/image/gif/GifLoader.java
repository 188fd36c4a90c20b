/*
 * Decodes GIF data into a FrameSequenceDrawable off the main thread and hands the result to a
 * listener on the main thread. Each request is a DecodeTask that delivers at most once: the
 * drawable on success, or null when the stream is null or decoding throws.
 */
package app.image.gif;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;

import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * GIF 加载工具
 */
public final class GifLoader {
    /**
     * Bound to the main looper, so listener calls run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static class DecodeTask implements Runnable {
        private OnGifLoadedListener callback;
        private final InputStream stream;

        public DecodeTask(OnGifLoadedListener callback, InputStream stream) {
            this.callback = callback;
            this.stream = stream;
        }

        /**
         * Clears the callback once the posted runnable has run, so any later delivery from the
         * same task reaches no listener.
         */
        private void deliverResult(FrameSequenceDrawable gif) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onGifLoaded(gif);
                    }
                    callback = null;
                }
            });
        }

        @Override
        public void run() {
            if (callback == null) {
                // 回调已被回收
                return;
            }

            if (stream == null) {
                deliverResult(null);
                return;
            }

            try {
                FrameSequence frameSequence = FrameSequence.decodeStream(stream);
                FrameSequenceDrawable gif = new FrameSequenceDrawable(frameSequence);
                deliverResult(gif);
                // Playback starts on the worker thread after the result is queued, so the listener
                // may receive a drawable that is already running.
                gif.start();
            } catch (Exception e) {
                e.printStackTrace();
                deliverResult(null);
            }
        }
    }

    /**
     * 加载一个gif到内存, 通过 OnGifLoadedListener 进行回调
     *
     * @param resource gif 资源ID
     */
    public static void loadGifFromResource(@Nullable Resources resources, int resource, OnGifLoadedListener callback) {
        // Returns without ever calling the listener when resources are null or the id is not
        // positive, unlike a decode failure, which delivers null.
        if (resources == null || resource <= 0) {
            return;
        }
        InputStream inputStream = resources.openRawResource(resource);
        loadGifFromStream(inputStream, callback);
    }

    /**
     * 加载一个gif到内存, 通过 OnGifLoadedListener 进行回调
     *
     * @param stream gif 文件流
     */
    public static void loadGifFromStream(InputStream stream, OnGifLoadedListener callback) {
        // AsyncTask.execute uses the default serial executor, so decodes queued here run one at a
        // time.
        AsyncTask.execute(new DecodeTask(callback, stream));
    }

    public interface OnGifLoadedListener {
        public void onGifLoaded(FrameSequenceDrawable gifDrawable);
    }
}
