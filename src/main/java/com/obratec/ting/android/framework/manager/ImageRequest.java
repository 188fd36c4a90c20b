/*
 * Bundles the parameters of one image display request: target, URL, requested size, cache flag and
 * bitmap config. The listener and transformation are held only weakly, so the request does not
 * keep them alive.
 */
package com.obratec.ting.android.framework.manager;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public class ImageRequest {

    Object target;
    String url;
    int targetWidth;
    boolean useCache;
    int targetHeight;
    Bitmap.Config config ;

    /**
     * get() returns null once the referent has been collected, so callers must be ready for a
     * missing listener or transformer at any time.
     */
    private WeakReference<ImageManager.DisplayListener> listenerRef;
    private WeakReference<ImageManager.BitmapTransformation> transformerRef;

    public ImageRequest(final Object target, final String url, final int targetWidth, final boolean useCache, final int targetHeight,
                        final Bitmap.Config config, final ImageManager.DisplayListener listener, final ImageManager.BitmapTransformation transformation) {
        this.target = target;
        this.url = url;
        this.targetWidth = targetWidth;
        this.useCache = useCache;
        this.targetHeight = targetHeight;
        this.config = config;

        setListener(listener);
        setTransformer(transformation);
    }

    public ImageManager.DisplayListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    public ImageManager.BitmapTransformation getTransformer() {
        return transformerRef != null ? transformerRef.get() : null;
    }

    /**
     * A null argument is ignored and leaves any earlier listener in place rather than clearing it.
     */
    public void setListener(ImageManager.DisplayListener l) {
        if (l != null) {
            listenerRef = new WeakReference<ImageManager.DisplayListener>(l);
        }
    }

    public void setTransformer(ImageManager.BitmapTransformation transformer) {
        if (transformer != null) {
            transformerRef = new WeakReference<ImageManager.BitmapTransformation>(transformer);
        }
    }
}
