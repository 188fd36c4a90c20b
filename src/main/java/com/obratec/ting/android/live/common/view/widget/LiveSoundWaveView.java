package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;

import anim.preload.LiveTemplateManager;

/**
 * 麦上声波：有自定义声波模板时显示模板图，否则显示默认声波。
 */
public class LiveSoundWaveView extends FrameLayout {

    private final LiveDefaultSoundWaveView mDefaultWaveView;
    private final ImageView mCustomWaveView;

    private int mCustomWaveId;
    private boolean mWaving;
    private boolean mHidden;

    public LiveSoundWaveView(Context context) {
        this(context, null);
    }

    public LiveSoundWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSoundWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDefaultWaveView = new LiveDefaultSoundWaveView(context);
        addView(mDefaultWaveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCustomWaveView = new ImageView(context);
        mCustomWaveView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mCustomWaveView.setVisibility(View.GONE);
        addView(mCustomWaveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LiveDefaultSoundWaveView getDefaultWaveView() {
        return mDefaultWaveView;
    }

    /**
     * 设置自定义声波模板，0 或找不到模板时使用默认声波
     */
    public void setCustomWave(int waveId) {
        if (waveId == mCustomWaveId) {
            return;
        }
        mCustomWaveId = waveId;
        String path = null;
        if (waveId > 0) {
            LiveTemplateModel.TemplateDetail template = LiveTemplateManager.getInstance().getTemplate(waveId);
            if (template != null) {
                path = template.getBgImagePath();
            }
        }
        if (TextUtils.isEmpty(path)) {
            mCustomWaveId = 0;
            mCustomWaveView.setImageDrawable(null);
        } else {
            ImageManager.getInstance(getContext()).displayImageDefault(mCustomWaveView, path, -1);
        }
        updateWaveViews();
    }

    /**
     * 说话中：刷新声波
     */
    public void refreshWaves() {
        mWaving = true;
        mHidden = false;
        updateWaveViews();
        if (mCustomWaveId <= 0) {
            mDefaultWaveView.triggerWave();
        }
    }

    public void stopWaves() {
        mWaving = false;
        mDefaultWaveView.stopWave();
        updateWaveViews();
    }

    /**
     * 回到初始状态：去掉自定义模板，停止声波
     */
    public void reset() {
        mCustomWaveId = 0;
        mCustomWaveView.setImageDrawable(null);
        stopWaves();
    }

    /**
     * 所在视图已不可见，不再显示声波直到下次刷新
     */
    public void markHidden() {
        mHidden = true;
        updateWaveViews();
    }

    private void updateWaveViews() {
        boolean custom = mCustomWaveId > 0;
        mCustomWaveView.setVisibility(custom && mWaving && !mHidden ? View.VISIBLE : View.GONE);
        mDefaultWaveView.setVisibility(custom || mHidden ? View.GONE : View.VISIBLE);
    }
}
