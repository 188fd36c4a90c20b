/*
 * Shows a full-screen transparent guide that animates two images and a caption, then closes
 * itself. onCreateView chooses one of two layouts by the dynamic flag and binds the views.
 * onActivityCreated posts the animation to the main thread so that view heights can be read. When
 * the whole sequence ends, the guide dismisses itself, and onDismiss cancels the sequence if a
 * tap, back press or outside touch closed the guide first.
 */
package com.obratec.ting.android.host.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.async.TaskScheduler;

import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;

import app.stats2.DensityUtils;

public class SlideGuideDialog extends BaseDialogFragment {

    private ImageView imageView1;
    private ImageView imageView2;
    private TextView textView;
    private String text;
    private AnimatorSet animatorSet;
    /**
     * Chooses both the layout inflated in onCreateView and the slide distance used by the
     * animation.
     */
    private boolean dynamic = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting defers reading getHeight until after the current main-thread work, since heights
        // are zero before the first layout pass.
        TaskScheduler.postMain(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator1;
                // Example: with imageView1 100 px and imageView2 300 px tall, the dynamic branch
                // slides imageView2 down by 200 px, while the other branch slides it up by 100 px.
                if (dynamic) {
                    animator1 = ObjectAnimator.ofFloat(imageView2, "translationY", 0, imageView2.getHeight() - imageView1.getHeight());
                } else {
                    animator1 = ObjectAnimator.ofFloat(imageView2, "translationY", 0, -imageView1.getHeight());
                }
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView2, "alpha", 1, 0);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView1, "alpha", 1, 0);
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(textView, "alpha", 0, 1);
                // The caption rises from 10 (converted through DensityUtils.toPx) below its
                // resting place while it fades in.
                ObjectAnimator animator5 = ObjectAnimator.ofFloat(textView, "translationY", DensityUtils.toPx(getContext(), 10), 0);

                AnimatorSet animatorSet1 = new AnimatorSet();
                // First phase: all five animators run together over 1500 ms.
                animatorSet1.setDuration(1500);
                animatorSet1.playTogether(animator1, animator2, animator3, animator4, animator5);
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.setDuration(1500);
                // The second phase replays only the image slide and the two image fades after a
                // 500 ms pause, so the whole sequence takes about 3500 ms.
                animatorSet2.setStartDelay(500);
                animatorSet2.playTogether(animator1, animator2, animator3);
                animatorSet = new AnimatorSet();
                animatorSet.playSequentially(animatorSet1, animatorSet2);
                animatorSet.start();
                // Adding the listener after start still works because the end comes later;
                // reaching the end closes the guide.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        dismiss();
                    }
                });
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Without a dialog there is nothing to configure.
        if (dialog == null) {
            return null;
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacts only to the first back press, not to key repeats; returning false lets
                // the default back handling run as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Zero decor padding, together with MATCH_PARENT width and height, makes the
            // transparent window cover the whole screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(HostColorIds.host_transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (dynamic) {
            rootView = inflater.inflate(R.layout.host_slide_guide, container, false);
        } else {
            rootView = inflater.inflate(R.layout.host_slide_guide_dynamic, container, false);
        }
        imageView1 = rootView.findViewById(HostResourceIds.host_slide_guide_img_1);
        imageView2 = rootView.findViewById(HostResourceIds.host_slide_guide_img_2);
        textView = rootView.findViewById(HostResourceIds.host_slide_text);
        // An empty text keeps the caption defined in the layout.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }

        // A tap anywhere on the guide closes it early.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops a sequence that is still running when the guide closes early, and clears the
        // reference so it is not cancelled twice.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

}
