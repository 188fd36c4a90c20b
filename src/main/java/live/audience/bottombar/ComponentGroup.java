/*
 * Keeps the room's bottom layout sitting above either the bottom bar or the input panel. When the
 * view is created, it registers the bottom bar with the position manager under "type_bottom" and
 * listens on that key. Input show/hide events and position changes both go through
 * updateListViewLayoutRule, which sets the bottom margin. They share the keyboardShowing flag, and
 * the static emotionViewHeight holds the last measured panel height. The registration and the
 * listener are both removed in onDetachRoom.
 */
package live.audience.bottombar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;

import app.live.position.LiveViewPositionManager;

import app.resources4.LiveViewIds;

import live.person.detail.PersonLiveDetailComponent;

public abstract class ComponentGroup extends PersonLiveDetailComponent implements LiveViewPositionManager.PositionListener {


    /**
     * This is the last measured height of the input panel; because it is static, every instance
     * shares it.
     */
    protected static int emotionViewHeight;
    /**
     * 底部横条
     */
    protected ViewGroup bottomBarView;
    /**
     * 底部整个布局
     */
    protected  ViewGroup bottomLayout;

    /**
     * While this is true, position changes don't move the layout, so the margin based on the panel
     * stays in place.
     */
    protected  boolean keyboardShowing = false;

    /**
     * 动态更新表情高度
     */
    private void updateEmotionViewMargin(View v, int anchorMargin) {
        // The measured height is only valid after a layout pass, which is why this method runs
        // from a post on the panel.
        emotionViewHeight = v.getMeasuredHeight();
        Logger.i("ComponentGroup", "updateListViewLayoutParamsRule sEmotionViewHeight " + emotionViewHeight + " " + v.getMeasuredHeight());
        // This is skipped if the keyboard was hidden before the post ran, so an old panel height
        // is not applied.
        if (keyboardShowing) {
            if (bottomLayout != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Example: a 600px panel plus a 10dp anchor of 30px at 3x density gives a bottom
                // margin of 630px.
                params.bottomMargin = emotionViewHeight + anchorMargin;
                bottomLayout.setLayoutParams(params);
            }

        }
    }

    @Override
    public void onViewCreated(@Nullable View rootView) {
        super.onViewCreated(rootView);
        bottomLayout = (ViewGroup) findViewById(LiveViewIds.live_chat_room_bottom_layout);
        // The bar is registered as the layout for "type_bottom" and then the listener is added;
        // onDetachRoom undoes the same pair.
        LiveViewPositionManager.getInstance().registerLayoutListener("type_bottom",bottomBarView);
        LiveViewPositionManager.getInstance().addListener(this,"type_bottom");
        // The layout starts in its keyboard-hidden form, so it sits above the bar from the start.
        updateListViewLayoutRule(false);
    }

    protected void updateListViewLayoutRule(final boolean keyboardShow) {
        // When the UI can't be updated, only the flag is recorded and the layout is left
        // untouched.
        if (!canUpdateUi()) {
            this.keyboardShowing = keyboardShow;
            return;
        }
        final View panelView = findViewById(LiveViewIds.livecomm_input_panel);
        final int anchorMargin = DensityUtils.dp2px(getActivityContext(), 10.0F);
        if (keyboardShow) {
            // Without a panel view the flag is still set to true, but the margin keeps its current
            // value.
            if (panelView == null) {
                this.keyboardShowing = true;
                return;
            }else {
                // 等输入面板测量完成后再取其高度
                panelView.post(()->{
                    updateEmotionViewMargin(panelView,anchorMargin);
                });
            }
        } else {
            Logger.i("ComponentGroup", "updateListViewLayoutParamsRule keyboardShow = " + keyboardShow);
            if (bottomLayout != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The margin is the reported bottom height plus 3dp; for example 150px + 9px =
                // 159px at 3x density. With no position info the margin is 0.
                if (LiveViewPositionManager.getInstance().getPositionInfo("type_bottom")!= null) {
                    params.bottomMargin = LiveViewPositionManager.getInstance().getPositionInfo("type_bottom").getHeight() +
                            DensityUtils.dp2px(getActivityContext(), 3.0F);
                }else {
                    params.bottomMargin = 0;
                }
                bottomLayout.setLayoutParams(params);
            }
        }
        this.keyboardShowing = keyboardShow;
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_bottom",bottomBarView);
        LiveViewPositionManager.getInstance().removeListener(this,"type_bottom");
    }

    @Override
    public void onPositionChanged(@Nullable LiveViewPositionInfo info) {
        if (info == null){
            return;
        }
        // Null info is ignored. While the keyboard shows, bar position updates don't replace the
        // margin based on the panel.
        if (!keyboardShowing) {
            updateListViewLayoutRule(false);
        }
    }

    @Override
    public void onInputShowChanged(boolean isInputShowing) {
        super.onInputShowChanged(isInputShowing);
        // Each input show/hide event sets the margin again for the new state.
        updateListViewLayoutRule(isInputShowing);
    }
}
