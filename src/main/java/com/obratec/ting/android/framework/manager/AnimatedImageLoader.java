/*
 * Decodes animated images from files, paths, raw resources or streams into FrameSequenceDrawable
 * objects away from the calling thread, and keeps a small static cache of still frames. Each
 * decode entry point hands the stream to a DecodeTask run through AsyncTask.execute. The task
 * decodes the stream, posts the drawable (or null on failure) to a main-looper Handler, and closes
 * the stream. The callback therefore arrives on the main thread, except when decodeFile finds no
 * file and calls it directly on the caller's thread.
 */
package com.obratec.ting.android.framework.manager;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AnimatedImageLoader {

    /**
     * A plain static map shared by all callers; loadCachedBitmap keeps it to a few small frames.
     */
    private static final Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Posting to this handler runs work on the main thread, whichever thread posts.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DecodeCallback {
        void onFrameReady(FrameSequenceDrawable gifDrawable);
    }

    static Handler getMainHandler() {
        return mainHandler;
    }

    public static void clearCache() {
        try {
            bitmapCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or null file calls the listener with null synchronously. If opening the stream
     * throws, the error is only printed and the listener is not called.
     */
    public static void decodeFile(File file, DecodeCallback listener, boolean autoStart) {
        if (file != null && file.exists()) {
            try {
                decodeStreamAutoStart(new FileInputStream(file), listener, autoStart);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (listener != null) {
            listener.onFrameReady(null);
        }
    }

    public static void decodeFromPath(String file, DecodeCallback listener) {
        decodeFile(new File(file), listener, true);
    }

    public static void decodeFromPathWithFlag(String file, DecodeCallback listener, boolean z) {
        decodeFile(new File(file), listener, z);
    }

    /**
     * A null Resources or a non-positive id returns without calling the listener, so the caller
     * gets no callback.
     */
    public static void decodeResource(Resources res, int resId, DecodeCallback listener) {
        if (res != null && resId > 0) {
            decodeStream(res.openRawResource(resId), listener);
        }
    }

    /**
     * Always auto-starts the drawable. AsyncTask.execute uses AsyncTask's default serial executor,
     * so queued decodes run one after another.
     */
    public static void decodeStream(InputStream stream, DecodeCallback listener) {
        AsyncTask.execute(new DecodeTask(listener, stream, true));
    }

    public static void decodeStreamAutoStart(InputStream stream, DecodeCallback listener, boolean z) {
        AsyncTask.execute(new DecodeTask(listener, stream, z));
    }

    private static long getCacheByteCount() {
        if (bitmapCache.isEmpty()) {
            return 0;
        }
        long bc = 0L;
        for (Bitmap bitmap2 : bitmapCache.values()) {
            if (bitmap2 != null) {
                bc += ((long) bitmap2.getByteCount());
            }
        }
        return bc;
    }

    /**
     * A known key returns its cached frame. Otherwise, before inserting, the whole cache is
     * dropped if it holds more than 3 entries or more than 2097152 bytes. The drawable's current
     * frame is stored only when it is null or at most 1048576 bytes: a 1.5 MiB frame is returned
     * but not cached, while a 600 KiB frame is cached. gifDrawable must be non-null when the key
     * misses.
     */
    public static Bitmap loadCachedBitmap(String cacheKey, FrameSequenceDrawable gifDrawable) {
        Bitmap bitmap;
        if (!TextUtils.isEmpty(cacheKey) && bitmapCache.containsKey(cacheKey)) {
            return bitmapCache.get(cacheKey);
        }
        if (bitmapCache.size() > 3 || getCacheByteCount() > 2097152L) {
            bitmapCache.clear();
        }
        Bitmap bitmap2 = gifDrawable.getCurrentBitmap();
        if (bitmap2 == null || bitmap2.getByteCount() <= 1048576) {
            bitmap = bitmap2;
            bitmapCache.put(cacheKey, bitmap);
        } else {
            bitmap = bitmap2;
        }
        return bitmap;
    }

    private static class DecodeTask implements Runnable {

        private final boolean autoStart;
        private DecodeCallback listener;
        private final InputStream stream;

        public DecodeTask(DecodeCallback listener, InputStream stream, boolean z) {
            this.listener = listener;
            this.stream = stream;
            this.autoStart = z;
        }

        private void postResult(final FrameSequenceDrawable gifDrawable) {
            AnimatedImageLoader.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(gifDrawable);
                }
            });
        }

        private void deliverResult(FrameSequenceDrawable gifDrawable) {
            if (this.listener != null) {
                this.listener.onFrameReady(gifDrawable);
            }
            // Cleared after the first delivery, so the callback fires at most once per task.
            this.listener = null;
        }

        @Override
        public void run() {
            // With no listener there is nobody to receive the result, so decoding is skipped.
            if (this.listener == null) {
                return;
            }
            try {
                if (this.stream == null) {
                    postResult(null);
                } else {
                    try {
                        FrameSequence decodeStream = FrameSequence.decodeStream(this.stream);
                        FrameSequenceDrawable gifDrawable = new FrameSequenceDrawable(decodeStream);
                        // The result is posted before start(); when autoStart is set, start() runs
                        // here on the background thread.
                        postResult(gifDrawable);
                        if (this.autoStart) {
                            gifDrawable.start();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        postResult(null);
                    }
                }
            } finally {
                // Runs for every path that enters the try block, whether decoding succeeded or
                // failed.
                if (this.stream != null) {
                    try {
                        this.stream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }
}
