/*
 * Connects the host app's image loading, screen metrics and animation control to the imageshown
 * module by configuring the ErrorReporter singleton. init guards registration with a static flag
 * so it runs at most once. registerImageHooks chains setters on ErrorReporter.getInstance(). It
 * installs a LifecycleLogger that hands display and download requests to ImageManager and relays
 * progress and completion to the caller's listener. It also installs a debug provider reading
 * SchemeConfig.debugMode, an empty AbUrls, a DialogBase that starts or stops FrameSequenceDrawable
 * animations and builds PhotoViews, a Callback reporting tablet and screen size, and
 * DefaultImageShownCallback.
 */
package com.obratec.ting.android.host.socialModule.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.rastermill.FrameSequenceDrawable;
import android.widget.ImageView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.view.photoview.PhotoView;

import app.config3.SchemeConfig;
import app.stats2.ScreenUtil;

import imageshown.AbUrls;
import imageshown.BalanceListener;
import imageshown.Callback;
import imageshown.DialogBase;
import imageshown.ErrorReporter;
import imageshown.GiftAnimListener;
import imageshown.LifecycleLogger;

import photoview.ScalableView;

public class ImageShownUtil {
    /**
     * Records that init has run; nothing resets it.
     */
    private static boolean initialized;

    public static void init() {
        if (!initialized) {
            // Set before registering, so a registration that throws is not retried by later init
            // calls.
            initialized = true;
            try {
                // Only IllegalArgumentException and IllegalStateException are caught and printed;
                // any other runtime exception reaches the caller of init.
                registerImageHooks();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Lets the imageshown code receive a PhotoView through the ScalableView interface. getView
     * returns this same instance.
     */
    private static class PhotoViewImpl extends PhotoView implements ScalableView {
        public PhotoViewImpl(Context context) {
            super(context);
        }

        @Override
        public ImageView getView() {
            // Returns itself, since PhotoView already makes this class an ImageView.
            return PhotoViewImpl.this;
        }
    }

    private static void registerImageHooks() {
        // The setters are chained, each called on the previous one's result, ending with
        // setAppHub.
        ErrorReporter.getInstance().setLifecycleLogger(new LifecycleLogger() {
            @Override
            public void showImageWithOptions(final ImageView imageView, final String url, int defaultResId, int loadingResId, int options, final BalanceListener balanceListener) {
                // Adapts ImageManager's progress and display callbacks to the caller's
                // BalanceListener; the listener may be null, so each callback checks it first.
                class ImageLoadCallback implements ImageManager.ProgressListener, ImageManager.DisplayListener {
                    @Override
                    public void onProgress(int progress, String uri) {
                        if (balanceListener != null) {
                            balanceListener.onLoadProgress(uri, progress);
                        }
                    }

                    @Override
                    public void onCompleteDisplay(String uri, Bitmap photo) {
                        if (balanceListener != null) {
                            // Reports the url originally requested, not the uri ImageManager
                            // passes back.
                            balanceListener.onImageDisplayed(imageView, url, photo);
                        }
                    }
                }
                // Unlike showImage, passes the default and loading resource ids through to
                // ImageManager.
                ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageWithListener(imageView, url, defaultResId, loadingResId, options, new ImageLoadCallback());
            }

            @Override
            public void showImage(final ImageView imageView, final String url, int options, final BalanceListener balanceListener) {
                class DefaultImageLoadCallback implements ImageManager.ProgressListener, ImageManager.DisplayListener {
                    @Override
                    public void onProgress(int progress, String uri) {
                        if (balanceListener != null) {
                            balanceListener.onLoadProgress(uri, progress);
                        }
                    }

                    @Override
                    public void onCompleteDisplay(String uri, Bitmap photo) {
                        if (balanceListener != null) {
                            balanceListener.onImageDisplayed(imageView, url, photo);
                        }
                    }
                }
                // Uses displayImageFitView, which takes no placeholder resource ids.
                ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageFitView(imageView, url, options, new DefaultImageLoadCallback());
            }

            @Override
            public void loadBitmap(String path, final GiftAnimListener listener) {
                // Same adapter pattern for GiftAnimListener, used when only a bitmap is wanted and
                // no ImageView is involved.
                class BitmapLoadCallback implements ImageManager.ProgressListener, ImageManager.DisplayListener {
                    @Override
                    public void onProgress(int progress, String uri) {
                        if (listener != null) {
                            listener.onBitmapProgress(uri, progress);
                        }
                    }

                    @Override
                    public void onCompleteDisplay(String uri, Bitmap photo) {
                        if (listener != null) {
                            // The uri is passed both as the source and as the last argument.
                            listener.onBitmapLoaded(uri, photo, uri);
                        }
                    }
                }
                // Downloads path without binding it to a view; the bitmap reaches the listener
                // only through onCompleteDisplay.
                ImageManager.getInstance(BaseApplication.getMyApplicationContext()).downloadImageToListener(path, new BitmapLoadCallback());
            }
        }).setDebugProvider(() -> SchemeConfig.debugMode).setAbUrls(new AbUrls() {}).setDialogBase(new DialogBase() {
            @Override
            public void controlAnimation(Drawable ds, int ops) {
                if (ds instanceof FrameSequenceDrawable) {
                    // An ops of 0 stops and 1 starts the animation; other values, and drawables
                    // that are not FrameSequenceDrawable, are ignored.
                    if (ops == 0) {
                        ((FrameSequenceDrawable) ds).stop();
                    } else if (ops == 1) {
                        ((FrameSequenceDrawable) ds).start();
                    }
                }
            }

            @Override
            public ScalableView createPhotoView(Context context) {
                // Each call builds a new view bound to the given context.
                return new PhotoViewImpl(context);
            }
        }).setCallback(new Callback() {
            @Override
            public boolean isTablet() {
                // The tablet check uses the application context, while the screen height and width
                // below are measured from the top Activity.
                return ScreenUtil.isTablet(BaseApplication.getMyApplicationContext());
            }

            @Override
            public int getScreenHeight() {
                return ScreenUtil.getScreenHeight(BaseApplication.getTopActivity());
            }

            @Override
            public int getScreenWidth() {
                return ScreenUtil.getScreenWidth(BaseApplication.getTopActivity());
            }
        }).setAppHub(new DefaultImageShownCallback());
    }
}
