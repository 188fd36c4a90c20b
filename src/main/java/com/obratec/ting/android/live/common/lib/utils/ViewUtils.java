/*
 * Static view helpers for visibility, enabled state, alpha, text and text colour, click listeners,
 * avatar and image loading, and bitmap scaling, plus builders for GradientDrawable and
 * StateListDrawable. Most helpers take varargs, return early on a null array and skip null
 * elements. The visibility helpers funnel into setViewsVisibility or setViewsVisibilityAll. The
 * class has no fields, so calls share no state.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config3.SchemeConfig;
import app.resources2.DrawableIds;
import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;

public final class ViewUtils {


    /**
     * Skips a no-op setVisibility, and ignores a null view.
     */
    public static void setVisibilityIfChanged(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Goes through setViewsVisibleOrGone with true, which ends as VISIBLE on each non-null view.
     */
    public static void showViews(View... views) {
        if (views == null) {
            return;
        }
        setViewsVisibleOrGone(true, views);
    }

    /**
     * 设置View的是否可见
     *
     * @param visible             状态
     * @param visibilityIfInvisible {@link View#INVISIBLE}或者{@link View#GONE}
     * @param views               view可变长数组
     */
    public static void setViewsVisibility(boolean visible, @IntRange(from = View.INVISIBLE, to = View.GONE) int visibilityIfInvisible, @NonNull View... views) {
        if (views == null) {
            return;
        }

        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            // Any value other than GONE maps to INVISIBLE. For example, visible=false with VISIBLE
            // (0) passed as visibilityIfInvisible still gives INVISIBLE.
            visibility = visibilityIfInvisible == View.GONE ? View.GONE : View.INVISIBLE;
        }

        // Null entries are skipped, and unlike setVisibilityIfChanged the value is set even when
        // unchanged.
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * 设置View的是否可见
     *
     * @param visible 状态
     * @param views   view可变长数组
     */
    public static void setViewsVisibleOrGone(boolean visible, @NonNull View... views) {
        if (views == null) {
            return;
        }
        // Hidden views become GONE and release their layout space.
        setViewsVisibility(visible, View.GONE, views);
    }
    
    /**
     * Hidden views become INVISIBLE and keep their layout space.
     */
    public static void setViewsVisibleOrInvisible(boolean visible, @NonNull View... views) {
        if (views == null) {
            return;
        }
        setViewsVisibility(visible, View.INVISIBLE, views);
    }

    /**
     * Sets the empty string on every non-null TextView through setTextForAll.
     */
    public static void clearTexts(@NonNull TextView... textViews) {
        if (textViews == null) {
            return;
        }
        setTextForAll("", textViews);
    }

    /**
     * 将单个/多个view的visibility设置成{@link View#GONE}
     * @param views
     */
    public static void hideViews(@NonNull View... views) {
        if (views == null) {
            return;
        }
        // Sets GONE on each non-null view through setViewsVisibilityAll.
        setViewsVisibilityAll(View.GONE, views);
    }


    /**
     * 设置view的visibility为{@param visibility}
     *
     * @param visibility see {@link View#VISIBLE}、{@link View#INVISIBLE}和{@link View#GONE}
     * @param views      view 可变长数组
     */
    public static void setViewsVisibilityAll(@IntRange(from = View.INVISIBLE, to = View.GONE) int visibility, @NonNull View... views) {
        // @IntRange is only a lint hint; whatever int is passed reaches setVisibility unchanged.
        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * True only when every element is non-null and VISIBLE; a null array gives false, but an empty
     * array gives true because the loop never runs.
     */
    public static boolean areViewsVisible(View... views) {
        if (views == null) {
            return false;
        }

        for (View view : views) {
            if (!isViewVisible(view)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断View是否可视
     */
    public static boolean isViewVisible(View v) {
        // Checks only the view's own flag, so a VISIBLE child of a GONE parent still counts as
        // visible.
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /**
     * Uniform radius with one fill colour. Because the builder skips a solid colour of 0, passing
     * 0 leaves the drawable with no colour set.
     */
    public static GradientDrawable createSolidDrawable(int solidColor, int cornerRadius) {
        return new GradientDrawableBuilder()
                .setSolidColor(solidColor)
                .setCornerRadius(cornerRadius)
                .build();

    }

    /**
     * Diagonal corners share a radius: rightTop and leftBottom get the second argument, and
     * rightBottom and leftTop get the third.
     */
    public static GradientDrawable createGradientDrawable(int[] colors, int rightTopAndLeftBottomCorner, int leftTopAndRightBottomCorner) {
        return createGradientDrawableWithCorners(colors, rightTopAndLeftBottomCorner, leftTopAndRightBottomCorner, leftTopAndRightBottomCorner, rightTopAndLeftBottomCorner);
    }

    /**
     * The colours are drawn with the builder's default LEFT_RIGHT orientation.
     */
    public static GradientDrawable createGradientDrawableWithCorners(int[] colors, int rightTopCorner, int rightBottomCorner, int leftTopCorner, int leftBottomCorner) {
        return new GradientDrawableBuilder()
                .setColors(colors)
                .setCornerRadii(rightTopCorner, rightBottomCorner, leftTopCorner, leftBottomCorner)
                .build();
    }

    /**
     * The parent is cast to ViewGroup; a ClassCastException or any removal failure is caught and
     * printed, leaving the view attached.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            try {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns off RoundImageView's cache on each non-null view.
     */
    public static void disableImageCache(RoundImageView... imageViews) {
        if (imageViews == null) {
            return;
        }
        for (RoundImageView imageView : imageViews) {
            if (imageView != null) {
                imageView.setUseCache(false);
            }
        }
    }

    /**
     * A cached middle-avatar URL for the uid takes priority over avatarUrl. When both are empty,
     * the transparent default is set first and the cache is then asked to display the avatar by
     * uid. Otherwise the URL is loaded with the transparent default as fallback.
     */
    public static void loadAvatar(ImageView avatarView, String avatarUrl, long uid) {
        if (avatarView == null) {
            return;
        }
        String realAvatarUrl = avatarUrl;
        String avatarCacheUrl = ChatUserAvatarCache.self().getLoadMiddleAvatarUrl(uid);
        if (!TextUtils.isEmpty(avatarCacheUrl)) {
            realAvatarUrl = avatarCacheUrl;
        }

        if (TextUtils.isEmpty(realAvatarUrl)) {
            avatarView.setImageResource(DrawableIds.host_common_default_transparent_avatar);
            ChatUserAvatarCache.self().displayMiddleAvatar(avatarView, uid, DrawableIds.host_common_default_transparent_avatar);
        } else {
            ImageManager.getInstance(avatarView.getContext()).displayImageSimple(avatarView, realAvatarUrl, DrawableIds.host_common_default_transparent_avatar, false);
        }
    }

    // ================= set text ================

    public static void setTextForAll(@NonNull String text, @NonNull TextView... textViews) {
        // Applies the same text to every non-null TextView.
        if (textViews == null) {
            return;
        }

        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    /**
     * Passes a null fallback, so null or empty text leaves the view's current text unchanged
     * instead of clearing it.
     */
    public static void setTextSafely(@NonNull TextView textView, @NonNull String text) {
        setTextWithFallback(textView, text, null);
    }


    /**
     * Failures are printed. In debug mode they are also rethrown as IllegalStateException; in
     * release they are swallowed.
     */
    public static void setTextColorSafely(TextView textView, int color) {
        if (textView != null) {
            try {
                textView.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
                if (SchemeConfig.debugMode) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Compares against getCurrentTextColor, the colour for the current state, and skips the call
     * when it already matches.
     */
    public static void setTextColorIfChanged(TextView textView, int color) {
        if (textView == null) {
            return;
        }

        if (textView.getCurrentTextColor() == color) {
            return;
        }

        setTextColorSafely(textView, color);
    }

    public static void setTextWithFallback(@NonNull TextView textView, @Nullable String text, @Nullable String fallback) {
        if (textView == null) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else if (fallback != null) {
            textView.setText(fallback);
        }
    }


    public static void disableViews(View... views) {
        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setEnabled(false);
            }
        }
    }

    public static void enableViews(View... views) {
        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setEnabled(true);
            }
        }
    }

    /**
     * Dispatches to enableViews or disableViews, both of which skip null entries.
     */
    public static void setViewsEnabledOrDisabled(boolean enabled, View... views){
        if(views== null){
            return;
        }
        if(enabled){
            enableViews(views);
        }else{
            disableViews(views);
        }
    }



    /**
     * Scales both axes by the same factor, targetHeight / height. For example, a 300x200 bitmap
     * with target 100 gets 0.5 and becomes 150x100 with filtering. The same instance is returned
     * when no scaling is needed.
     */
    public static Bitmap scaleBitmapToHeight(Bitmap bitmap, int targetHeight) {
        if (bitmap == null) {
            return null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // A negative target means keep the height, which makes the next check return the input
        // bitmap.
        targetHeight = targetHeight < 0 ? bitmapHeight : targetHeight;

        if (bitmapHeight == targetHeight) {
            return bitmap;
        }

        float scaleHeight = (float) targetHeight / (float) bitmapHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleHeight, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
                bitmapHeight, matrix, true);
    }

    /**
     * Sets alpha only on non-null views whose alpha differs.
     */
    public static void setViewsAlpha(float alpha,View... views){
        if (views==null){
            return;
        }
        for (View view:views){
            if (view != null && view.getAlpha()!=alpha){
                view.setAlpha(alpha);
            }
        }
    }

    /**
     * Delegates directly to LiveRemoteResource.
     */
    public static void setWebpForImage(Context context,ImageView imageView, String url) {
        LiveRemoteResource.setDynamicWebpForImageView(context,imageView,url);
    }

    /**
     * Package-visible fields with defaults: solidColor 0 means no solid fill, colors and
     * cornerRadii null mean not set, and orientation starts as LEFT_RIGHT.
     */
    public static class GradientDrawableBuilder {

        int solidColor = 0;
        int[] colors;
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        float[] cornerRadii;
        float cornerRadius;
        int strokeWidth;
        int strokeColor;

        /**
         * The build order gives precedence. Set corner radii override the uniform radius. A
         * non-zero solid colour is applied after the gradient colours and takes over the fill.
         * Stroke is applied only for a positive width, and orientation last.
         */
        public GradientDrawable build() {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(cornerRadius);
            if (cornerRadii != null) {
                gradientDrawable.setCornerRadii(cornerRadii);
            } else {
                gradientDrawable.setCornerRadius(cornerRadius);
            }
            if (colors != null) {
                gradientDrawable.setColors(colors);
            }
            // Zero doubles as not set, so fully transparent 0x00000000 can never be requested as a
            // solid colour here.
            if (solidColor != 0) {
                gradientDrawable.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                gradientDrawable.setStroke(strokeWidth, strokeColor);
            }
            gradientDrawable.setOrientation(orientation);
            return gradientDrawable;
        }

        public GradientDrawableBuilder setSolidColor(int solidColorVarParam) {
            this.solidColor = solidColorVarParam;
            return this;
        }

        public GradientDrawableBuilder setColors(int[] colorsVarParam) {
            this.colors = colorsVarParam;
            return this;
        }

        public GradientDrawableBuilder setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        /**
         * Fills GradientDrawable's eight-value array of x,y pairs in top-left, top-right,
         * bottom-right, bottom-left order. The first argument goes to slots 0–1, the third to 2–3,
         * the fourth to 4–5 and the second to 6–7. Repeated calls reuse the same array.
         */
        public GradientDrawableBuilder setCornerRadii(float rightTopCornerRadii, float rightBottomCornerRadii, float leftTopCornerRadii, float leftBottomCornerRadii) {
            if (cornerRadii == null) {
                cornerRadii = new float[8];
            }
            cornerRadii[0] = rightTopCornerRadii;
            cornerRadii[1] = rightTopCornerRadii;
            cornerRadii[2] = leftTopCornerRadii;
            cornerRadii[3] = leftTopCornerRadii;
            cornerRadii[4] = leftBottomCornerRadii;
            cornerRadii[5] = leftBottomCornerRadii;
            cornerRadii[6] = rightBottomCornerRadii;
            cornerRadii[7] = rightBottomCornerRadii;
            return this;
        }

        public GradientDrawableBuilder setOrientation(GradientDrawable.Orientation orientationVarParam) {
            this.orientation = orientationVarParam;
            return this;
        }

        public GradientDrawableBuilder setStroke(int width, int color) {
            this.strokeWidth = width;
            this.strokeColor = color;
            return this;
        }
    }

    /**
     * Builds a two-state background: a pressed drawable and a normal drawable with the same
     * corners. Only radii, the two solid colours and orientation have setters here, so stroke and
     * gradient fields stay at 0 or null.
     */
    public static class StateListDrawableBuilder {
        float[] cornerRadii;
        float cornerRadius;
        GradientDrawable.Orientation orientation;
        int normalSolidColor = 0;
        int[] normalColors;
        int normalStrokeWidth;
        int normalStrokeColor;
        int pressedSolidColor;
        int[] pressedColors;
        int pressedStrokeWidth;
        int pressedStrokeColor;

        public StateListDrawableBuilder setCornerRadii(float rightTopCornerRadii, float rightBottomCornerRadii, float leftTopCornerRadii, float leftBottomCornerRadii) {
            if (cornerRadii == null) {
                cornerRadii = new float[8];
            }
            cornerRadii[0] = rightTopCornerRadii;
            cornerRadii[1] = rightTopCornerRadii;
            cornerRadii[2] = leftTopCornerRadii;
            cornerRadii[3] = leftTopCornerRadii;
            cornerRadii[4] = leftBottomCornerRadii;
            cornerRadii[5] = leftBottomCornerRadii;
            cornerRadii[6] = rightBottomCornerRadii;
            cornerRadii[7] = rightBottomCornerRadii;
            return this;
        }

        public StateListDrawableBuilder setNormalColor(int color) {
            this.normalSolidColor = color;
            return this;
        }

        public StateListDrawableBuilder setPressedColor(int color) {
            this.pressedSolidColor = color;
            return this;
        }

        public StateListDrawableBuilder setOrientation(GradientDrawable.Orientation orientationVarParam) {
            this.orientation = orientationVarParam;
            return this;
        }

        /**
         * When setCornerRadii was never called, all eight slots get cornerRadius, which stays 0
         * here, giving square corners. The filled array is stored in the builder and reused by
         * later builds.
         */
        public StateListDrawable build() {
            if (cornerRadii == null) {
                cornerRadii = new float[8];
                cornerRadii[0] = cornerRadius;
                cornerRadii[1] = cornerRadius;
                cornerRadii[2] = cornerRadius;
                cornerRadii[3] = cornerRadius;
                cornerRadii[4] = cornerRadius;
                cornerRadii[5] = cornerRadius;
                cornerRadii[6] = cornerRadius;
                cornerRadii[7] = cornerRadius;
            }
            GradientDrawable pressedDrawable = new GradientDrawable();
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setCornerRadii(cornerRadii);
            if (normalColors != null) {
                normalDrawable.setColors(normalColors);
            } else {
                // With no gradient colours the solid colour is applied even when it is 0, unlike
                // GradientDrawableBuilder, so an unset colour draws transparent.
                normalDrawable.setColor(normalSolidColor);
            }
            if (normalStrokeWidth > 0) {
                normalDrawable.setStroke(normalStrokeWidth, normalStrokeColor);
            }

            pressedDrawable.setCornerRadii(cornerRadii);
            if (pressedColors != null) {
                pressedDrawable.setColors(pressedColors);
            } else {
                pressedDrawable.setColor(pressedSolidColor);
            }
            if (pressedStrokeWidth > 0) {
                pressedDrawable.setStroke(pressedStrokeWidth, pressedStrokeColor);
            }

            // Without setOrientation, both drawables keep GradientDrawable's own default
            // orientation.
            if (orientation != null) {
                normalDrawable.setOrientation(orientation);
                pressedDrawable.setOrientation(orientation);
            }

            StateListDrawable drawable = new StateListDrawable();
            // StateListDrawable uses the first matching state, and the empty set matches
            // everything, so the pressed entry must be added first or it would never show.
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            drawable.addState(new int[]{}, normalDrawable);
            return drawable;
        }
    }

    // ================ for id =================
    public static void setImageResourceIfChanged(@IdRes int viewId, ImageView imageView, int resId) {
        // The last resId is remembered in a tag keyed by viewId, and the image is reloaded when
        // the tag is missing, is not an Integer, or differs. imageView must be non-null, and
        // viewId must be an app resource id, because View.setTag(int, Object) rejects other keys.
        Object temp = imageView.getTag(viewId);
        if (temp == null) {
            imageView.setImageResource(resId);
            imageView.setTag(viewId, resId);
        } else if (temp instanceof Integer) {
            if (resId != IdUtils.toIntOrZero((Integer) temp)) {
                imageView.setImageResource(resId);
                imageView.setTag(viewId, resId);
            }
        } else {
            imageView.setImageResource(resId);
            imageView.setTag(viewId, resId);
        }
    }

    /**
     * A null element throws inside the loop; the exception is printed, its message is shown as a
     * toast, and the remaining views are left unchanged.
     */
    public static void setImagesResource(int resId, ImageView... views){
        try {
            if (views != null) {
                for (ImageView imageView : views) {
                    imageView.setImageResource(resId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(e.getMessage());
        }
    }

    /**
     * Assigns one shared listener to each non-null view.
     */
    public static void setOnClickListeners(View.OnClickListener listener, View ... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }

    /**
     * The colour is resolved again for each view. A null TextView throws, which stops the loop;
     * the exception is printed and rethrown only in debug mode.
     */
    public static void setTextColorRes(Context context, int colorRes, TextView... textViews){
        if (context == null || context.getResources() == null || textViews == null) {
            return;
        }

        try {
            Resources resources = context.getResources();
            for (TextView textView: textViews) {
                textView.setTextColor(resources.getColor(colorRes));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (SchemeConfig.debugMode) {
                throw new IllegalStateException("setTextColor failed! " + exception.getMessage());
            }

        }
    }


}
