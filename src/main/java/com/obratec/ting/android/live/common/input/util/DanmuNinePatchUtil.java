/*
 * Sets a view's background from an image URL and treats nine-patch bitmaps specially. The lookup
 * goes from the memory cache to a disk decode and then to a download, whose result is applied on
 * the main thread. A default drawable shows while the image is pending. The view's plain tag holds
 * the URL currently wanted, so a late download for a recycled view is dropped. A keyed Boolean tag
 * records whether the default is already the background, so it is not set again. Bitmaps from disk
 * or download go into the memory cache before use.
 */
package com.obratec.ting.android.live.common.input.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import ninepatch.NinePatchChunk;

import anim.preload.ChatIdConstants;
import anim.preload.AnimPreloadManager;

import app.live.trace.AnimFileCache;

import app.async.TaskScheduler;

public class DanmuNinePatchUtil {
    public static final String TAG = "DanmuNinePatchUtil";

    /**
     * 设置背景图并放入缓存
     *
     * @param context
     * @param view            需要改变的view
     * @param bitmap          背景图
     * @param effectLink      背景图链接，用作缓存key
     * @param specificPadding 自己设置的 padding
     * @return
     */
    static boolean setBackgroundAndCache(Context context, View view, Bitmap bitmap, String effectLink, Rect specificPadding) {
        // Delegates to setBgAndPutToCache; the download callback uses this entry as well.
        return setBgAndPutToCache(context, view, bitmap, effectLink, specificPadding);
    }


    private static Drawable getDefaultBgDrawable(Context context,
                                                 @DrawableRes int defaultBg) {
        // On a null context or an unloadable resource, a toast is shown and null is returned, so
        // setViewDefaultBackground leaves the view unchanged.
        if (context == null) {
            ToastUtil.showToast("getDefaultBg 失败! Context 为空");
            return null;
        }
        try {
            return context.getResources().getDrawable(defaultBg);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(e.getMessage());

        }
        return null;
    }

