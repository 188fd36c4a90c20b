/*
 * Reports the largest texture width and height the device's OpenGL ES 2 driver accepts, querying
 * it once and caching the result. getMaxTextureSize returns the cached value when it is non-zero.
 * Otherwise queryMaxTextureSize sets up an EGL display, a 64x64 offscreen pbuffer surface and an
 * ES 2 context, reads GL_MAX_TEXTURE_SIZE, and tears them down.
 */
package app.stats2;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

public class GlTextureSize {
    private static int cachedMaxTextureSize;

    public static int getMaxTextureSize() {
        // Zero means not yet known, so a query that returns 0 is repeated on the next call.
        if (cachedMaxTextureSize != 0) {
            return cachedMaxTextureSize;
        }
        cachedMaxTextureSize = queryMaxTextureSize();
        return cachedMaxTextureSize;
    }

    /**
     * The EGL14 API needs API level 17.
     */
    @TargetApi(17)
    private static int queryMaxTextureSize() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);

        int[] attribList = {
                EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                EGL14.EGL_LEVEL, 0,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.length, numConfigs, 0);
        // When no config matches, it returns 0 without creating a surface or context.
        if (numConfigs[0] == 0) {
            return 0;
        }

        EGLConfig config = configs[0];
        int[] surfaceAttribs = {
                EGL14.EGL_WIDTH, 64,
                EGL14.EGL_HEIGHT, 64,
                EGL14.EGL_NONE
        };
        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttribs, 0);
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        EGLContext context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        // glGetIntegerv needs a current context, hence the throwaway surface and context.
        EGL14.eglMakeCurrent(display, surface, surface, context);

        int[] maxTextureSizeResult = new int[1];
        android.opengl.GLES20.glGetIntegerv(android.opengl.GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSizeResult, 0);

        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);

        return maxTextureSizeResult[0];
    }
}
