/*
 * A TextView that reads per-side drawable widths and heights and an alignment flag from XML
 * attributes. On each size change it recomputes the bounds of its compound drawables and sets them
 * again. onSizeChanged records the view width and calls layoutDrawable for each non-null drawable,
 * where a size of 0 falls back to the drawable's intrinsic size. When alignCenter is false, the
 * left and right drawables shift up to the first text line and the top drawable shifts toward the
 * left edge.
 */
package com.obratec.ting.android.host;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that sizes and aligns its compound drawables from XML attributes.
 */
public class TextViewWithDrawable extends AppCompatTextView {

    /**
     * A value of 0 in any of these size fields means no size was set in XML.
     */
    private int leftWidth;
    private int topWidth;
    private int rightWidth;
    private int bottomWidth;
    private int leftHeight;
    private int topHeight;
    private int rightHeight;
    private int bottomHeight;
    /**
     * Both this initial value and the XML default are true, so drawables stay in the TextView's
     * centred position unless the attribute turns that off.
     */
    private boolean alignCenter = true;
    /**
     * Set in onSizeChanged before layoutDrawable reads it for the top drawable.
     */
    private int viewWidth;

    public TextViewWithDrawable(Context context) {
        this(context, null);
    }

    public TextViewWithDrawable(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithDrawable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        int[] attr = HostStyleables.TextViewWithDrawable;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attr);
        leftWidth = typedArray.getDimensionPixelSize(HostStyleables.TextViewWithDrawable_drawableLeftWidth, 0);
        topWidth = typedArray.getDimensionPixelSize(HostStyleables.TextViewWithDrawable_drawableTopWidth, 0);
        rightWidth = typedArray.getDimensionPixelSize(HostStyleables.TextViewWithDrawable_drawableRightWidth, 0);
        bottomWidth = typedArray.getDimensionPixelSize(HostStyleables.TextViewWithDrawable_drawableBottomWidth, 0);
        leftHeight = typedArray.getDimensionPixelSize(HostStyleables.TextViewWithDrawable_drawableLeftHeight, 0);
        topHeight = typedArray.getDimensionPixelSize(HostStyleables.TextViewWithDrawable_drawableTopHeight, 0);
        rightHeight = typedArray.getDimensionPixelSize(HostStyleables.TextViewWithDrawable_drawableRightHeight, 0);
        bottomHeight = typedArray.getDimensionPixelSize(HostStyleables.TextViewWithDrawable_drawableBottomHeight, 0);
        alignCenter = typedArray.getBoolean(HostStyleables.TextViewWithDrawable_isAliganCenter, true);
        // Recycling releases the TypedArray; every value is copied into a field before this point.
        typedArray.recycle();
    }

    private void layoutDrawable(Drawable drawable, int index, int width, int height) {
        // A width or height of 0 means the attribute was absent, so the drawable's intrinsic size
        // is used.
        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }
        int left, top, bottom, right;
        switch (index) {
            // The index follows the order of getCompoundDrawables: 0 is left, 1 top, 2 right, 3
            // bottom.
            case 0:
                left = 0;
                if (alignCenter) {
                    top = 0;
                } else {
                    // The TextView centres a left drawable vertically, so this offset lifts it to
                    // the first line. With 3 lines of 40 px, (−3 × 40) / 2 + 20 = −40, and with 1
                    // line the offset is 0.
                    top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                }
                right = width;
                bottom = height + top;
                drawable.setBounds(left, top, right, bottom);
                break;
            case 1:
                if (alignCenter) {
                    left = 0;
                } else {
                    // The top drawable is centred horizontally, so with viewWidth 300 and width 40
                    // it moves by −150 + 20 = −130 px toward the left edge.
                    left = -viewWidth / 2 + width / 2;
                }
                right = left + width;
                top = 0;
                bottom = top + height;
                drawable.setBounds(left, top, right, bottom);
                break;
            case 2:
                if (alignCenter) {
                    top = 0;
                } else {
                    // Uses the same first-line offset as the left drawable.
                    top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                }
                bottom = top + height;
                left = 0;
                right = width;
                drawable.setBounds(left, top, right, bottom);
                break;
            case 3:
            default:
                // Index 3, and any other index, gets empty bounds (0,0,0,0).
                left = top = right = bottom = 0;
                drawable.setBounds(left, top, right, bottom);
                break;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored before layoutDrawable runs, because the top case reads it.
        viewWidth = w;
        Drawable[] drawables = getCompoundDrawables();

        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];
        Drawable drawableBottom = drawables[3];

        if (drawableLeft != null) {
            layoutDrawable(drawableLeft, 0, leftWidth, leftHeight);
        }
        if (drawableTop != null) {
            layoutDrawable(drawableTop, 1, topWidth, topHeight);
        }
        if (drawableRight != null) {
            layoutDrawable(drawableRight, 2, rightWidth, rightHeight);
        }
        if (drawableBottom != null) {
            layoutDrawable(drawableBottom, 3, bottomWidth, bottomHeight);
        }
        // setCompoundDrawables keeps the bounds just computed, unlike the WithIntrinsicBounds
        // variant, which would reset them.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);

    }
}
