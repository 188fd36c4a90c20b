/*
 * Shows a horizontal egg-collecting progress bar with a hammer icon and a "current/max" label,
 * built from an inflated layout and styled once at construction by updateLayout. setMax stores the
 * target, setProgress turns a raw count into a 0..1 fraction for PkGradientProgressBar and writes
 * the label, and progressRunnable can drive the count in fixed steps on the main thread.
 */
package com.obratec.ting.android.calravio.view.pk;

import app.live.ids2.DrawableIds;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

import app.async.TaskScheduler;


import app.resources4.LiveViewIds;

import app.stats2.DensityUtils;

import java.util.Locale;

public class PkCollectEggViewGroup extends RelativeLayout {
    private Context context;
    private PkGradientProgressBar progressBar;
    private ImageView hammerView;
    private TextView progressTv;
    private boolean isRightSide;
    /**
     * Default target of 1000, used until setMax is called; setProgress divides by it.
     */
    private long maxProgress = 1000;
    /**
     * Counter advanced only by progressRunnable; setProgress works on its own argument and does
     * not write this field.
     */
    private int progress = 0;
    private int leftMargin;
    private int rightMargin;

    private static final int pinkHammerRes = DrawableIds.live_img_pk_hammer_pink;
    private static final int blueHammerRes = DrawableIds.live_img_pk_hammer_blue;
    private static final int greyLeftHammerRes = DrawableIds.live_img_pk_hammer_grey_left;
    private static final int greyRightHammerRes = DrawableIds.live_img_pk_hammer_grey_right;

    private int hammerRes;
    private int greyRes;

    public PkCollectEggViewGroup(Context context) {
        super(context);
        initView(context);
    }

    public PkCollectEggViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkCollectEggViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with attachToRoot true, so the layout's children become children of this
        // RelativeLayout and the lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.calravio_pk_egg_progres, this, true);
        progressBar = (PkGradientProgressBar) view.findViewById(LiveViewIds.live_pk_egg_progress_bar);
        hammerView = (ImageView) view.findViewById(LiveViewIds.live_pk_hammer);
        progressTv = (TextView)findViewById(LiveViewIds.live_progress_tv);

        updateLayout();

    }

    /**
     * Returns early if any child is missing from the layout. The right-side branch mirrors the bar
     * (reversed fill, blue colors) and pins hammer and label to the parent's right edge, since
     * rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT. The left branch leaves the children's layout
     * params as inflated and only picks the pink hammer.
     */
    private void updateLayout() {
        if (progressBar == null || hammerView == null || progressTv == null) {
            return;
        }
        progressBar.setReversed(isRightSide);
        progressBar.setCornerRadius(DensityUtils.dp2px(getContext(),13));
        if (isRightSide) {
            leftMargin = 0;
            rightMargin = DensityUtils.dp2px(context,25);
            LayoutParams hammerParams = (LayoutParams)hammerView.getLayoutParams();
            hammerParams.addRule(11);
            hammerView.setLayoutParams(hammerParams);
            LayoutParams progressTvParams = (LayoutParams)progressTv.getLayoutParams();
            progressTvParams.addRule(11);

            progressTvParams.rightMargin = rightMargin;
            progressTv.setLayoutParams(progressTvParams);
            hammerRes = blueHammerRes;
            greyRes = greyRightHammerRes;
        } else {
            leftMargin = DensityUtils.dp2px(context,25);
            rightMargin = 0;
            hammerRes = pinkHammerRes;
            greyRes = greyLeftHammerRes;
        }

        hammerView.setImageResource(hammerRes);
    }

    public void setMax(Long max) {
        this.maxProgress = FriendsModeHelper.longOrZero(max);
    }

    /**
     * A max of zero or less is forced to 1 so the division cannot fail. Example: progress 250 with
     * max 1000 gives 0.25 for the bar and the label "250/1000"; a progress above max gives a
     * fraction over 1, which is passed on unchanged. Locale.CHINA fixes the number format whatever
     * the device locale.
     */
    public void setProgress(long progress) {
        if (maxProgress <= 0) {
            maxProgress = 1;
        }
        float result = 1.0f * progress / maxProgress;
        progressBar.setProgress(result);
        progressTv.setText(String.format(Locale.CHINA, "%d/%d", progress, maxProgress));
    }

    /**
     * Each run adds 100, updates the view and reposts itself after 100 ms, so starting from 0 it
     * reaches 1000 in ten steps and then stops, because the check comes before the increment. A
     * caller must post it once to start it.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress >= 1000) return;
            progress+=100;
            setProgress(progress);
            TaskScheduler.mainHandler().postDelayed(progressRunnable, 100);
        }
    };
}
