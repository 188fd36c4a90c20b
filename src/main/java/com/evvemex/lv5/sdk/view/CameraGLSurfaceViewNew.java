/*
 * The same GLSurfaceView wrapper, here around a CameraRender renderer. Nothing in this class
 * creates the renderer or sets it on the view, so cameraRender is only assigned from outside. Its
 * focus setter does nothing. On pause or detach, releaseRender queues the renderer's release on
 * the GL thread and frees its SurfaceTexture.
 */
package com.evvemex.lv5.sdk.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.evvemex.liveness.CameraRender;
import com.evvemex.liveness.RenderReleaseEvent;
import com.evvemex.liveness.StatusBarCallback;

/**
 * @name 类名 CameraGLSurfaceViewNew
 * @desription 功能描述 内部相机图像的展示层
 */
public class CameraGLSurfaceViewNew extends GLSurfaceView {

    public interface FrameListener {

    }

    /**
     * 帧监听
     */
    public CameraGLSurfaceViewNew.FrameListener frameListener = new CameraGLSurfaceViewNew.FrameListener() {
    };


    public Context context;
    public StatusBarCallback statusBarCallback;
    /**
     * 渲染类
     */
    public CameraRender cameraRender;
    public CameraRender.ExitListener renderListener;

    /**
     * CameraGLSurfaceViewNew的initial方法
     *
     * @param context 上下文
     */
    public CameraGLSurfaceViewNew(Context context) {
        super(context);
        this.context = context.getApplicationContext();
    }

    /**
     * CameraGLSurfaceViewNew的initial方法
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public CameraGLSurfaceViewNew(Context context, AttributeSet attrs) {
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

    }

    /**
     * Reads the field once so the null check and the cleanup use the same renderer. When no
     * renderer is set, nothing happens.
     */
    public final void releaseRender() {
        CameraRender render = cameraRender;
        if (render != null) {
            queueEvent(new RenderReleaseEvent(render));
            render.previewWidth = 0;
            render.previewHeight = 0;
            // The texture is released on the calling thread and set to null, so a second
            // releaseRender call only queues another release event.
            SurfaceTexture surfaceTexture = render.surfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.release();
                render.surfaceTexture = null;
            }
        }
    }

    public CameraRender getCameraRender() {
        return cameraRender;
    }

    @Override
    public void onDetachedFromWindow() {
        // super runs first, then the renderer is released. onPause below follows the same order.
        super.onDetachedFromWindow();
        releaseRender();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseRender();
    }

}
