package com.obratec.ting.android.alphamovie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import ui.media.LogSink;

/**
 * Texture view that the alpha video player renders into. Its GL thread reports through one
 * logger shared by every instance, which the bundle that uses it sets (null stops the reports).
 */
public class GLTextureView extends TextureView {
    private static volatile LogSink sLogger;

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setLogger(LogSink logger) {
        sLogger = logger;
    }

    public static LogSink getLogger() {
        return sLogger;
    }
}
