/*
 * Provides a pull-to-refresh header whose content is either a tinted Lottie animation or a static
 * drawable shown in its place. A static configureLayout call picks the vertical layout used by
 * every instance. The first pull or refresh loads the bundled animation, once per instance. While
 * pulling, setPullProgress scrubs the animation frame and forwards the raw proportion to an
 * optional listener. onRefreshing loops the animation and onReset stops it, while setAllViewColor
 * stores the tint that every later color filter reads.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.host.R;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

public class XmLoadingLayout extends LoadingLayout {
    /**
     * Static, so one value is shared by all instances; zero means the default vertical layout is
     * used.
     */
    private static int layoutResId;
    private b_2 proportionListener;
    private int viewColor;
    private Drawable drawable;
    /**
     * Becomes true once the animation asset is assigned, so the asset is loaded at most once, and
     * tells setAllViewColor whether there is an animation to retint.
     */
    private boolean sourceSet = false;

    public XmLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
        setAllViewColor(Color.BLACK);
    }

    private LottieAnimationView getAnimationView() {

        // A content view that is not a Lottie view yields null, so every caller checks the result
        // before using it.
        if (contentView instanceof LottieAnimationView) {

            return (LottieAnimationView) contentView;
        }
        return null;
    }

    /**
     * 配置布局文件,在应用程序中尽量在初始化时候调用,不然可能会导致布局不正确
     *
     * @param context 当前上下文
     * @param resId   布局文件资源id
     */
    public static void configureLayout(Context context, int resId, boolean checkViews) {
        layoutResId = resId;
        // A zero id skips validation; otherwise a throwaway view is inflated to fail fast with
        // RuntimeException if any of the four required ids is missing.
        if (resId != 0 && checkViews) {
            //验证控件是否存在
            View view = LayoutInflater.from(context).inflate(resId, null);
            View inner = view.findViewById(R.id.fl_inner);
            ImageView image = view.findViewById(R.id.pull_to_refresh_image);
            LottieAnimationView progress = view.findViewById(R.id.pull_to_refresh_progress);
            TextView text = view.findViewById(R.id.pull_to_refresh_text);
            if (null == inner || null == image || null == progress || null == text) {
                throw new RuntimeException("XmLoadingLayout.java 布局文件中的控件不正确");
            }
        }
    }

    private void setAnimationSource(final LottieAnimationView view) {
        if (sourceSet || view == null)
            return;
        sourceSet = true;
        view.setImageAssetsFolder("refreshing/");
        view.setAnimation("refreshing/loading.json");
        // The tint is applied now and again once the composition loads, and the listener reads
        // viewColor only when it fires, so it uses the latest color set.
        view.addLottieOnCompositionLoadedListener(new com.airbnb.lottie.LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
                // SRC_IN keeps the animation's alpha shape but paints every visible pixel in
                // viewColor.
                final PorterDuffColorFilter filter = new PorterDuffColorFilter(viewColor, PorterDuff.Mode.SRC_IN);
                view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, (LottieValueCallback<ColorFilter>) null);
                view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
                view.invalidate();
            }
        });
        final PorterDuffColorFilter filter = new PorterDuffColorFilter(viewColor, PorterDuff.Mode.SRC_IN);
        view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, (LottieValueCallback<ColorFilter>) null);
        view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
        view.invalidate();
    }

    @Override
    protected void setDrawable(Drawable imageDrawable) {
        this.drawable = imageDrawable;
        if (headerImage != null) {
            headerImage.setImageDrawable(imageDrawable);
        }
    }

    @Override
    protected void setPullProgress(float proportion) {
        LottieAnimationView view = getAnimationView();
        if (view != null) {
            setAnimationSource(view);
            // Stopping playback first lets the manually set progress stick instead of being
            // overwritten by a running animation.
            view.cancelAnimation();
            // Only the fractional part picks the frame: 0.4 shows 40% through, 1.3 shows about
            // 30%, and exactly 1.0 wraps back to the first frame.
            view.setProgress(proportion - (int) proportion);
        }
        if (proportionListener != null) {
            // The listener receives the unreduced proportion, not the wrapped frame value.
            proportionListener.d(proportion);
        }
    }

    @Override
    protected void updateVisibility() {
        // Show the image when a drawable is set, otherwise the animation
        if (getAnimationView() == null) {
            // Without a Lottie content view the header image's visibility is left unchanged.
            return;
        }
        if (drawable != null) {
            if (headerImage != null) {
                headerImage.setVisibility(VISIBLE);
            }
            getAnimationView().setVisibility(GONE);
        } else {
            if (headerImage != null) {
                headerImage.setVisibility(GONE);
            }
            getAnimationView().setVisibility(VISIBLE);
        }
    }

    @Override
    protected int getDefaultDrawableResId() {
        return 0;
    }

    @Override
    protected int getHorizontalLayoutId() {
        return 0;
    }

    @Override
    protected int getVerticalLayoutId() {
        // A layout chosen through configureLayout overrides the bundled default.
        return layoutResId != 0 ? layoutResId : R.layout.host_refresh_header_usexmlottie_lay;
    }

    @Override
    protected void onRefreshing() {
        // visibleHint is inherited; when it is set and a drawable exists, refreshing shows the
        // static image and no animation plays.
        if (visibleHint && drawable != null) {
            if (getAnimationView() != null) {
                getAnimationView().setVisibility(GONE);
            }
            if (headerImage != null) {
                headerImage.setVisibility(VISIBLE);
            }
            return;
        }
        if (getAnimationView() != null) {
            getAnimationView().setVisibility(VISIBLE);
            // Loading the source here covers a refresh that starts without any prior pull
            // progress.
            setAnimationSource(getAnimationView());
            if (headerImage != null) {
                headerImage.setVisibility(GONE);
            }
            // Looping keeps the animation running until onReset turns it off.
            getAnimationView().loop(true);
            getAnimationView().playAnimation();

        }
    }

    @Override
    protected void onRelease() {

    }

    @Override
    protected void onReset() {
        if (headerImage != null) {
            headerImage.setVisibility(GONE);
        }
        if (getAnimationView() != null) {
            // Looping is turned off before cancelling so a later playAnimation does not resume an
            // endless loop unexpectedly.
            getAnimationView().loop(false);
            getAnimationView().cancelAnimation();

        }
        if (proportionListener != null) {
            // Float.MIN_VALUE is the smallest positive float, not zero, and is passed as the reset
            // proportion.
            proportionListener.d(Float.MIN_VALUE);
        }
    }

    @Override
    public void setAllViewColor(final int arg) {
        this.viewColor = arg;
        // Before the source is set only the color is stored; setAnimationSource picks it up later
        // from viewColor.
        if (contentView instanceof LottieAnimationView && sourceSet) {
            ((LottieAnimationView) contentView).addLottieOnCompositionLoadedListener(new com.airbnb.lottie.LottieOnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
                    final PorterDuffColorFilter filter = new PorterDuffColorFilter(viewColor, PorterDuff.Mode.SRC_IN);
                    ((LottieAnimationView) contentView).addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, (LottieValueCallback<ColorFilter>) null);
                    ((LottieAnimationView) contentView).addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
                    contentView.invalidate();
                }
            });
            final PorterDuffColorFilter filter = new PorterDuffColorFilter(viewColor, PorterDuff.Mode.SRC_IN);
            ((LottieAnimationView) contentView).addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, (LottieValueCallback<ColorFilter>) null);
            ((LottieAnimationView) contentView).addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
            contentView.invalidate();
        }
        // Text color follows the same value whether or not an animation was retinted.
        setTextColor(arg);
    }

    public void setIRefreshPullProportion(b_2 proportionListener) {
        // May be null; setPullProgress and onReset skip the listener in that case.
        this.proportionListener = proportionListener;
    }
}
