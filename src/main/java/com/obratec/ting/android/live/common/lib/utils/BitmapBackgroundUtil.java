/*
 * Decodes a drawable resource into a bitmap sized for a view, optionally darkens it, and sets it
 * as the view's background. It keeps a small cache of the resulting drawables, so repeated calls
 * with the same resource reuse one decode. Separately, applyBlurBackground blurs a bitmap when the
 * calling thread's message queue goes idle and stores the blurred bitmap and its wrapping drawable
 * in static weak references, which getBlurDrawable reads back. Because both hold only weak
 * references, a cleared entry means a fresh decode in the first path and a null drawable in the
 * second.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.ImageView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

import cache.LruCache2;
import device.BaseStore;
import drawable.CachedBitmap;
import app.stats2.BitmapEffects;
import app.stats2.DensityUtils;
import stats.ErrorReporter;
import app.resources2.DrawableIds;

import java.lang.ref.WeakReference;

public class BitmapBackgroundUtil {
    private static final String logTag = "t";
    /**
     * Latest blurred bitmap from applyBlurBackground; it is weakly held, so it can be null after
     * garbage collection even when a blur ran.
     */
    public static WeakReference<Bitmap> blurBitmapRef;
    /**
     * Blurred drawable built around blurBitmapRef's bitmap; it is read through getBlurDrawable and
     * replaceable through setBlurDrawableRef.
     */
    private static WeakReference<Drawable> blurDrawableRef;
    /**
     * 复用的Bitmap缓存
     */
    private static LruCache2<Integer, WeakReference<BitmapDrawable>> bitmapCache;

    /**
     * 直接使用本地资源设置默认背景
     * @param view 控件view
     * @param defaultDrawable 要设置的图
     * @param darkAlpha 要添加alpha层的值
     * @param shouldApply 是否进行设置
     */
    public static Bitmap setDefaultBackground(View view, int defaultDrawable, int darkAlpha, boolean shouldApply) {
        Logger.d(logTag, "setDefaultBackground " + view);
        if (view != null && defaultDrawable > 0) {
            // Created lazily on first use with a size argument of 2; entries are keyed by resource
            // id.
            if (bitmapCache == null) {
                bitmapCache = new LruCache2<>(2);
            }
            BitmapDrawable drawable;
            // Measured size is zero before layout, so the screen size is used as the target bound
            // for the sampling decision below.
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();
            Context context = BaseApplication.getMyApplicationContext();
            if (viewWidth <= 0) {
                viewWidth = DensityUtils.getScreenWidth(context);
            }
            if (viewHeight <= 0) {
                viewHeight = DensityUtils.getScreenHeight(context);
            }
            Logger.d(logTag, "decodeResource viewWidth  " + viewWidth + "  viewHeight height " + viewHeight);

            // A hit needs both the cache entry and its referent; a collected drawable falls
            // through to a fresh decode, which puts a new entry.
            WeakReference<BitmapDrawable> soft = bitmapCache.get(defaultDrawable);
            if (soft != null && soft.get() != null) {
                drawable = soft.get();
            } else {
                // The application's resources are tried first and the view's only if those are
                // null; with neither, nothing can be decoded.
                Resources resources = BaseApplication.getMyApplicationContext().getResources();
                if (resources == null) {
                    resources = view.getResources();
                }
                if (resources == null) {
                    return null;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;// get bounds only
                BitmapFactory.decodeResource(resources, defaultDrawable, options);

                int year = BaseStore.getDeviceYear(context);
                Logger.d(logTag, "device year " + year);
                // Halves each dimension when the image exceeds the target in either direction or
                // the device year is before 2013. For example, a 2160x3840 image for a 1080x1920
                // view decodes at 1080x1920, a quarter of the pixels. Only factor 2 is used, so a
                // far larger image still comes out larger than the view.
                if (options.outWidth > viewWidth || options.outHeight > viewHeight
                        || year < 2013) {
                    options.inSampleSize = 2;
                }
                Logger.d(logTag, "decodeResource bound width " + options.outWidth + "  height " + options.outHeight);

                // if the device is too old in the year, we use the RGB_565 instead of ARGB_8888
                if (year < 2013) {
                    // RGB_565 takes two bytes per pixel instead of four and has no alpha channel.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                }

                // The second pass allocates pixels using the sampling and config chosen above.
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeResource(resources, defaultDrawable, options);
                // A failed or empty decode returns null and caches nothing.
                if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    return null;
                }

                Logger.d(logTag, "decodeResource real width " + bitmap.getWidth() + "  height " + bitmap.getHeight());
                logBitmapSize(bitmap);

                // darkenBitmap draws into its argument, which must be mutable, hence the mutable
                // ARGB_8888 copy. If an exception is thrown, the undarkened bitmap is kept and the
                // error is posted through LiveXdcsReporter.
                if (darkAlpha > 0) {
                    try {
                        Bitmap darkBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        darkBitmap = darkenBitmap(darkBitmap, darkAlpha);
                        bitmap = darkBitmap;
                    } catch (Exception e) {
                        LiveXdcsReporter.postXdcsLog(logTag, "darkBitmap error " + e);
                    }
                }

                drawable = new BitmapDrawable(resources, bitmap);
                // Stored under the resource id; a later hit returns this drawable as built here,
                // with its darkening included.
                bitmapCache.put(defaultDrawable, new WeakReference<>(drawable));
            }

            // An ImageView also gets the raw resource as its image content; the prepared drawable
            // goes only to the background.
            if (view instanceof ImageView && shouldApply) {
                ((ImageView) view).setImageResource(defaultDrawable);
            }

            // If the view already shows this exact cached drawable, the background is left
            // untouched and only the bitmap is returned.
            if (view.getBackground() != null && view.getBackground() == drawable) {
                return drawable.getBitmap();
            }
            // With shouldApply false the bitmap is still decoded, cached and returned, and the
            // view is left unchanged.
            if (shouldApply) {
                view.setBackground(drawable);
            }
            return drawable.getBitmap();
        } else {
            return null;
        }
    }

    /**
     * 给Bitmap叠加一层半透明的黑色,使其变暗
     */
    public static Bitmap darkenBitmap(Bitmap bitmap, int alpha) {
        // Paints the bitmap onto itself through a colour filter that composites black of the given
        // alpha over each pixel, so the argument is modified in place and returned. The alpha
        // expression reduces to Math.abs(alpha): 100 gives black at alpha 100 of 255, and a
        // negative value darkens like its positive.
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        int darkColor = Color.argb((int) (Math.abs(alpha) / 255.0f * 255.0f), 0, 0, 0);

        ColorFilter filter = new PorterDuffColorFilter(darkColor, PorterDuff.Mode.SRC_OVER);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * Returns null if no blur has finished yet or its drawable has been collected.
     */
    public static Drawable getBlurDrawable() {
        if (blurDrawableRef != null) {
            return blurDrawableRef.get();
        }
        return null;
    }

    public static int getDefaultAvatarRes() {
        return DrawableIds.host_common_default_avatar_gray;
    }

    /**
     * 记录bitmap图片大小,M
     */
    public static void logBitmapSize(Bitmap bitmap) {
        // Size is row bytes times height, in mebibytes. A 1080x1920 ARGB_8888 bitmap has 4320 row
        // bytes, so 4320*1920/1024/1024 gives about 7.91.
        if(bitmap == null) {
            return;
        }

        float size = 1.0f * bitmap.getRowBytes() * bitmap.getHeight() / 1024 / 1024;
        Logger.d(logTag, "bitmap size = " + size + " M");
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * Replaces the reference that getBlurDrawable reads, the same slot applyBlurBackground fills.
     */
    static void setBlurDrawableRef(WeakReference blurDrawableRef) {
        BitmapBackgroundUtil.blurDrawableRef = blurDrawableRef;
    }

    /**
     * 将Bitmap转换为圆角Drawable
     *
     * @param context     上下文
     * @param blurBitmap  要转换的bitmap
     */
    static Drawable wrapBlurDrawable(Context context, Bitmap blurBitmap) {
        // Returns buildBlurDrawable's result unchanged, which is null for a null bitmap.
        Drawable drawable = buildBlurDrawable(context, blurBitmap);

        return drawable;
    }


    public static void applyBlurBackground(final Context context, final Bitmap source) {
        if (source != null) {
            try {
                // The blur waits until the current thread's queue has no pending messages.
                // Returning false removes the handler, so each call blurs once. A null source
                // schedules nothing.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        Logger.i(logTag, "queueIdle getBlurBitmap");
                        // The blur arguments pass straight to BitmapEffects; a null result leaves
                        // both references as they were.
                        Bitmap blurBitmap = BitmapEffects.blur(context, source, 90, 50);
                        if (blurBitmap != null) {
                            blurBitmapRef = new WeakReference<>(blurBitmap);
                            Drawable bitmap = BitmapBackgroundUtil.wrapBlurDrawable(context, blurBitmap);
                            if (bitmap != null) {
                                // Alpha 250 of 255 leaves the drawable almost opaque.
                                bitmap.setAlpha(250);
                                blurDrawableRef = new WeakReference<>(bitmap);
                            }
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
                // Failures while registering the idle handler are printed and reported, not
                // rethrown.
                e.printStackTrace();
                ErrorReporter.report(e.getMessage());
            }
        }
    }

    private static Drawable buildBlurDrawable(Context context, Bitmap blurBitmap) {
        if (blurBitmap == null) {
            return null;
        }
        // A null context falls back to the application context for the dp conversion.
        if (context == null) {
            context = BaseApplication.getMyApplicationContext();
        }
        // Wraps the bitmap in CachedBitmap with 10 dp converted to pixels, passing zero, black and
        // false as given, then center-crops so the bitmap fills the bounds.
        CachedBitmap d = new CachedBitmap(blurBitmap, DensityUtils.dpToPx(context, 10.0f), 0, Color.BLACK, false);
        d.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return d;
    }
}
