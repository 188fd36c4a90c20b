/*
 * Downloads one component package over HTTP into a temporary file in the app's private files area
 * and returns that file. The body is streamed in 4096-byte blocks, progress goes to an optional
 * listener after each block, and reading stops early when the calling thread is interrupted. On
 * success the caller owns the returned file; on any exception the partial file is deleted and the
 * exception is rethrown.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import android.os.SystemClock;
import android.util.Log;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import util.DownloadEnv;

public class ComponentDownloader {

    private File downloadDir;
    /**
     * Resolved once when the class loads, so HybridEnv must already hold an Application by then.
     */
    private static final String tmpDir = HybridEnv.getApplication().getFileStreamPath("tmp").getAbsolutePath();

    public ComponentDownloader() {
        DownloadEnv.init();
        downloadDir = new File(tmpDir);
    }

    public File download(Component config, DownloadProgressListener listener) throws Exception {
        FileOutputStream fout = null;
        InputStream input = null;
        HttpURLConnection conn = null;
        boolean loaded = false;

        long seed = System.currentTimeMillis();
        seed = new Random(seed).nextInt(4096 * 15) + 4096;
        File tmp = new File(downloadDir, config.getVersion() + "." + Integer.toHexString((int) seed));
        if (!tmp.getParentFile().exists()) {
            tmp.getParentFile().mkdirs();
        }

        try {
            URL url = new URL(config.getUrl());
            final String host = url.getHost();
            url = new URL(config.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            // Identity encoding asks for an uncompressed body, so the content length matches the
            // bytes actually read.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("Host", host);
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);

            try {
                conn.getRequestProperties();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            conn.connect();

            InputStream in = conn.getInputStream();
            input = in;
            int capacity = conn.getContentLength();
            // Without a Content-Length, 1 MiB is used as the size; progress is not clamped, so a 2
            // MiB body of unknown length would report up to 200.
            if (capacity == -1) {
                capacity = 1024 * 1024; // default 1M
            }

            byte block[] = new byte[4096];

            fout = new FileOutputStream(tmp);

            float written = 0;
            long start = SystemClock.elapsedRealtime();
            while (!Thread.currentThread().isInterrupted()) {
                int n = input.read(block, 0, block.length);
                if (n == -1) {
                    break;
                }
                fout.write(block, 0, n);
                written += n;

                if (listener != null) {
                    // Example: 512000 of 1024000 bytes gives progress 50; speed is bytes per
                    // elapsed millisecond, truncated, then times 1000 for bytes per second.
                    int progress = (int) (written / capacity * 100f);
                    long time = SystemClock.elapsedRealtime() - start;
                    long speed = (long) (written / time) * 1000;
                    listener.onProgress(progress, speed, capacity);
                }
            }

            // An interrupt ends the loop before end of stream, so it becomes an
            // InterruptedIOException, which the catch logs and rethrows.
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException();
            }

            if (listener != null) {
                listener.onProgress(100, 0, capacity);
            }
            loaded = true;
            Log.d("comp_downloader", "[down] download success: " + config.getCompId() + " from " + config.getUrl());
        } catch (Exception e) {
            Log.w("comp_downloader", "[down] fail to download: " + config.getCompId() + " from " + config.getUrl(), e);
            throw e;
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            // loaded is set only after a complete read, so any failure removes the temporary file
            // before the exception propagates.
            if (!loaded) {
                FileUtils.deleteFile(tmp);
            }
        }

        return tmp;
    }

    public interface DownloadProgressListener {
        void onProgress(int progress, long speed, long size);
    }
}
