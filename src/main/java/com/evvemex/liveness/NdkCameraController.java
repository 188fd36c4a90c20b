/*
 * Camera implementation backed by a native camera reached through NDKCameraJNI and identified by
 * cameraHandle, where 0 means no camera and most methods return early. init stores the state
 * listener, and open creates a 640x480 camera and reports to it. startPreview registers this
 * object as the frame callback, and onGetCameraFrame passes each frame, under frameLock, to the
 * frame and preview listeners. measureExposure and takeHdPhoto share the photoInProgress flag, so
 * a new capture request returns while one is pending. Several requests only post a numbered
 * message to the inherited handler.
 */
package com.evvemex.liveness;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Message;

import com.zenith.ndkcamera.ICameraFrameCallback;
import com.zenith.ndkcamera.NDKCameraJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@TargetApi(Build.VERSION_CODES.N)
public class NdkCameraController extends CameraBase implements ICameraFrameCallback {

    /**
     * 0 means no native camera; open sets it and close clears it.
     */
    public long cameraHandle = 0;

    public AtomicBoolean photoInProgress = new AtomicBoolean(false);

    public CameraStateListener stateListener;

    /**
     * Set while close runs, so a nested close returns at once.
     */
    public volatile boolean closing = false;


    /**
     * 回调监听器
     */
    public FrameCallback frameListener;

    public DetectStartCallback previewListener;

    public HdImageCallback photoListener;

    /**
     * Time in ms of the last accepted setActionFailCallback; starting at 0 lets the first call
     * through.
     */
    public long lastExposureTime = 0;

    @Override
    public CameraType getCameraType() {
        return CameraType.A_CAMERA;
    }

    @Override
    public long getCameraHandle() {
        return cameraHandle;
    }


    @Override
    public void close() {
        if (cameraHandle==0 || closing) {
            return;
        }
        // The preview is stopped before the camera is deleted, and the handle is zeroed so later
        // calls return early. The listeners are cleared so late native callbacks find nothing to
        // call.
        closing = true;
        NDKCameraJNI.stopPreview(cameraHandle, null);
        NDKCameraJNI.deleteCamera(cameraHandle, null);
        cameraHandle = 0;
        photoListener = null;
        stateListener = null;
        previewListener = null;
        frameListener = null;
        releaseResources();
        closing = false;
    }

    @Override
    public void measureExposure() {
        // Captures one photo only to read its EXIF exposure data; the bytes go to a temporary file
        // because ExifInterface reads from a path.
        if (photoInProgress.get() || cameraHandle == 0) {
            return;
        }
        photoInProgress.set(true);
        NDKCameraJNI.takePhoto(cameraHandle, new ICameraFrameCallback() {
            @Override
            public void onGetCameraFrame(byte[] bytes, int width, int height) {
                String oldPath = tag;
                long threadId =  Thread.currentThread().getId();
                try {
                    File tmp = createPhotoFile();
                    FileOutputStream stream = new FileOutputStream(tmp);
                    stream.write(bytes);
                    stream.close();
                    ExifInterface exifInterface = new ExifInterface(tmp.getPath());
                    String aperture = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER);
                    String shutTime = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
                    String tmpISO = exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
                    LivenessDetectSession session;
                    double ev;
                    // With all three tags present, the exposure value is computed from them;
                    // otherwise the fixed value -102.0 is reported. Either way the result goes to
                    // actionFailCallback, which must already be set.
                    if (aperture!=null && shutTime!=null && tmpISO!=null) {
                        double aperture_ = Double.valueOf(aperture);
                        double shutTime_ = Double.valueOf(shutTime);
                        // The ISO tag may hold several comma-separated values; only the first is
                        // used.
                        double iso = Double.valueOf(tmpISO.split(",")[0]);
                        ev = computeExposureValue(aperture_, shutTime_, iso);
                        session = (LivenessDetectSession) actionFailCallback;
                    }
                    else {
                        ev = -102.0;
                        session = (LivenessDetectSession) actionFailCallback;
                    }
                    session.onExposureValue(ev);
                    tmp.delete();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                String newPath = tag;
                long newThreadId =  Thread.currentThread().getId();
                // Cleared after reporting or after an IOException, so the next capture can start.
                photoInProgress.set(false);
            }
        });
    }

    @Override
    public void open() {
        // stateListener must already be set by init, because it is cast and called directly.
        cameraHandle = NDKCameraJNI.createCamera(640, 480);
        ((LivenessDetectSession)stateListener).onCameraOpened();
    }

    /**
     * Serializes frame dispatch: each frame reaches both listeners before the next one is handled.
     */
    public Lock frameLock = new ReentrantLock();
    @Override
    public void requestStopPreview() {
        // Stopping is queued to the inherited handler as message 5 rather than done here.
        postMessage(5);
    }

    @Override
    public void attachFrameCallback() {
        if (cameraHandle==0) {
            return;
        }

        // Registers for frames without starting the preview.
        NDKCameraJNI.setCameraFrameCallback(cameraHandle, this);
    }

    @Override
    public void startPreview() {
        if (cameraHandle==0) {
            return;
        }
        // The callback is registered before the preview starts, so early frames are not missed;
        // size and frame-rate bounds come from CameraSettings.
        NDKCameraJNI.setCameraFrameCallback(cameraHandle, this);
        NDKCameraJNI.startPreview(cameraHandle, null, CameraSettings.previewWidth, CameraSettings.previewHeight,
                CameraSettings.minFrameRate, CameraSettings.maxFrameRate);
    }

