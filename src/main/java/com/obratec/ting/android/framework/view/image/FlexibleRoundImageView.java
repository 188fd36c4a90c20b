/*
 * ImageView that draws its image, and any background, through a RoundedDrawable built with the
 * view's corner radius, corner flags, border width and border color, and that can size itself as a
 * square or by a width-to-height ratio. Every image path (bitmap, resource or drawable) ends in
 * setImageDrawable. That method reconfigures drawables that are already rounded, wraps plain ones
 * and rasterizes nine-patches into a bitmap at the view's size. A nine-patch source is kept in a
 * field so that onSizeChanged can rasterize it again at the new size. The setters store their
 * values and push them into the current image drawable, and the border and scale-type setters also
 * update a rounded background.
 */
package com.obratec.ting.android.framework.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.FrameworkResIds;

import java.util.Objects;

import app.widget.image.RoundedDrawable;

public class FlexibleRoundImageView extends android.widget.ImageView {

    private RoundedDrawable roundedDrawable;
    private Drawable backgroundDrawable;
    private int cornerRadius;
    /**
     * Passed to RoundedDrawable as corner flags; the XML attribute uses the same default of 15.
     */
    private int corners = 15;
    private boolean square;
    /**
     * A value of 0 turns ratio sizing off; any other value makes onMeasure set the height to width
     * / ratio.
     */
    private float ratio = 0;
    private boolean keepScaleByHeight;
    private float borderWidth;
    private int borderColor;
    private ImageView.ScaleType scaleType;
    /**
     * Set only by the nine-patch branch of setImageDrawable. Every image and background setter
     * clears it first, so it is non-null only while the current image came from a nine-patch.
     */
    private NinePatchDrawable ninePatch;

    public FlexibleRoundImageView(Context context) {
        super(context);
    }

