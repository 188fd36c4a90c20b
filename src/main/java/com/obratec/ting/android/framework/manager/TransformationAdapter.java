/*
 * Adapts the app's BitmapTransformation to Picasso's Transformation. It falls back to baseKey for
 * the cache key and recycles the source whenever a new bitmap replaces it.
 */
package com.obratec.ting.android.framework.manager;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class TransformationAdapter implements Transformation {
    ImageManager.BitmapTransformation transformer;
    String baseKey;

    public TransformationAdapter(final String baseKey, final ImageManager.BitmapTransformation transformer) {
        this.transformer = transformer;
        this.baseKey = baseKey;
    }

    /**
     * The transformer's own key is used when non-null; with no transformer or no key, baseKey is
     * used.
     */
    @Override
    public String key() {
        String key = baseKey;
        if (transformer != null && transformer.key() != null) {
            key = transformer.key();
        }
        return key;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        Bitmap target = null;
        if (transformer != null) {
            target = transformer.transform(source);
        }
        // A null result, or the same instance as the source, returns the source unchanged and not
        // recycled.
        if (target != null && target != source) {
            // 转换后得到新的Bitmap时回收原图
            if (!source.isRecycled()) {
                source.recycle();
            }
            return target;
        }

        return source;
    }
}
