/*
 * A FrameLayout that, only in the layout editor preview (isInEditMode) and only with XML
 * attributes, inflates the layout named by the previewLayout attribute so its content shows in the
 * designer. At runtime it adds nothing and acts as a plain FrameLayout. previewParentTag picks the
 * wrapper for the inflated content: 0 ConstraintLayout, 1 FrameLayout, 2 LinearLayout, 3
 * RelativeLayout; without the tag the layout goes straight into this container.
 */
package com.obratec.ting.android.live.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.AttrStyleables;

public class PreviewContainer extends FrameLayout {
    public PreviewContainer(@NonNull Context context) {
        this(context, null);
    }

    public PreviewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPreviewLayout(attrs);
    }

    private void applyPreviewLayout(AttributeSet attrs) {
        if (attrs != null && isInEditMode()) {
            // 只给preview模式用
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrStyleables.PreviewContainer);
            // The -1 defaults mark an attribute that was not set in XML.
            int parentTag = typedArray.getInt(AttrStyleables.PreviewContainer_previewParentTag, -1);
            int layoutId = typedArray.getResourceId(AttrStyleables.PreviewContainer_previewLayout, -1);
            // The TypedArray is recycled once both values have been read; it must not be used
            // afterwards.
            typedArray.recycle();

            if (layoutId != -1) {
                if (parentTag != -1) {
                    // The wrapper type matters because inflate builds the layout params of the
                    // inflated root from the parent passed in, so attributes such as constraints
                    // only take effect inside the matching parent.
                    if (parentTag == 0) {
                        ConstraintLayout layout = new ConstraintLayout(getContext());
                        LayoutInflater.from(getContext()).inflate(layoutId, layout, true);
                        addView(layout);
                    } else if (parentTag == 1) {
                        FrameLayout layout = new FrameLayout(getContext());
                        LayoutInflater.from(getContext()).inflate(layoutId, layout, true);
                        addView(layout);
                    } else if (parentTag == 2) {
                        LinearLayout layout = new LinearLayout(getContext());
                        LayoutInflater.from(getContext()).inflate(layoutId, layout, true);
                        addView(layout);
                    } else if (parentTag == 3) {
                        RelativeLayout layout = new RelativeLayout(getContext());
                        LayoutInflater.from(getContext()).inflate(layoutId, layout, true);
                        addView(layout);
                    }
                } else {
                    // With no tag the layout's views become direct children of this FrameLayout.
                    LayoutInflater.from(getContext()).inflate(layoutId, this, true);
                }
            }
        }
    }
}
