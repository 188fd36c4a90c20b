/*
 * Runs a background loop that sleeps on a shared lock until render requests are pending or a
 * release is requested, then frees its EGL and shader resources. createAndStart launches the
 * thread and blocks until run has reset the state, so the caller gets an object whose loop is
 * already running. All shared fields are read and changed under lock. The loop uses up
 * pendingRenders one per pass, and releaseGl frees the surface, then the program, then the
 * contexts and display.
 */
package com.evvemex.liveness;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.text.TextUtils;

import java.util.Objects;

public final class RenderThread implements Runnable {

    // 同步锁对象
    public final Object lock = new Object();
    // EGL 核心对象
    public EglCore eglCore;
    // EGL 窗口对象
    public EglCore.EglWindow eglWindow;
    // 渲染完成标志
    public boolean released;

    public int pendingRenders;

    public ShaderProgram program;

    public float[] vertices = new float[32];

    /*********************** 构造与初始化 ***********************/

    /**
     * 创建并启动 GL 渲染线程，等待线程启动后返回。
     *
     */
    public static final RenderThread createAndStart(String name) {
        final RenderThread renderThread = new RenderThread();
        // The lock is taken before start, so run's first synchronized block cannot notify until
        // the wait below has released it; otherwise the notify could come first and the caller
        // would wait forever.
        synchronized (renderThread.lock) {
            final Thread thread = new Thread(renderThread, TextUtils.isEmpty(name) ?  "RenderHandler" : name);
            thread.start();
            // 等待线程中的 run() 发出通知
            try {
                // An interrupt is swallowed, so the object is returned even if run has not yet
                // signalled.
                renderThread.lock.wait();
            } catch (final InterruptedException ignored) {
                // 忽略
            }
        }
        return renderThread;
    }

    /*********************** Runnable 实现 ***********************/

    @Override
    public final void run() {
        // 1. 通知主线程：初始化流程已开始（主线程会在 createAndStart 里 wait）
        synchronized (lock) {
            this.released = false;
            // 初始化渲染计数器
            this.pendingRenders = 0;
            // 通知 createAndStart() 的 wait()
            lock.notifyAll();
        }

        // 2. GL 线程主循环
        while (true) {
            // released is checked first, so a release request ends the loop even while renders are
            // still pending.
            synchronized (lock) {
                // 如果外部已经要求停止渲染，则退出循环
                if (released) {
                    break; // while
                }

                // 检查是否有待处理的渲染任务
                final boolean waitForEvent = (pendingRenders > 0)
                        && (--pendingRenders >= 0);
                // A positive count is decremented once per pass and the loop goes round again
                // without sleeping; for example, a count of 3 gives three passes before the thread
                // waits.
                if (waitForEvent) {
                    // 有任务时：不睡眠，立刻进入下一轮循环

                    continue;
                }
            }

            // 没有待处理任务且未要求停止，当前线程在此阻塞，等待唤醒
            synchronized (lock) {
                try {
                    // Both conditions are checked again because the lock was dropped between the
                    // two blocks; a notify sent in that gap would be lost, and the thread could
                    // otherwise sleep with work pending.
                    if (!released && pendingRenders <= 0) {
                        lock.wait();
                    }
                } catch (final InterruptedException ignored) {
                    // 被中断时退出循环
                    break;
                }
            }
        }

        // 3. 标记自己已经完全结束渲染逻辑
        synchronized (lock) {
            // Setting released and freeing GL while holding the lock means any thread woken by
            // notifyAll sees both done.
            released = true;
            // 释放 OpenGL 相关资源（EGLSurface、着色器程序、EGLContext 等）
            releaseGl();
            // 唤醒等待的线程
            lock.notifyAll();
        }
    }

    /**
     * Each field is set to null after it is freed, so a second call skips work that is already
     * done.
     */
    public final void releaseGl() {
        EglCore.EglWindow eglWindow = this.eglWindow;
        if (eglWindow != null) {
            eglWindow.eglCore.release();
            EglCore windowCore = eglWindow.eglCore;
            EGLSurface windowSurface = eglWindow.surface;
            EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
            if (windowSurface != noSurface) {
                // The surface is detached from the current context before it is destroyed.
                EGL14.eglMakeCurrent(windowCore.eglDisplay, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(windowCore.eglDisplay, windowSurface);
            }
            eglWindow.surface = EGL14.EGL_NO_SURFACE;
            this.eglWindow = null;
        }

        ShaderProgram program = this.program;
        if (program != null) {
            int programId = program.programId;
            // A negative id marks a program that was already deleted, so it is not deleted twice.
            if (programId >= 0) {
                GLES20.glDeleteProgram(programId);
            }
            program.programId = -1;
            this.program = null;
        }

        // 销毁 EGL 上下文，eglTerminate + 清空显示/上下文
        EglCore eglCore = this.eglCore;
        if (eglCore != null) {
            EGLDisplay display = eglCore.eglDisplay;
            if (display != EGL14.EGL_NO_DISPLAY) {
                // A failed destroy does not stop cleanup; the context field is cleared either way
                // and teardown goes on.
                if (!EGL14.eglDestroyContext(display, eglCore.eglContext)) {
                    Objects.toString(eglCore.eglDisplay);
                    Objects.toString(eglCore.eglContext);
                    EGL14.eglGetError();
                }
                EGLContext noContext = eglCore.eglContext = EGL14.EGL_NO_CONTEXT;
                EGLContext secondContext = eglCore.secondContext;
                if (secondContext != noContext) {
                    if (!EGL14.eglDestroyContext(eglCore.eglDisplay, secondContext)) {
                        Objects.toString(eglCore.eglDisplay);
                        Objects.toString(eglCore.secondContext);
                        EGL14.eglGetError();
                    }
                    eglCore.secondContext = EGL14.EGL_NO_CONTEXT;
                }
                EGL14.eglTerminate(eglCore.eglDisplay);
                EGL14.eglReleaseThread();
            }
            // The fields are reset even when the display was already EGL_NO_DISPLAY, leaving the
            // core empty.
            eglCore.eglDisplay = EGL14.EGL_NO_DISPLAY;
            eglCore.eglContext = EGL14.EGL_NO_CONTEXT;
            this.eglCore = null;
        }
    }

}
