/*
 * Builds an empty-state view in code: a vertical, centered stack of a fixed empty-package image
 * over a text line whose message callers supply through setEmptyContent.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.stats2.DensityUtils;

public class EmptyPackageView extends LinearLayout {

    private TextView emptyText;

    public EmptyPackageView(Context context) {
        super(context);
        initView();
    }

    public EmptyPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        Context context = getContext();
        ImageView iconView = new ImageView(context);
        // The icon is a fixed 75 by 75 dp square, converted to pixels for the current display
        // density.
        iconView.setLayoutParams(new LayoutParams(DensityUtils.dp2px(context, 75), DensityUtils.dp2px(context, 75)));
        iconView.setImageResource(DrawableIds.live_empty_package);
        addView(iconView);

        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The text is 15sp, coloured from a colour resource, and shows nothing until
        // setEmptyContent supplies a string.
        emptyText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.live_color_white_20));
        addView(emptyText);
    }


    /**
     * Replaces the message text; the null check skips the call if the text view has not been
     * created.
     */
    public void setEmptyContent(String content){
        if(emptyText!=null){
            emptyText.setText(content);
        }
    }
}
