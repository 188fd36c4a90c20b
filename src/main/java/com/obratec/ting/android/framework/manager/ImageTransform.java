/*
 * Adapts a bitmap effect to Picasso's Transformation so that loaded images are processed once and
 * cached under a key the caller supplies. transform runs an optional preprocessor, hands the
 * result to BitmapEffects.blurWithTag with the configured width, shape and key, and can lay a
 * translucent white layer over it. When the effect yields nothing new, a small thumbnail of the
 * source is whitened instead. Whenever a different bitmap is returned, the source is recycled.
 */
package com.obratec.ting.android.framework.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ThumbnailUtils;

import com.squareup.picasso.Transformation;
import com.obratec.ting.android.framework.BaseApplication;

import app.stats2.BitmapEffects;

/**
 * @descript: Picasso的Transformation实现，用于处理图片transform以及提供缓存key
 **/
public class ImageTransform implements Transformation {

    /**
     * Width in pixels of the fallback thumbnail; its height follows the source's aspect ratio.
     */
    private int thumbnailSize = 70;
    /**
     * Picasso expects the input to be recycled whenever a different bitmap is returned; this flag
     * gates both recycle calls in transform.
     */
    private boolean recycleSource = true;
    private boolean overlay;
    private int shape;
    private int targetWidth;
    private String cacheKey;
    private ImageManager.BitmapTransformation preprocessor;

    public ImageTransform(boolean overlay, int shape, int targetWidth, String cacheKey) {
        this.overlay = overlay;
        this.shape = shape;
        this.targetWidth = targetWidth;
        this.cacheKey = cacheKey;
    }

    /**
     * Draws the bitmap onto a new ARGB_8888 canvas of the same size, then draws a full-size white
     * layer with alpha d8 of ff on top, leaving the input untouched; null in gives null out.
     */
    private Bitmap applyWhiteOverlay(Bitmap bitmap) {

        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap bitmapWhite = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapWhite.eraseColor(Color.parseColor("#d8ffffff"));
            Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));//按照绘制顺序绘制,之后绘制的覆盖之前的色块
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawBitmap(bitmapWhite, 0, 0, paint);
            paint.setXfermode(null);
            return resultBitmap;
        }
        return null;
    }

    /**
     * 设置预处理Transformation
     *
     * @param transformation   {@link ImageManager.BitmapTransformation}
     */
    public void setPreprocessor(ImageManager.BitmapTransformation transformation) {
        this.preprocessor = transformation;
    }

    /**
     * 用于缓存key
     *
     * @return String key值
     */
    @Override
    public String key() {
        // Picasso uses this string in its cache key, so two instances that share a key share
        // cached results even if their settings differ.
        return cacheKey;
    }

    @Override
    public Bitmap transform(Bitmap source) {


        Bitmap bitmap = source;
        if (preprocessor != null) {
            bitmap = preprocessor.transform(source);
        }

        Bitmap transformedBitmap = null;
        Context ctx = BaseApplication.getMyApplicationContext();

        if (bitmap != null) {

            // A shape of 0 is replaced by BitmapEffects.defaultLightness before the call.
            transformedBitmap = BitmapEffects.blurWithTag(ctx, bitmap, targetWidth,
                    shape == 0 ? BitmapEffects.defaultLightness : shape,
                    cacheKey);

            if (overlay) {
                Bitmap overlayBitmap = applyWhiteOverlay(transformedBitmap);
                if (overlayBitmap != null) {
                    transformedBitmap = overlayBitmap;
                }
            }
        }

        // Falls back when the effect returned null or the untouched source. For a 200x100 source
        // the thumbnail is 70 wide and 70*0.5 = 35 high, and it is always whitened, even when
        // overlay is false.
        if (transformedBitmap == null || transformedBitmap == source) {
            if (source != null) {

                transformedBitmap = ThumbnailUtils.extractThumbnail(source,
                        thumbnailSize, (int) (thumbnailSize * (1.0f * source.getHeight() / source.getWidth())));

                if (!source.isRecycled() && recycleSource) {
                    source.recycle();
                }

                transformedBitmap = applyWhiteOverlay(transformedBitmap);

            }
        } else {

            if (!source.isRecycled() && recycleSource) {
                source.recycle();
            }
        }

        return transformedBitmap;
    }

}
