/*
 * Builds the tip panel shown while a component loads. It has a lottie wave animation with optional
 * text from an inflated layout, plus a vertical container, built only when first needed, that
 * holds percent and size text and later an action button. initViews runs from every constructor
 * and must come first, because showLoading and hideLoading use loadingText without a null check.
 * updateProgress and addActionButton each build the container through initProgressLayout while
 * progressBuilt is false, so after construction they can be called in any order. A single
 * StringBuilder is reused for all progress text.
 */
package com.obratec.ting.android.hybridview.view.tipview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.IdResources;
import com.obratec.ting.android.hybridview.R;
import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;

import app.calrelix.HybridLogger;

import hybridutil.DisplayUtil;

public class ComponentTipView extends LinearLayout {
    private static final String TAG = ComponentTipView.class.getSimpleName();
    private Button actionButton;
    private boolean darkMode;
    private LottieAnimationView loadingAnimation;
    private TextView loadingText;

    //流程进度景象
    private TextView percentText;
    private TextView sizeText;
    /**
     * Scratch buffer for updateProgress, emptied after each string is built so it holds nothing
     * between calls.
     */
    private StringBuilder textBuilder;
    private LinearLayout container;
    /**
     * Lets showActionButton call addActionButton only while this is still false.
     */
    private boolean buttonAdded;
    /**
     * Set at the start of initProgressLayout so the percent and size rows are built only by the
     * first caller that finds it false.
     */
    private boolean progressBuilt;

    public ComponentTipView(Context context) {
        this(context, null);
    }

    public ComponentTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComponentTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Only constructor that sets darkMode; DefaultPageTipView creates this view through it.
     */
    public ComponentTipView(Context context, boolean darkMode) {
        super(context);
        this.darkMode = darkMode;
        initViews();
    }

    /**
     * Makes sure the progress container exists, creates the button if needed, styles it and
     * appends it as the container's last child, below the size text.
     */
    public void addActionButton() {
        if (!progressBuilt) {
            initProgressLayout();
        }
        buttonAdded = true;
        if (actionButton == null) {
            actionButton = new Button(getContext());
        }
        // Looks the drawable up by name at runtime. A result of zero or less means not found, so
        // the button keeps its default background and an error is logged.
        int buttonBGId = HybridEnv.getResourceId("component_tip_btn_selector", "drawable");
        if (buttonBGId > 0) {
            actionButton.setBackgroundResource(buttonBGId);
        } else {
            HybridLogger.error(TAG, "component_tip_btn_selector not find");
        }
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setText(R.string.host_direct_in);
        // Opaque pink-red text at 13dp on a 144 by 36 dp button, with 13dp above it and 3dp below.
        int color = Color.argb(255, 255, 73, 120);
        actionButton.setTextColor(color);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        LayoutParams butLayoutParams = new LayoutParams(DisplayUtil.dp2px(this.getContext(), 144), DisplayUtil.dp2px(this.getContext(), 36));
        butLayoutParams.setMargins(0, DisplayUtil.dp2px(this.getContext(), 13), 0, DisplayUtil.dp2px(this.getContext(), 3));
        container.addView(actionButton, container.getChildCount(), butLayoutParams);
    }

    /**
     * Creates the container with the percent row and the size row 6dp below it, starting at 0% and
     * 0k. It is inserted as this view's first child, ahead of the inflated loading views.
     */
    public void initProgressLayout() {
        progressBuilt = true;
        if (container == null) {
            container = new LinearLayout(this.getContext());
        }
        container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);

        percentText = new TextView(getContext());
        percentText.setText("版本更新中,已更新0%,");
        percentText.setTextColor(Color.argb(255, 136, 136, 136));
        percentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        container.addView(percentText, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        sizeText = new TextView(getContext());
        sizeText.setText("共0k");
        sizeText.setTextColor(Color.argb(255, 136, 136, 136));
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        LayoutParams progressTxtLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressTxtLayoutParams.setMargins(0, DisplayUtil.dp2px(getContext(), 6), 0, 0);
        container.addView(sizeText, progressTxtLayoutParams);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DisplayUtil.dp2px(getContext(), 6), 0, 0);
        addView(container, 0);
    }


    /**
     * Stops the animation and hides only the text; the lottie view itself keeps its visibility.
     */
    public void hideLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
        loadingText.setVisibility(GONE);
    }

    /**
     * Inflates the loading layout into this view and binds the text and lottie views.
     * loadingAnimation may be null, and every use of it checks.
     */
    public void initViews() {
        textBuilder = new StringBuilder();
        LayoutInflater.from(this.getContext()).inflate(R.layout.component_tip_loading, this);
        loadingText = findViewById(IdResources.tv_progress);
        loadingAnimation = findViewById(IdResources.tv_progress_lottie);
    }


    /**
     * 显示加载进度和大小
     *
     * @param percent 进度百分比，限制在0-100
     * @param size    大小，单位字节，显示为k
     */
    public void updateProgress(int percent, long size) {
        // Stops the loading animation before showing numbers, then makes sure the rows exist.
        hideLoading();
        if (!progressBuilt) {
            initProgressLayout();
        }
        // Clamps into 0..100, so -5 shows 0% and 130 shows 100%.
        percent = Math.min(Math.max(percent, 0), 100);
        textBuilder.append("版本更新中").append(",已更新").append(percent).append("%,");
        String tmp = textBuilder.toString();
        if (percentText != null) {
            percentText.setText(tmp);
        }
        // Removes exactly what was appended, leaving the buffer empty for the size string.
        textBuilder.delete(0, tmp.length());

        // Integer division by 1024 truncates: 1536 bytes shows 1k, and anything under 1024 shows
        // 0k.
        tmp = textBuilder.append("共").append(size / 1024).append("k").toString();

        if (sizeText != null) {
            sizeText.setText(tmp);
        }
        textBuilder.delete(0, tmp.length());
    }

    /**
     * component and compPage are not read here. The button gets the listener and is made visible,
     * and so is this whole view.
     */
    public void showActionButton(Component component, CompPage compPage, OnClickListener clickListener) {
        if (!buttonAdded) {
            addActionButton();
        }
        if (actionButton != null) {
            actionButton.setVisibility(VISIBLE);
            actionButton.setOnClickListener(clickListener);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Shows the tip text only when it is non-empty, then plays the lottie/wave_loading.json asset
     * looping forever with a repeat count of -1.
     */
    public void showLoading(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            loadingText.setText(tip);
            loadingText.setVisibility(VISIBLE);
        } else {
            loadingText.setVisibility(GONE);
        }

        if (loadingAnimation != null) {
            loadingAnimation.loop(true);
            loadingAnimation.setRepeatCount(-1);
            loadingAnimation.setAnimation("lottie/wave_loading.json");
            loadingAnimation.playAnimation();
        }
        setVisibility(VISIBLE);
    }

    /**
     * Cancels the animation so it does not keep running after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
    }
}