    private static boolean setBackgroundDrawable(Context context, View view, String bubbleUrl, @DrawableRes int defaultBg, Rect specificPadding) {
        Bitmap bitmap = AnimPreloadManager.getInstance().getBitmap(bubbleUrl);
        // On a memory hit the bitmap is applied directly, with no default placeholder shown first.
        if (bitmap != null) {
            Logger.i(TAG, "setBackgroundDrawable: 内存中有，直接设置bubbleUrl: "+bubbleUrl);
            return setNinePatchImage(context, view, bitmap, specificPadding);
        }else {
            Logger.i(TAG, "setBackgroundDrawable: 内存中没有，去 disk 查询, bubbleUrl: "+bubbleUrl);
            // The default is set before the synchronous disk decode and any download, so the view
            // has a background in the meantime.
            setViewDefaultBackground(context,view,defaultBg);
            bitmap = AnimFileCache.decodeBitmap(bubbleUrl, -1);
            if (bitmap != null){
                return setBgAndPutToCache(context,view,bitmap,bubbleUrl,specificPadding);
            }else {
                Logger.i(TAG, "setBackgroundDrawable Disk not found: bubbleUrl " + bubbleUrl + ", go to download");
                AnimPreloadManager.getInstance()
                        .loadWithCallback(bubbleUrl, new AnimPreloadManager.PreloadCallback() {
                            @Override
                            public void onSuccess() {
                                Logger.i(TAG, "setBackgroundDrawable, downloadFile onSuccess, bubbleUrl = " + bubbleUrl);
                                // Decoding happens before the post, so only the view update runs
                                // on the main thread.
                                Bitmap fileBitmap = AnimFileCache.decodeBitmap(bubbleUrl, -1);
                                TaskScheduler.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only applied while the view's tag still equals bubbleUrl,
                                        // so a recycled view does not receive an older image.
                                        if (fileBitmap != null && bubbleUrl.equals(view.getTag()))
                                            setBackgroundAndCache(context,view,fileBitmap,bubbleUrl,specificPadding);
                                    }
                                });
                            }

                            @Override
                            public void onError(int errorCode, Exception e) {
                                String errorMsg = e != null ? e.getMessage() : "";
                                Logger.i(TAG, "setBackgroundDrawable, downloadFile onSuccess, bubbleUrl = " + bubbleUrl + ", "
                                        + "errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                            }
                        },-1);
                // true is returned while the download is pending, so the result here does not say
                // whether the final image is a nine-patch.
                return true;
            }
        }
    }

    private static boolean setBgAndPutToCache(Context context, @Nullable View view, Bitmap bitmap, String bubbleUrl, Rect specificPadding) {
        if (bitmap != null) {
            //添加缓存
            AnimPreloadManager.getInstance().putBitmap(bubbleUrl , bitmap);
            return setNinePatchImage(context, view, bitmap , specificPadding);
        } else {
            Logger.i(TAG, "setBgAndPutToCache failed! Bitmap == null");
            return false;
        }
    }

    /**
     *
     * @param context
     * @param view
     * @param change          背景图
     * @param specificPadding 给了就不自动处理padding
     * @return 是否为点九图
     */
    private static boolean setNinePatchImage(Context context, @Nullable View view
            , Bitmap change, Rect specificPadding) {
        boolean isNineBitmap = false;
        if (change != null && view != null) {
            byte[] chunk = change.getNinePatchChunk();
            Resources resources = null;
            if (context != null) {
                resources = context.getResources();
            }
            // Without resources nothing is set and false is returned, even for a nine-patch
            // bitmap.
            if (resources == null) {
                return false;
            }
            Drawable nindDrawable;
            // A bitmap without a valid chunk becomes a BitmapDrawable that stretches the whole
            // image.
            if (NinePatch.isNinePatchChunk(chunk)) {
                Logger.i(TAG, "是点九图");
                isNineBitmap = true;
                Rect padding = specificPadding;
                // A padding given by the caller wins. Otherwise the padding comes from the chunk,
                // with an empty Rect when parsing returns null or throws.
                if (padding == null) {
                    try {
                        padding = NinePatchChunk.parse(chunk) == null ? new Rect() : NinePatchChunk.parse(chunk).padding; // 点九图的内边距
                    } catch (Exception e) {
                        e.printStackTrace();
                        padding = new Rect();
                    }
                }
                nindDrawable = new NinePatchDrawable(resources, change, chunk, padding, null);
            } else {
                nindDrawable = new BitmapDrawable(resources, change);
                Logger.i(TAG, "不是点九图");
            }
            view.setBackground(nindDrawable);
            // Resets the keyed tag to false, so a later default-background request is no longer
            // skipped.
            view.setTag(ChatIdConstants.LIVE_CONTENT_ID, false);
        }

        return isNineBitmap;
    }

    /**
     * 设置背景
     *
     * @param context
     * @param view      需要设置背景的控件
     * @param bubbleUrl 背景图的下载链接
     * @param defaultBg 下载到图片以前设置的默认图片
     */
    @MainThread
    public static boolean setSpecifiedViewGroupBackground(Context context, View view, String bubbleUrl, @DrawableRes int defaultBg) {
        // No padding is passed, so nine-patch images use the padding stored in their chunk.
        return setViewBackground(context, bubbleUrl, view, defaultBg, null);
    }

    /**
     * 设置 自己来处理 padding
     *
     * @param context
     * @param view            需要设置背景的控件
     * @param bubbleUrl       背景图的下载链接
     * @param defaultBg       下载到图片以前设置的默认图片
     * @param specificPadding 想要控制内边距
     */
    @MainThread
    public static boolean setSpecifiedViewGroupBackground(Context context,View view, String bubbleUrl, @DrawableRes int defaultBg, Rect specificPadding) {
        // A non-null specificPadding replaces the chunk's own padding for nine-patch images.
        return setViewBackground(context,bubbleUrl, view, defaultBg, specificPadding);
    }

    private static boolean setViewBackground(Context context,String bubbleUrl, View view, @DrawableRes int defaultBg, Rect specificPadding) {
        if (view == null)
            return false;
        Logger.i(TAG, "setViewBackground: bubbleUrl = " + bubbleUrl);
        // For an empty URL the plain tag is cleared, so a pending download for an earlier URL no
        // longer matches, and the default is shown.
        if (TextUtils.isEmpty(bubbleUrl)) {
            //设置默认背景
            view.setTag(null);
            setViewDefaultBackground(context,view, defaultBg);
            return true;
        }
        // The tag is stored before the lookup so the download callback can check that the view
        // still wants this URL.
        view.setTag(bubbleUrl);
        return setBackgroundDrawable(context,view, bubbleUrl, defaultBg, specificPadding);
    }

    private static void setViewDefaultBackground(Context context, View view, @DrawableRes int defaultBg) {
        if (view != null) {
            // Only a keyed tag of Boolean true skips the call; a missing or false tag leads to
            // setting the default.
            if (view.getTag(ChatIdConstants.LIVE_CONTENT_ID) instanceof Boolean) {
                if ((Boolean) view.getTag(ChatIdConstants.LIVE_CONTENT_ID)) {
                    //如果标记为 true，说明背景已经设置过默认的了
                    return;
                }
            }
            Drawable beforeDefaultBgDrawable = getDefaultBgDrawable(context,defaultBg);

            if (beforeDefaultBgDrawable != null) {

                int width = view.getWidth();
                int height = view.getHeight();
                Logger.i(TAG, "setDefaultImg: ( " + width + ", " + height + ")");
                view.setBackground(beforeDefaultBgDrawable);
                // Records that the default is now the background; setNinePatchImage resets this to
                // false.
                view.setTag(ChatIdConstants.LIVE_CONTENT_ID, true);
            }
        }
    }
}