    public FlexibleRoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, FrameworkResIds.FlexibleRoundImageView, defStyleAttr, 0);

        cornerRadius = typedArray.getDimensionPixelSize(FrameworkResIds.FlexibleRoundImageView_flexible_round_corner_radius, 0);
        corners = typedArray.getInt(FrameworkResIds.FlexibleRoundImageView_flexible_round_corner, 15);
        square = typedArray.getBoolean(FrameworkResIds.FlexibleRoundImageView_is_square, false);
        ratio = typedArray.getFloat(FrameworkResIds.FlexibleRoundImageView_ratio, 0);
        keepScaleByHeight = typedArray.getBoolean(FrameworkResIds.FlexibleRoundImageView_keep_scale_by_height, false);
        borderWidth = typedArray.getDimensionPixelSize(FrameworkResIds.FlexibleRoundImageView_flexible_round_border_width, 0);
        borderColor = typedArray.getColor(FrameworkResIds.FlexibleRoundImageView_flexible_round_border_color, 0);

        // ImageView's constructor already routes an XML source through setImageDrawable before
        // these attributes are read. Passing the current drawable back applies the radius, corners
        // and border that were just loaded.
        setImageDrawable(getDrawable());

        typedArray.recycle();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getCorners() {
        return corners;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        if (square) {
            // getDefaultSize gives the spec size for EXACTLY and AT_MOST and gives 0 for
            // UNSPECIFIED. With width EXACTLY 200 and height AT_MOST 500, the view becomes 200 by
            // 200, or 500 by 500 when keepScaleByHeight is set.
            setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
            int size = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            if (keepScaleByHeight) {
                size = measuredHeight;
            }
            widthSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            heightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        } else {
            // The spec size is used whatever its mode, so under UNSPECIFIED it can be 0. For
            // example, width 300 with ratio 1.5 gives an exact height of (int) 200.0 = 200, and
            // the cast truncates any fraction.
            int width = MeasureSpec.getSize(widthSpec);
            if (ratio != 0) {
                heightSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (ninePatch != null) {
            // Deferred to a later message. The null check is repeated because another setter may
            // clear ninePatch before the message runs, and setImageDrawable keeps the same
            // nine-patch in the field, so every later size change rebuilds it again.
            post(new Runnable() {
                @Override
                public void run() {
                    if (ninePatch != null) {
                        setImageDrawable(ninePatch);
                    }
                }
            });
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        ninePatch = null;
        // Backgrounds that are already rounded are kept as given; other backgrounds are wrapped
        // with the current radius, corners, scale type and border. Afterwards only the border
        // setters and setScaleType update the background, while setCornerRadius and setCorners
        // change just the image.
        if (background != null && !(background instanceof RoundedDrawable)) {
            background = RoundedDrawable.fromDrawable(background, cornerRadius, corners);

            ((RoundedDrawable) background).setScaleType(scaleType);
            ((RoundedDrawable) background).setStrokeWidth(borderWidth);
            ((RoundedDrawable) background).setStrokeColor(borderColor);
        }
        backgroundDrawable = background;
        super.setBackgroundDrawable(background);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;

        if (roundedDrawable != null) {
            roundedDrawable.setStrokeColor(borderColor);
        }

        if (backgroundDrawable instanceof RoundedDrawable) {
            ((RoundedDrawable) backgroundDrawable).setStrokeColor(borderColor);
        }
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;

        if (roundedDrawable != null) {
            roundedDrawable.setStrokeWidth(borderWidth);
        }

        if (backgroundDrawable instanceof RoundedDrawable) {
            ((RoundedDrawable) backgroundDrawable).setStrokeWidth(borderWidth);
        }
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;

        if (roundedDrawable != null) {
            roundedDrawable.setCornerRadius(radius);
        }
    }

    public void setCorners(int corners) {
        this.corners = corners;

        if (roundedDrawable != null) {
            roundedDrawable.setCornerFlags(corners);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        ninePatch = null;
        if (bitmap != null) {
            // The new RoundedDrawable goes through setImageDrawable, whose RoundedDrawable branch
            // stores it and applies the same values again.
            roundedDrawable = new RoundedDrawable(bitmap, cornerRadius, corners);
            roundedDrawable.setScaleType(scaleType);
            roundedDrawable.setStrokeWidth(borderWidth);
            roundedDrawable.setStrokeColor(borderColor);
            setImageDrawable(roundedDrawable);
        } else {
            roundedDrawable = null;
            super.setImageDrawable(null);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        ninePatch = null;
        if (drawable != null) {
            // A drawable that is already a RoundedDrawable is reused rather than wrapped again,
            // and it takes this view's radius, corners and border in place of its own.
            if (drawable instanceof RoundedDrawable) {
                roundedDrawable = ((RoundedDrawable) drawable);
                roundedDrawable.setCornerRadius(cornerRadius);
                roundedDrawable.setCornerFlags(corners);
                roundedDrawable.setStrokeWidth(borderWidth);
                roundedDrawable.setStrokeColor(borderColor);
            } else if (drawable instanceof NinePatchDrawable) {
                ninePatch = ((NinePatchDrawable) drawable);
                // result stays true only when the width did not come from getWidth, which means
                // measure(0, 0) has already run and its measured height can be reused below.
                boolean result = true;
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();

                // The laid-out size is used first, then a measure with both specs UNSPECIFIED (0)
                // if it yields more than 1 pixel, then the nine-patch's intrinsic size. For
                // example, a view laid out at 120 by 40 gives a 120 by 40 bitmap with the
                // nine-patch stretched over it.
                if (getWidth() > 0) {
                    width = getWidth();
                    result = false;
                } else {
                    measure(0, 0);
                    if (getMeasuredWidth() > 1) {
                        width = getMeasuredWidth();
                    }
                }

                if (getHeight() > 0) {
                    height = getHeight();
                } else if (!result) {
                    measure(0, 0);
                    if (getMeasuredHeight() > 1) {
                        height = getMeasuredHeight();
                    }
                } else {
                    if (getMeasuredHeight() > 1) {
                        height = getMeasuredHeight();
                    }
                }

                Bitmap bitmap;
                // If either side is still 0 or less, a 1 by 1 bitmap is used, since createBitmap
                // throws for sizes below 1.
                if (width > 0 && height > 0) {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }

                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                // The nine-patch is drawn stretched to the bitmap's full size, so its stretch
                // regions are resolved at that size, and a later resize needs the rebuild
                // triggered from onSizeChanged.
                drawable.draw(canvas);

                roundedDrawable = new RoundedDrawable(bitmap, cornerRadius, corners);
                roundedDrawable.setStrokeWidth(borderWidth);
                roundedDrawable.setStrokeColor(borderColor);
            } else {
                roundedDrawable = new RoundedDrawable(drawable, cornerRadius, corners);
                roundedDrawable.setStrokeWidth(borderWidth);
                roundedDrawable.setStrokeColor(borderColor);
            }

            // The scale type is applied last in every branch, including to reused
            // RoundedDrawables.
            roundedDrawable.setScaleType(scaleType);
            super.setImageDrawable(roundedDrawable);
        } else {
            roundedDrawable = null;
            super.setImageDrawable(null);
        }
    }

    @Override
    public void setImageResource(int resId) {
        ninePatch = null;
        // Positive ids are loaded here and routed through setImageDrawable so that they are
        // rounded; an id of 0 or below is left to ImageView without wrapping.
        if (resId > 0) {
            setImageDrawable(getResources().getDrawable(resId));
        } else {
            super.setImageResource(resId);
        }
    }

    public void setRatio(float ratio) {
        // Only stores the value. It is used at the next measure, and no new layout is requested
        // here.
        this.ratio = ratio;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // A null value throws NullPointerException, and a value equal to the stored one returns
        // without any change.
        Objects.requireNonNull(scaleType);
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            if (roundedDrawable != null && roundedDrawable.getScaleType() != scaleType) {
                roundedDrawable.setScaleType(scaleType);
            }

            if (backgroundDrawable instanceof RoundedDrawable) {
                if (((RoundedDrawable) backgroundDrawable).getScaleType() != scaleType) {
                    ((RoundedDrawable) backgroundDrawable).setScaleType(scaleType);
                }
            }

            // ImageView.getScaleType is not overridden, so after CENTER or CENTER_CROP it reports
            // FIT_XY; the requested type is kept only in the scaleType field and in the drawables.
            switch (scaleType) {
                // the drawable applies these itself, so the view only stretches it
                case CENTER:
                case CENTER_CROP:
                    super.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                // supported scale type
                default:
                    super.setScaleType(scaleType);
                    break;
            }
        }
    }
}
