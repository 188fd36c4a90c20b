/*
 * Shows an image url in an ImageView, preferring a file already on disk and otherwise handing the
 * url to ImageManager for a fitted load. displayImage first asks for the cached file path and
 * checks that the file exists, then tries the disk-cache lookup. It writes the url into the view's
 * tag before any async work. Both the local decode callback (applyDrawable) and the load callback
 * compare that tag with their own url, so a reused view that has since been given another url
 * ignores the older result.
 */
package com.obratec.ting.android.calravio.adapter.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import app.resources4.LiveViewIds;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.AnimatedImageLoader;
import com.obratec.ting.android.framework.manager.ImageManager;

import java.io.File;

public class ImageLoadHelper {


    /**
     * onGifLoaded is left empty; animation setup happens in onCompleteDisplay by inspecting
     * whatever drawable the view ends up holding.
     */
    private void loadImage(final ImageView view, final String url) {
        ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageFitViewFlag(view, url, 0, new ImageManager.GifLoadedListener() {
            @Override
            public void onGifLoaded(FrameSequenceDrawable gifDrawable) {

            }

            @Override
            public void onCompleteDisplay(String url1, Bitmap loadedImage) {
                // The view's tag records the latest url it was asked to show. This callback
                // continues only when the tag is set and matches the url just loaded.
                Object tagUrl = view.getTag(LiveViewIds.framework_view_holder_data);
                if (tagUrl == null || !tagUrl.equals(url)) {
                    return;
                }

                // The drawable is read back from the view rather than taken from loadedImage; only
                // a FrameSequenceDrawable is configured and started, and any other drawable is
                // left as shown.
                Drawable drawableAfter = view.getDrawable();
                if (drawableAfter instanceof FrameSequenceDrawable) {
                    final FrameSequenceDrawable gifDrawable = (FrameSequenceDrawable) drawableAfter;
                    gifDrawable.setHandleSetVisible(false);
                    gifDrawable.setLoopBehavior(1);
                    gifDrawable.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    gifDrawable.start();
                }
            }
        }, false);

    }

    /**
     * Returns true only for a non-empty path naming an existing file, so a null or empty path
     * gives false without creating a File.
     */
    private boolean isLocalFile(String localPath) {
        return !TextUtils.isEmpty(localPath) && new File(localPath).exists();
    }

    private void applyDrawable(final ImageView view, final String url, final FrameSequenceDrawable drawable){
        Object tagUrl = view.getTag(LiveViewIds.framework_view_holder_data);
        if (tagUrl == null || !tagUrl.equals(url)) {
            return;
        }

        // When the decoder hands back null, the url goes through loadImage instead.
        if (drawable == null) {
            loadImage(view, url);
            return;
        } else {
            view.setImageDrawable(drawable);
            drawable.setHandleSetVisible(false);
            drawable.setLoopBehavior(1);
            // Unlike the load path, this path also sets a loop count of 1.
            drawable.setLoopCount(1);
            drawable.setScaleType(ImageView.ScaleType.FIT_CENTER);
            drawable.start();
        }
    }

    public void displayImage(final ImageView view, final String url) {

        String localPath = ImageManager.getInstance(BaseApplication.getMyApplicationContext()).getCachedFilePath(url);
        boolean isLocalFile = isLocalFile(localPath);

        if (!isLocalFile) {
            // Here the path counts as local just by being non-empty; the existence check applied
            // to the first path is not repeated.
            localPath = ImageManager.getInstance(BaseApplication.getMyApplicationContext()).findDiskCachePath(url);
            isLocalFile = !TextUtils.isEmpty(localPath);
        }
        // A later call on the same view overwrites this tag, which makes callbacks from this call
        // return early.
        view.setTag(LiveViewIds.framework_view_holder_data, url);

        if (isLocalFile) {
            AnimatedImageLoader.decodeFromPathWithFlag(localPath, gifDrawable -> applyDrawable(view, url, gifDrawable), false);
            return;
        }
        loadImage(view, url);
    }
}
