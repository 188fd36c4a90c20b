/*
 * Builds the banner for user-join messages in the video chat room. init inflates the layout,
 * starts the view as GONE and styles its text view with a rounded left-to-right gradient and a
 * translucent light text color. setDrawableLeft places an optional bitmap before the text.
 */
package com.obratec.ting.android.live.video.view.joinroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.live.ids.LiveViewIds;

import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ColorUtil;
import com.obratec.ting.android.live.video.R;

import app.stats2.DensityUtils;

public class LiveVideoEnterRoomTextView extends LinearLayout {
    private TextView contentView;

    public LiveVideoEnterRoomTextView(Context context) {
        super(context);
        init(context);
    }

    public LiveVideoEnterRoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveVideoEnterRoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.live_video_view_chatroom_user_join, this);
        // Starts hidden, and no code in this class makes it visible.
        setVisibility(GONE);
        contentView = root.findViewById(LiveViewIds.live_content_tv);
        // Both gradient ends are black with alpha set by percent, 25 at the left edge fading to 10
        // at the right, drawn with 15dp corners.
        int startColor = ColorUtil.setAlphaPercentFromHex( "#000000", 25);
        int endColor = ColorUtil.setAlphaPercentFromHex( "#000000", 10);
        int[] bgColor = {startColor, endColor};
        //背景色
        GradientDrawable gradientDrawable = new ViewUtils.GradientDrawableBuilder()
                .setColors(bgColor)
                .setCornerRadius(DensityUtils.dp2px(getContext(), 15))
                .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                .build();
        contentView.setBackground(gradientDrawable);
        // Text color is #E1E1E1 at 70 percent alpha.
        contentView.setTextColor(ColorUtil.setAlphaPercentFromHex( "#E1E1E1", 70));
    }

    private void setDrawableLeft(Bitmap bitmap) {
        // Null clears all four compound drawables; a bitmap is wrapped in a BitmapDrawable at its
        // intrinsic size and set on the left, which also clears the other three slots.
        if (bitmap == null) {
            contentView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }
        contentView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), bitmap), null, null, null);
    }
}
