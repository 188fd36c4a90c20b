/*
 * Adds orientation-dependent layout to the inherited comment input panel. Before the bullet panel,
 * soft input or emotion panel opens, updateOrientationLayout compares the current orientation
 * check with mIsLand. Only on a change does it detach the hot-word view and rebuild the layout in
 * the landscape or portrait arrangement. Each arrangement sets the inherited emotion-button margin
 * values, the send button margin, the description layout rules and paddings. It then re-adds the
 * hot-word view either to the tab row or to the bullet tab container. initUI must run first,
 * because the three extra views used here are found there.
 */
package com.obratec.ting.android.calravio.view.layout;

import app.live.ids2.DrawableIds;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.common.input.LiveCommonKeyBoardLayout;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;

import app.live.res.LiveResources;
import app.resources2.DimenRes2;

import app.resources2.ViewIds;
import app.stats2.DensityUtils;
import app.ui.util.ViewUtils;

/**
 * 评论tab栏选择器
 */
public class LiveBulletEmotionSelector extends LiveCommonKeyBoardLayout {

    /**
     * These three views are looked up in initUI and are null until then; every use checks them
     * first.
     */
    private RelativeLayout bulletDescLayout;
    private View dividerEnd;
    private LinearLayout tabLayout;

    public LiveBulletEmotionSelector(Context context) {
        super(context);
    }

    public LiveBulletEmotionSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hideSoftInput() {
        super.hideSoftInput();
    }

    @Override
    public void showBulletPanel() {
        // The layout is adjusted before the parent shows the panel, so the panel opens already
        // arranged.
        updateOrientationLayout();
        super.showBulletPanel();
    }

    @Override
    public void hideEmotionPanel() {
        super.hideEmotionPanel();
    }

    @Override
    public void showSoftInput() {
        updateOrientationLayout();
        super.showSoftInput();
    }

    @Override
    public void showEmotionPanel(boolean isKeyboardHide) {
        updateOrientationLayout();
        // updateSendUI runs after the orientation update and before the inherited panel logic.
        updateSendUI();
        super.showEmotionPanel(isKeyboardHide);
    }

    private void updateOrientationLayout() {
        //判断横竖屏
        boolean newIsLand = DeviceUtil.isPortraitRotation(BaseApplication.getTopActivity());
        // Only a change from the stored value rebuilds the layout, so repeated opens in one
        // orientation do no layout work.
        if (mIsLand != newIsLand) {
            mIsLand = newIsLand;
            // mIsLand is already updated at this point, so if any of these views is null, later
            // calls in the same orientation do not try again.
            if (mSendBtn != null && bulletDescLayout != null && mScrollHotWordLayoutWrapper != null && mHotWordAdapter != null && mLlHotWordParent != null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mSendBtn.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bulletDescLayout.getLayoutParams();

                //防不止，这儿尝试移除热词
                ScreenUtil.removeFromParent(mLlHotWordParent);
                if (marginLayoutParams != null && layoutParams != null) {
                    if (mIsLand) {
                        adjustLandscapeLayout(marginLayoutParams, layoutParams);
                    } else {
                        adjustPortraitLayout(marginLayoutParams, layoutParams);
                    }
                    // The adapter is refreshed and the emotion margin is reset after the branch
                    // has set mBtnEmotionRightMarginDp and mBtnEmotionHasSendRightMarginDp.
                    mHotWordAdapter.notifyDataSetChanged();
                    resetEmotionRightMargin();
                }
            }
        }
    }

    /**
     * The portrait arrangement uses emotion margins of 10 and 60 dp and a send-button margin of 5
     * dp. The description is pinned right with no left margin, the end divider is hidden and the
     * hot-word padding is cleared. The hot-word view goes back into the tab row.
     */
    private void adjustPortraitLayout(ViewGroup.MarginLayoutParams marginLayoutParams, RelativeLayout.LayoutParams layoutParams) {
        mBtnEmotionRightMarginDp = 10;
        mBtnEmotionHasSendRightMarginDp = 60;
        //竖布局,发送按钮也要调整
        marginLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), 5f);
        //恢复修改参数
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 0);
        ViewUtils.setVisibilityAll(View.GONE, dividerEnd);
        mScrollHotWordLayoutWrapper.setPadding(0, 0, 0, 0);
        //横布局热词恢复
        if (tabLayout != null && mBtnMoreHotWord != null && mLyBulletTabContainer != null) {
            addHotWordToTab();
            mLyBulletTabContainer.setPadding(0, 0, 0,
                    getContext().getResources().getDimensionPixelSize(DimenRes2.livecomm_dimen_4));
        }
    }

    private void addHotWordToTab() {
        // Index 1 makes the hot-word view the second child, so tabLayout must already hold at
        // least one child.
        tabLayout.addView(mLlHotWordParent, 1);
        mBtnMoreHotWord.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.live_selector_hot_word_panel));
    }

    /**
     * The landscape arrangement uses emotion margins of 60 and 110 dp and a send-button margin of
     * 55 dp. The description is moved off the right edge only when a hot-word model exists.
     */
    private void adjustLandscapeLayout(ViewGroup.MarginLayoutParams marginLayoutParams, RelativeLayout.LayoutParams layoutParams) {
        mBtnEmotionRightMarginDp = 60;
        mBtnEmotionHasSendRightMarginDp = 110;
        //横布局,发送按钮也要调整
        marginLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), 55f);
        if (hasHotWordModel()) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 40f);
            ViewUtils.setVisibilityAll(View.VISIBLE, dividerEnd);
            // 85 dp of padding on both sides of the hot-word scroller, applied with the left shift
            // and visible divider above.
            mScrollHotWordLayoutWrapper.setPadding(DensityUtils.dp2px(getContext(), 85f), 0, DensityUtils.dp2px(getContext(), 85f), 0);
        }
        if (mLyBulletTabContainer == null || mBtnMoreHotWord == null) {
            return;
        }
        // Left padding is live_dimen_70, right is live_dimen_10dp and bottom is livecomm_dimen_4,
        // with no top padding.
        mLyBulletTabContainer.setPadding(getContext().getResources().getDimensionPixelSize(DimenRes2.live_dimen_70),
                0,
                getContext().getResources().getDimensionPixelSize(LiveResources.live_dimen_10dp),
                getContext().getResources().getDimensionPixelSize(DimenRes2.livecomm_dimen_4));
        // With the bullet switch shown, hot words sit in the bullet tab container right of the
        // description; otherwise they return to the tab row as in portrait.
        if (mShowBulletSwitch) {
            mLyBulletTabContainer.addView(mLlHotWordParent);
            RelativeLayout.LayoutParams hotWordLayoutParams = (RelativeLayout.LayoutParams) mLlHotWordParent.getLayoutParams();
            // The rules and the landscape background are applied only when the re-added view has
            // layout params.
            if (hotWordLayoutParams != null) {
                hotWordLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                hotWordLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                hotWordLayoutParams.addRule(RelativeLayout.RIGHT_OF, ViewIds.livecomm_bullet_des_rl);

                mBtnMoreHotWord.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.live_selector_hot_word_panel_land));
            }
        } else {
            addHotWordToTab();
        }
    }

    @Override
    protected void initUI() {
        // The parent's initUI runs first; the three lookups below follow it.
        super.initUI();

        bulletDescLayout = findViewById(ViewIds.livecomm_bullet_des_rl);
        dividerEnd = findViewById(ViewIds.livecomm_divider_end);
        tabLayout = findViewById(ViewIds.live_parent_panel_tab_ll);
    }
}
