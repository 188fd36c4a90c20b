/*
 * Shows the camera preview through an OpenGL ES 2 surface whose drawing is delegated to a
 * DetectState renderer. setupRenderer must run once before feedFrame. It creates the renderer,
 * hands it the shared frameListener, starts continuous rendering and applies any focus point from
 * the license state. feedFrame copies each preview frame into the renderer's buffer and flags it
 * as available for the GL thread. On pause or detach, releaseRender queues the renderer's release
 * on the GL thread and frees its SurfaceTexture.
 */
package com.evvemex.lv5.sdk.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.evvemex.liveness.DeviceInfoUtil;
import com.evvemex.liveness.DetectReleaseEvent;
import com.evvemex.liveness.DetectState;
import com.evvemex.liveness.LicenseState;
import com.evvemex.liveness.StatusBarCallback;

/**
 * @name 类名 CameraGLSurfaceView
 * @desription 功能描述 内部相机图像的展示层
 */
public class CameraGLSurfaceView extends GLSurfaceView {
    /**
     * 交给渲染器的帧监听
     */
    public FrameListener frameListener = new FrameListener() {
    };


    public interface FrameListener {

    }

    public Context context;
    public StatusBarCallback statusBarCallback;
    /**
     * 渲染类
     */
    public DetectState cameraRender;
    public DetectState.DialogExitListener dialogExitListener;

    /**
     * @name 方法名 CameraGLSurfaceView
     * @description 功能描述 初始化
     * @param context 上下文
     */
    public CameraGLSurfaceView(Context context) {
        super(context);
        // Stores the application context, so this field does not keep the passed Activity
        // reachable.
        this.context = context.getApplicationContext();
    }

    /**
     * CameraGLSurfaceView的initial方法
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context.getApplicationContext();
    }

    /**
     * @name 方法名 setFocusPoint
     * @description 功能描述 设置聚焦点
     * @param x x坐标
     * @param y y坐标
     */
    public void setFocusPoint(float x, float y) {
        // Until setupRenderer runs, cameraRender is null and the call is ignored.
        DetectState render = cameraRender;
        if (render != null) {
            render.focusX = x;
            render.focusY = y;
        }
    }

    /**
     * @name 方法名 setupRenderer
     * @description 功能描述 初始化渲染器
     * @param dialogExitListener 退出监听
     * @param statusBarCallback 回调
     */
    public void setupRenderer(DetectState.DialogExitListener dialogExitListener,
                              StatusBarCallback statusBarCallback) {
        // Call at most once per view, because GLSurfaceView.setRenderer below throws
        // IllegalStateException on a second call.
        this.dialogExitListener = dialogExitListener;
        this.statusBarCallback = statusBarCallback;
        cameraRender = new DetectState(null, null,
                dialogExitListener, statusBarCallback);
        cameraRender.frameListener = frameListener;

        /**
         * 在onPause方法之后不会销毁Context
         */
        setPreserveEGLContextOnPause(true);

        /**
         * 设置EGL版本
         */
        setEGLContextClientVersion(2);

        /**
         * 将渲染器的实例传入到GLSurfaceView中
         * 该方法在构造完成后只能被调用一次
         */
        setRenderer(cameraRender);
        /**
         * 设置渲染模式，参数：RENDERMODE_CONTINUOUSLY，RENDERMODE_WHEN_DIRTY
         * ·RENDERMODE_CONTINUOUSLY：不断渲染
         * ·RENDERMODE_WHEN_DIRTY：当调用了requestRender方法的时候才渲染
         */
        setRenderMode(RENDERMODE_CONTINUOUSLY);

        // 对焦位置的初始化
        LicenseState licenseState = DeviceInfoUtil.getLicenseState(context);
        // cameraRender was assigned above, so setFocusPoint writes into the new renderer here.
        if (licenseState.hasFocusPoint) {
            this.setFocusPoint(licenseState.focusX, licenseState.focusY);
        }
    }

    public final void releaseRender() {
        DetectState render = cameraRender;
        if (render != null) {
            // The release work runs on the GL thread through queueEvent. The SurfaceTexture is
            // released here on the caller's thread and set to null, so a repeated call skips it.
            queueEvent(new DetectReleaseEvent(render));
            render.previewWidth = 0;
            render.previewHeight = 0;
            SurfaceTexture surfaceTexture = render.surfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.release();
                render.surfaceTexture = null;
            }
        }
    }

    public DetectState getCameraRender() {
        return cameraRender;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseRender();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseRender();
    }

    /**
     * 向渲染器输入一帧预览数据
     *
     * @param data original frame data
     * @param w width of original frame
     * @param h height of original frame
     */
    public void feedFrame(byte[] data, int w, int h) {
        DetectState render = cameraRender;
        // YUV420 帧缓冲区大小
        int size = w * h * 3 / 2;
        // The buffer is reallocated only when the frame size changes. For 640x480 the YUV420 size
        // is 640*480*3/2 = 460800 bytes.
        if (render.frameBuffer == null || render.frameBuffer.length != size) {
            render.frameBuffer = new byte[size];
        }
        if (data != null) {
            // At most size bytes are copied, so shorter data leaves the old tail in place. Null
            // data keeps the buffer and does not set frameAvailable.
            System.arraycopy(data, 0, render.frameBuffer, 0, Math.min(data.length, size));
            render.frameAvailable.set(true);
        }
        // The first two frames are also passed straight to updateFrame, even when data is null.
        if (render.frameCount < 2) {
            render.updateFrame(data, w, h, null);
        }
        requestRender();
    }
}