    @Override
    public void stopPreview() {
        if (cameraHandle==0) {
            return;
        }
        // Detaching the callback first stops frame delivery before the native preview stops.
        NDKCameraJNI.setCameraFrameCallback(cameraHandle, null);
        NDKCameraJNI.stopPreview(cameraHandle, null);
    }

    @Override
    public void takeHdPhoto() {
        if(cameraHandle==0 || photoInProgress.get()) {
            return;
        }
        photoInProgress.set(true);
        NDKCameraJNI.takePhoto(cameraHandle, new ICameraFrameCallback() {
            @Override
            public void onGetCameraFrame(byte[] bytes, int width, int height) {
                String oldPath = tag;
                // Checked because close may have cleared the listener before the capture returned.
                if (photoListener != null) {
                    ((LivenessDetectSession)photoListener).onHdImage(bytes);
                }
                photoInProgress.set(false);
            }
        });
    }

    @Override
    public void onGetCameraFrame(byte[] bytes, int width, int height) {
        frameLock.lock();
        if (frameListener != null) {
            // The timestamp is in microseconds, so 5,000,000,000 ns becomes 5,000,000.
            TimedFrame f = new TimedFrame(bytes, System.nanoTime()/1000L);
            ((LivenessDetectSession)frameListener).onFrame(f, null);
        }
        if (previewListener != null) {
            previewListener.onPreviewFrame(bytes, null);
        }
        frameLock.unlock();
    }

    /**
     * 设置动作失败回调, 3 秒内只接受一次.
     * @param callback
     */
    @Override
    public void setActionFailCallback(ActionFailCallback callback) {
        // Accepts a callback at most once per 3000 ms. If one is set at 10,000 ms, a call at
        // 12,000 is ignored and the old callback kept, while one at 13,000 is accepted. Message 3
        // is sent only when a handler exists.
        if(System.currentTimeMillis() - lastExposureTime >= 3000) {
            lastExposureTime = System.currentTimeMillis();
            actionFailCallback = callback;
            if (handler!=null) {
                Message msg = Message.obtain(handler, 3);
                msg.sendToTarget();
            }
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture texture) {
        // The texture argument is not used; only message 2 is posted.
        postMessage(2);
    }

    /**
     * 设置曝光补偿
     * @param value
     */
    @Override
    public void setExposureLevel(int value) {
        if (!exposureSupported) {
            return;
        }
        // Levels without a mapping are ignored. The mapped index is clamped to the range from
        // getExposureCompensation (step, max, min), so with {1, 4, -4} an index of 6 becomes 4 and
        // -7 becomes -4.
        if (exposureLevels.containsKey(value)) {
            int ind = exposureLevels.get(value);
            int[] ext = getExposureCompensation();
            // Fewer than three values, including the empty array returned when there is no camera,
            // leave the range unknown, so nothing is set.
            if (ext.length < 3) {
                return;
            }
            if (ind > ext[1]) {
                ind = ext[1];
            }
            else if (ind < ext[2]) {
                ind = ext[2];
            }
            if (cameraHandle == 0) {
                return;
            }
            NDKCameraJNI.setExposureCompensation(cameraHandle, ind);
        }
    }

    /**
     * 读曝光补偿信息
     * @return 返回曝光补偿信息, step, max, min.
     */
    @Override
    public int[] getExposureCompensation() {
        // Returns an empty array when there is no camera, so callers must check the length.
        if (cameraHandle==0) {
            return new int[0];
        }
        int[] data = NDKCameraJNI.getExposureCompensation(cameraHandle);
        return data;
    }

    @Override
    public void selectWhiteBalance(int value) {
        try {
            if (whiteBalanceSupported) {
                // The scene name is applied only if the same value also has an entry in
                // whiteBalanceOptions. Any Throwable, including a failed lookup in
                // setWhiteBalance, is printed and not rethrown.
                String scene = whiteBalanceNames.get(value);
                if (whiteBalanceOptions.containsKey(value)) {
                    int mode = whiteBalanceOptions.get(value);
                    setWhiteBalance(scene);
                }
            }
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setExposureCompensation(int value) {
        if (cameraHandle==0) {
            return;
        }
        // Unlike setExposureLevel, the value goes to the camera without clamping.
        NDKCameraJNI.setExposureCompensation(cameraHandle, value);
        return;
    }

    @Override
    public void requestClose() {
        // Closing is queued as message 6 to the inherited handler.
        postMessage(6);
    }

    /**
     * 设置回调监听器
     * @param callback
     */
    @Override
    public void setFrameCallback(FrameCallback callback) {
        this.frameListener = callback;
    }

    @Override
    public void setPreviewCallback(DetectStartCallback listener) {
        previewListener = listener;
    }

    /**
     * 设置大图回调监听器
     * @param callback
     */
    @Override
    public void setHdImageCallback(HdImageCallback callback) {
        photoListener = callback;
        // The listener is stored before message 4 is posted.
        postMessage(4);
    }

    /**
     * ndk 白平衡
     * @param scene
     */
    @Override
    public void setWhiteBalance(String scene)
    {
        if (cameraHandle == 0) {
            return;
        }
        // scene must be a key of whiteBalanceModes; a missing key fails when the lookup result is
        // unboxed to int.
        int mode = whiteBalanceModes.get(scene);
        NDKCameraJNI.setWhiteBalance(cameraHandle, mode);
    }

    /**
     * 初始化
     * @param silentMode
     * @param ctx
     * @param listener
     */
    @Override
    public void init(boolean silentMode, Context ctx, CameraStateListener listener) {
        // Base initialisation runs first. This must be called before open, which uses the stored
        // listener.
        super.init(silentMode, ctx, listener);
        filesDir = ctx.getFilesDir();
        stateListener = listener;
    }
}
