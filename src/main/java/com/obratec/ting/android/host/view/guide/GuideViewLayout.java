/*
 * Walks a queue of guide steps one at a time. Each step adds a tip image placed by the step's
 * margins and points the mask at the step's target. Tapping the image removes it, drops the step
 * from the head of the queue and shows the next step. The finish listener is called once the queue
 * empties.
 */
package com.obratec.ting.android.host.view.guide;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.HostResourceIds;

import to.GuideStep;

import java.util.ArrayList;
import java.util.List;

public class GuideViewLayout extends RelativeLayout {
    private Context context;
    private View rootView;
    private GuideMask maskView;
    private List<GuideStep> steps = new ArrayList<>();
    private OnGuideFinishListener listener;

    public GuideViewLayout(Context context) {
        this(context, null);
    }

    public GuideViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates the guide layout into this view, so rootView is this layout and the mask is one
        // of its children.
        rootView = inflate(context, R.layout.host_fra_guide_layout, this);
        maskView = (GuideMask) rootView.findViewById(HostResourceIds.main_guide_view);
    }

    public void addSteps(List<GuideStep> steps) {
        this.steps.addAll(steps);
    }

    public void startGuide(OnGuideFinishListener listener, Activity activity) {
        // With an empty queue nothing is shown and no listener is stored.
        if (steps.size() > 0) {
            GuideStep firstStep = steps.get(0);
            showStep(firstStep,activity);
            // Storing the listener after the first step is shown is enough, because taps can only
            // arrive later.
            this.listener = listener;
        }
    }

    private void showStep(final GuideStep step, final Activity activity) {
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(step.getImageResId());
        ((RelativeLayout) rootView).addView(imageView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // addView has already given the image RelativeLayout params, which applyLayoutParams casts
        // and edits, so the image must be added first.
        applyLayoutParams(imageView, step);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RelativeLayout) rootView).removeView(imageView);
                // The shown step is always at index 0, so removing it advances the queue.
                steps.remove(0); //Remove current step
                if (steps.size() > 0) {
                    GuideStep nextStep = steps.get(0);
                    showStep(nextStep,activity);
                } else {
                    listener.onFinish();
                }
            }
        });
        maskView.setStep(step,activity);
    }

    private void applyLayoutParams(ImageView imageView, GuideStep step) {

        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();

        // A value of -1 leaves that edge unset; any other value pins the image to that parent edge
        // with the margin in pixels. For example, left 20 and bottom 100, with top and right at
        // -1, place the image 20px from the left and 100px above the bottom.
        if (step.getLeftMargin() != -1) {
            layoutParams.addRule(ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = step.getLeftMargin();
        }

        if (step.getTopMargin() != -1) {
            layoutParams.addRule(ALIGN_PARENT_TOP);
            layoutParams.topMargin = step.getTopMargin();
        }

        if (step.getRightMargin() != -1) {
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = step.getRightMargin();
        }

        if (step.getBottomMargin() != -1) {
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = step.getBottomMargin();
        }

        imageView.setLayoutParams(layoutParams);
    }

    public interface OnGuideFinishListener {
        void onFinish();
    }
}
