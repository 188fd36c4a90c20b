/* Stand-in for the NDK camera library (a device, not served): no camera; frames come only from deliverFrame, which only a test calls. */
package com.zenith.ndkcamera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NDK camera library (libndkcamera), which no registry serves. There is no camera
 * device here: a camera's frames are the NV21 frames handed to {@link #deliverFrame}, passed on to
 * each previewing camera's callback; a photo is the last such frame as JPEG.
 */
public class NDKCameraJNI {
    private static final Map<Long, Camera> CAMERAS = new HashMap<>();
    private static long nextHandle = 1;

    private static final class Camera {
        int width;
        int height;
        boolean previewing;
        ICameraFrameCallback frameCallback;
        int exposure;
        int whiteBalance;
        byte[] lastFrame;
        int lastWidth;
        int lastHeight;
    }

    public static synchronized long createCamera(int width, int height) {
        Camera c = new Camera();
        c.width = width;
        c.height = height;
        long handle = nextHandle++;
        CAMERAS.put(handle, c);
        return handle;
    }

    public static synchronized void deleteCamera(long handle, Object callback) {
        CAMERAS.remove(handle);
    }

    public static synchronized void setCameraFrameCallback(long handle, ICameraFrameCallback callback) {
        Camera c = CAMERAS.get(handle);
        if (c != null) {
            c.frameCallback = callback;
        }
    }

    public static synchronized void startPreview(long handle, Object surface, int width, int height,
                                                 int minFrameRate, int maxFrameRate) {
        Camera c = CAMERAS.get(handle);
        if (c != null) {
            c.width = width;
            c.height = height;
            c.previewing = true;
        }
    }

    public static synchronized void stopPreview(long handle, Object callback) {
        Camera c = CAMERAS.get(handle);
        if (c != null) {
            c.previewing = false;
        }
    }

    /** The last frame as JPEG; nothing is called back when no frame has come yet. */
    public static void takePhoto(long handle, ICameraFrameCallback callback) {
        byte[] frame;
        int w;
        int h;
        synchronized (NDKCameraJNI.class) {
            Camera c = CAMERAS.get(handle);
            if (c == null || c.lastFrame == null || callback == null) {
                return;
            }
            frame = c.lastFrame;
            w = c.lastWidth;
            h = c.lastHeight;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(frame, ImageFormat.NV21, w, h, null).compressToJpeg(new Rect(0, 0, w, h), 90, out);
        callback.onGetCameraFrame(out.toByteArray(), w, h);
    }

    public static synchronized void setExposureCompensation(long handle, int value) {
        Camera c = CAMERAS.get(handle);
        if (c != null) {
            c.exposure = value;
        }
    }

    /** Minimum, maximum and current exposure compensation. */
    public static synchronized int[] getExposureCompensation(long handle) {
        Camera c = CAMERAS.get(handle);
        return c == null ? new int[0] : new int[]{-4, 4, c.exposure};
    }

    public static synchronized void setWhiteBalance(long handle, int mode) {
        Camera c = CAMERAS.get(handle);
        if (c != null) {
            c.whiteBalance = mode;
        }
    }

    /** The stand-in's frame source (a test's own call): hands one NV21 frame to every previewing camera. */
    public static void deliverFrame(byte[] nv21, int width, int height) {
        java.util.List<ICameraFrameCallback> targets = new java.util.ArrayList<>();
        synchronized (NDKCameraJNI.class) {
            for (Camera c : CAMERAS.values()) {
                c.lastFrame = nv21;
                c.lastWidth = width;
                c.lastHeight = height;
                if (c.previewing && c.frameCallback != null) {
                    targets.add(c.frameCallback);
                }
            }
        }
        for (ICameraFrameCallback cb : targets) {
            cb.onGetCameraFrame(nv21, width, height);
        }
    }
}
