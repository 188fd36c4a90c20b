/*
 * Container holding one loading image, stretched with FIT_XY to the screen width plus 37 dp and
 * shifted left by those 37 dp, so its left part starts off-screen.
 */
package com.obratec.ting.android.calravio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obratec.ting.android.host.view.CornerRelativeLayout;

import app.live.res.DrawableIds;
import app.stats2.DensityUtils;

public class RepeatLoadingView extends CornerRelativeLayout {

    private ImageView imageView;

    /**
     * 默认的loading图片
     */
    private int loadingImageRes = DrawableIds.live_loading_pk_kill;

    private int overlapDp = 37;

    public RepeatLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public RepeatLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(loadingImageRes);
        imageView.setVisibility(VISIBLE);
        int overlap = DensityUtils.dpToPx(context, overlapDp);

        //比屏幕宽一点，并向左偏移多出的宽度
        int screenWidth = getScreenWidth();
        // Width comes from the display metrics, not from this view. For example, if 37 dp converts
        // to 111 px on a 1080 px screen, the image is 1191 px wide with a -111 px left margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth + overlap, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(-overlap, 0, 0, 0);
        addView(imageView, params);
    }
    private int getScreenWidth(){
        return  getResources().getDisplayMetrics().widthPixels;
    }
}
