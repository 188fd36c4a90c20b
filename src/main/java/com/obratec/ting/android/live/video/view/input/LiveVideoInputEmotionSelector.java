/*
 * Provides the chat input bar for the video live room on top of LiveCommonKeyBoardLayout,
 * supplying its emoji manager, input hint and orientation-dependent button margins. The bullet
 * panel, emotion panel and soft input each run updateOrientation first. It reads
 * DeviceUtil.isPortraitRotation for the top activity and, only when that differs from mIsLand,
 * rewrites the send button's right margin and the emotion button margin fields.
 * resetEmotionRightMargin then applies them. All instances share one emoji manager.
 */
package com.obratec.ting.android.live.video.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.common.input.LiveCommonKeyBoardLayout;
import com.obratec.ting.android.live.common.input.emoji.IEmojiManager;
import com.obratec.ting.android.live.common.input.manager.LiveCommonEmojiManager;

import app.stats2.DensityUtils;

public class LiveVideoInputEmotionSelector extends LiveCommonKeyBoardLayout {
    private static class SingletonEmojiManager extends LiveCommonEmojiManager {
        /**
         * Double-checked locking; volatile lets the unlocked null check see only a fully
         * constructed instance.
         */
        private static volatile SingletonEmojiManager sInstance = null;
        public static SingletonEmojiManager getInstance() {
            if (sInstance == null) {
                synchronized (SingletonEmojiManager.class) {
                    if (sInstance == null) {
                        sInstance = new SingletonEmojiManager();
                    }
                }
            }
            return sInstance;
        }
        /**
         * Ignores the user, room and balance arguments and builds the emoji data through
         * buildMyEmojiData alone.
         */
        @Override
        public void loadMyEmojiData(long uid, long roomId, int freeImageBalance) {
            buildMyEmojiData();
        }
    }

    public LiveVideoInputEmotionSelector(Context context) {
        super(context);
    }

    public LiveVideoInputEmotionSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Margins used while mIsLand is true: emotion button 60dp from the right, 110dp when the send
     * button is present, send button 55dp; applyPortMargins uses 10, 60 and 5dp.
     */
    private void applyLandMargins(ViewGroup.MarginLayoutParams lp) {
        mBtnEmotionRightMarginDp = 60;
        mBtnEmotionHasSendRightMarginDp = 110;
        //reset
        lp.rightMargin = DensityUtils.dp2px(getContext(), 55f);
    }
    private void applyPortMargins(ViewGroup.MarginLayoutParams lp) {
        mBtnEmotionRightMarginDp = 10;
        mBtnEmotionHasSendRightMarginDp = 60;
        //reset
        lp.rightMargin = DensityUtils.dp2px(getContext(), 5f);
    }

    private void updateOrientation() {
        boolean isLand = DeviceUtil.isPortraitRotation(BaseApplication.getTopActivity());
        // mIsLand is written before the null checks, so if the send button or its params are
        // missing the margins are skipped and not retried until the result flips again.
        if (mIsLand != isLand) {
            mIsLand = isLand;
            if (mSendBtn == null) {
                return;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mSendBtn.getLayoutParams();
            if (lp == null) {
                return;
            }
            if (mIsLand) {
                applyLandMargins(lp);
            } else {
                applyPortMargins(lp);
            }
            // Runs after the dp fields are set so the emotion button picks up the new values.
            resetEmotionRightMargin();
        }
    }

    @Override
    public IEmojiManager getEmotionManager() {
        return SingletonEmojiManager.getInstance();
    }

    @Override
    public String getInputHint() {
        return "聊聊天吧~";
    }

    /**
     * Returns null when there is no view pager; otherwise it returns the pager's params cast to
     * RelativeLayout.LayoutParams.
     */
    public RelativeLayout.LayoutParams getDefaultVPLayoutParams() {
        return mViewPager == null ? null : (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
    }

    public void setVPLayoutParams(RelativeLayout.LayoutParams lp) {
        // A null pager or null params leaves the pager untouched.
        if (mViewPager == null || lp == null) {
            return;
        }
        mViewPager.setLayoutParams(lp);
    }

    @Override
    public void hideEmotionPanel() {
        super.hideEmotionPanel();
    }

    @Override
    public void hideSoftInput() {
        super.hideSoftInput();
    }

    @Override
    public void showBulletPanel() {
        // Margins are updated before the base class shows the panel, so it opens with the layout
        // for the current rotation.
        updateOrientation();
        super.showBulletPanel();
    }

    @Override
    public void showEmotionPanel(boolean isBulletPrice) {
        updateOrientation();
        super.showEmotionPanel(isBulletPrice);
    }

    @Override
    public void showSoftInput() {
        updateOrientation();
        super.showSoftInput();
    }
}
