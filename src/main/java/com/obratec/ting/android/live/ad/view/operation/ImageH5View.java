/*
 * Shows one banner item as either a network image or an H5 page, swapping its single child between
 * the two. loadImage keeps one image view and re-adds it if a web load removed it. loadH5 tears
 * down the previous web view, both in this view and in the banner manager's cache, before it
 * obtains and attaches a new one. On detach, the current web view is handed to the banner
 * manager's cache, and on attach it is taken back out. The visible and jump callbacks are stored,
 * so a web view created later still receives them.
 */
package com.obratec.ting.android.live.ad.view.operation;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.ad.data.OperationInfo;
import com.obratec.ting.android.live.ad.view.itingimage.ItingSupportImageView;
import com.obratec.ting.android.live.ad.view.webview.LiveCommonWebView;
import com.obratec.ting.android.live.ad.view.webview.RoomH5BannerManager;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;

public class ImageH5View extends FrameLayout {

    private int placeholderRes = DrawableIds.host_default_focus_img_use9;

    private LiveCommonWebView webView;
    private ItingSupportImageView imageView;

    /**
     * -1 means no radius was set, so new image views fall back to 4 dp.
     */
    private int cornerRadius = -1;
    private ImageView.ScaleType scaleType;

    // 是否已添加到窗口
    private boolean attached;


    private Runnable mVisibleListener;
    private Runnable mJumpListener;

    private RoomH5BannerManager mRoomH5BannerManager;

    public ImageH5View(Context context) {
        super(context);
    }

    public ImageH5View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Clears any web view child first, because only one content view is shown at a time.
     */
    private void initImageView() {
        removeAllViews();
        imageView = new ItingSupportImageView(getContext());
        LayoutParams lParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lParam.gravity = Gravity.END;
        if (cornerRadius != -1) {
            imageView.setCornerRadius(cornerRadius);
        } else {
            imageView.setCornerRadius(DensityUtils.dp2px(getContext(), 4));
        }
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }
        addView(imageView, lParam);
    }

    /**
     * The web view comes from the banner manager for this URL and attaches itself into this
     * layout. The stored callbacks are then copied onto it, including null ones.
     */
    private void initWebView(BaseFragment fragment, String url) {
        removeAllViews();
        webView = RoomH5BannerManager.obtainWebView(getContext(), url);

        LayoutParams lParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lParam.gravity = Gravity.END;

        webView.attach(fragment, url, this, lParam);

        webView.setJumpRunnable(mJumpListener);
        webView.setLoadFinishedCallback(mVisibleListener);
    }

    /**
     * Both arguments are ignored. The listener runs on each completion reported by the image
     * loader.
     */
    private void onImageLoaded(String url, Bitmap loadedImage) {
        if (mVisibleListener != null) {
            mVisibleListener.run();
        }
    }

    public void loadH5(BaseFragment fragment, String url) {
        // 首先判断自己这边有没有，如果有的话，先remove，再destroy
        if (webView != null) {
            // Detaches the old page from this layout and drops it from the manager's cache, so it
            // cannot be reused after it is destroyed below.
            if (webView.getBannerWebView() != null) {
                if (webView.getBannerWebView().getParent() != null) {
                    removeView(webView.getBannerWebView());
                }
            }
            if (mRoomH5BannerManager != null) {
                mRoomH5BannerManager.removeFromCache(webView);
            }

            // Destroy
            try {
                webView.destroy2();
            } catch (Exception e) {
                // A failed destroy is only logged, so the new page still loads.
                Logger.e("ImageH5View", "destroy old WebView error: " + e.getMessage());
            }
            webView = null;
        }

        initWebView(fragment, url);
        Logger.d("RoomH5BannerManager", "loadH5 web " + webView.hashCode() + "  url " + url.hashCode());

        webView.loadUrl(url);
        // Clears the image view's click listener, so a hidden image no longer reacts to taps.
        setClickListener(null, null);
    }

    public void loadImage(String url, String h5Url) {
        if (imageView == null) {
            initImageView();
        } else {
            // A prior loadH5 removes all children, so the kept image view is re-added with the
            // same end-aligned full-size params.
            if (imageView.getParent() == null) {
                LayoutParams lParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lParam.gravity = Gravity.END;
                addView(imageView, lParam);
            }
        }
        imageView.loadImageWithListener(url, placeholderRes, this::onImageLoaded);
    }

    /**
     * Forward the host's lifecycle to the current web view. They do nothing when only an image is
     * shown.
     */
    public void onResumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Only the image view gets the listener. The info argument is not used.
     */
    public void setClickListener(View.OnClickListener listener, OperationInfo.OperationItemInfo info) {
        if (imageView != null) {
            imageView.setOnClickListener(listener);
        }
    }

    public void setCornerRadiusDp(int radiusDp) {
        // Stores pixels, so image views created later use the same radius.
        cornerRadius = DensityUtils.dp2px(getContext(), radiusDp);
        if (imageView != null) {
            imageView.setCornerRadius(cornerRadius);
        }
    }

    /**
     * Affects only later loadImage calls, because the current image keeps its placeholder.
     */
    public void setPlaceholderRes(@DrawableRes int res) {
        placeholderRes = res;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        Logger.i("ImageH5View", "onAttachedToWindow " + hashCode());
        // Takes the current web view back out of the cache when this view rejoins a window.
        if (mRoomH5BannerManager != null) {
            mRoomH5BannerManager.removeFromCache(webView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (webView != null) {
            if (mRoomH5BannerManager != null) {
                // Parks the live web view in the manager's cache while detached, so it is not
                // discarded.
                mRoomH5BannerManager.cacheWebView(webView);
            }
        }
        Logger.i("ImageH5View", "onDetachedFromWindow " + hashCode());
    }

    /**
     * Also applied to an existing web view, so it fires when that page finishes loading.
     */
    public void setBannerItemViewVisibleListener(Runnable listener) {
        mVisibleListener = listener;
        if (webView != null) {
            webView.setLoadFinishedCallback(listener);
        }
    }

    public void setPushJsData(String data) {
        if (webView != null && attached) {
            webView.notifyJsBridge(data);
        }
    }

    public void setRoomH5BannerManager(RoomH5BannerManager roomH5BannerManager) {
        mRoomH5BannerManager = roomH5BannerManager;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    /**
     * Stored for web views created later and applied to the current one, if any.
     */
    public void setWebViewITingJumpListener(Runnable listener) {
        mJumpListener = listener;
        if (webView != null) {
            webView.setJumpRunnable(listener);
        }
    }
}
