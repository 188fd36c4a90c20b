/*
 * Shows a short-lived overlay with an icon and a 0–100 progress bar, inflated into this
 * RelativeLayout and hidden until show() is called. Each show() makes it visible and re-arms one
 * delayed hide task, so repeated calls keep it on screen until duration milliseconds pass with no
 * further call. setImageResource and setProgress only update the inflated children and do not
 * reveal the overlay.
 */
package com.obratec.ting.android.live.common.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obratec.ting.android.live.common.R;

import app.resources2.ViewIds;

public class VolumeBrightnessProgressLayout extends RelativeLayout {
    private ImageView imageView;
    private ProgressBar progressBar;
    private HideRunnable hideTask;

    /**
     * Milliseconds the overlay stays visible after the latest show(); a new value applies only to
     * later show() calls, not to a hide already posted.
     */
    private int duration = 1000;

    public VolumeBrightnessProgressLayout(Context context) {
        this(context, null);
    }

    public VolumeBrightnessProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeBrightnessProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_layout_volume_brightness_progress, this);
        imageView = findViewById(ViewIds.live_iv_type);
        progressBar = findViewById(ViewIds.live_pb);
        setVisibility(GONE);

        progressBar.setMax(100);

        hideTask = new HideRunnable();
    }

    public void show() {
        setVisibility(VISIBLE);
        // Dropping the pending hide before posting a new one keeps a single hide queued, so rapid
        // calls extend visibility instead of the earliest call hiding it early.
        removeCallbacks(hideTask);
        postDelayed(hideTask, duration);
    }

    public void setDuration(int time) {
        this.duration = time;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    private class HideRunnable implements Runnable {

        @Override
        public void run() {
            setVisibility(GONE);
        }
    }
}
